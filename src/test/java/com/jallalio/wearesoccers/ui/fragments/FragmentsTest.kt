/*
 * Robolectric tests of MainActivity's tabs and the screens reached from them, run on the stub
 * server's seed data with user 2 stored before each test. open builds MainActivity, moves its nav
 * host to one destination and returns the single fragment shown. rowWith waits until the list
 * shows a row holding a given text, and startedActivity waits for the next activity main starts.
 * awayAndBack and chooseLanguage rebuild a screen and hand back the new fragment or activity, so
 * tests must keep using what they return. Changes the app sends to the server are checked by
 * polling it through request.
 */
package com.jallalio.wearesoccers.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.PopularPostAdapter
import com.facebook.FacebookSdk
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.provider.FirebaseInitProvider
import com.jallalio.weasoccers.R
import com.jallalio.wearesoccers.ui.activities.LiveStreamActivity
import com.jallalio.wearesoccers.ui.activities.LoginActivity
import com.jallalio.wearesoccers.ui.activities.MainActivity
import com.jallalio.wearesoccers.ui.activities.NewsFeedActivity
import com.jallalio.wearesoccers.ui.activities.PostDetailActivity
import com.jallalio.wearesoccers.ui.activities.StubBackendTest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Each of MainActivity's screens, opened in its nav host on the stub backend's seed data. */
@RunWith(RobolectricTestRunner::class)
class FragmentsTest : StubBackendTest() {
    /**
     * open sets it, and chooseLanguage replaces it with the restarted activity.
     */
    private lateinit var main: MainActivity

    @Before
    fun signIn() {
        // In the app, facebook-core's FacebookInitProvider does this at start-up; logging out calls the SDK.
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(app)
        // The user is stored directly, with the server's token for id 2, so main starts signed in
        // without any login screen.
        prefs.putString("user",
                """{"id":2,"firstName":"Niran","lastName":"Chai","email":"niran@mail.example","country":"thai"}""")
        prefs.putString("token", server.tokenOf(2))
    }

    private fun open(destination: Int): Fragment {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // navSport is not navigated to: open relies on main showing it on start.
        if (destination != R.id.navSport) main.findNavController(R.id.nav_host_fragment).navigate(destination)
        // Runs the pending fragment transaction so the new screen exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test unless the host shows exactly one screen.
        return main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                .childFragmentManager.fragments.single()
    }

    /** The list row showing [text], once the list holds it. */
    private fun rowWith(fragment: Fragment, text: String): View {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        var row: View? = null
        idleUntil {
            // Only laid-out rows are searched, so a text far down an unscrolled list is never
            // found.
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
            row != null
        }
        return row!!
    }

    /** Taps [button] to open another screen, goes Back, and returns the screen shown again, with its new view. */
    private fun awayAndBack(button: Int): Fragment {
        main.findViewById<View>(button).performClick()
        // Idling after the tap and again after Back lets each navigation finish, so the fragment
        // read last is the one rebuilt on return.
        shadowOf(Looper.getMainLooper()).idle()
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.single()
    }

    private fun latestDialogMessage() =
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun startedActivity(): android.content.Intent {
        // peek leaves the intent queued for nextStartedActivity, and the wait covers screens that
        // start activities only after a reply.
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun liveSportTapOpensThatStream() {
        val fragment = open(R.id.navSport)
        rowWith(fragment, "Cup final live").performClick()
        val intent = startedActivity()
        assertEquals(LiveStreamActivity::class.java.name, intent.component?.className)
        assertTrue(intent.getStringExtra("liveStream")!!.contains("room-cup-final"))
    }

    @Test
    fun liveSportAfterBackFromNewsReloadsWithoutTheStreamThatEnded() {
        // Timer threads are shared by the whole JVM, so the rows' own timers are those alive now
        // but not before.
        val before = timerThreads()
        rowWith(open(R.id.navSport), "Cup final live")
        val rowTimers = timerThreads() - before
        val fragment = awayAndBack(R.id.navNewsFeed)
        // The rows of the list that was left stop their elapsed-time timers.
        assertTrue(rowTimers.isNotEmpty() && allEnd(rowTimers))
        rowWith(fragment, "Cup final live").performClick()
        val stream = startedActivity()

        // The stream ends and its screen returns OK, as its live-ended dialog does.
        server.endStream(1)
        // Matching on the intent the fragment started lets this result reach that fragment.
        shadowOf(main).receiveResult(stream, Activity.RESULT_OK, null)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Both conditions are needed, so an empty or unrefreshed list can't pass.
        idleUntil { "Cup final live" !in texts(list) && "League talk show" in texts(list) }
        // The reload must also stop the pull-to-refresh spinner.
        assertFalse(fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing)
    }

    @Test
    fun liveSportTapWithoutNetworkShowsNoInternetDialog() {
        val row = rowWith(open(R.id.navSport), "Cup final live")
        offline {
            row.performClick()
            // Idling inside offline runs the click's work before the network comes back.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // ShadowDialog gives the latest dialog of any window.
        assertEquals(main.getString(R.string.no_internet_connection), latestDialogMessage())
        assertEquals(null, shadowOf(main).peekNextStartedActivity())
    }

    @Test
    fun newsFeedShowsTheLatestPostsAndSeeAllOpensThePopularList() {
        val fragment = open(R.id.navNewsFeed)
        rowWith(fragment, "New kits unveiled for next season.")
        // A tap on a popular card while the strip's list is being cleared, before the next layout, does nothing.
        val strip = (fragment.requireView().findViewById<View>(R.id.btnSeeAll).parent as View).findViewById<RecyclerView>(R.id.recyclerView)
        // The strip shares the recyclerView id with the feed, so it is found beside See All, and
        // it fills only after a reply.
        idleUntil { strip.childCount > 0 }
        (strip.adapter as PopularPostAdapter).submitList(null)
        // Child 0 is still attached, since no layout has run since the list was cleared.
        strip.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(main).peekNextStartedActivity())
        fragment.requireView().findViewById<View>(R.id.btnSeeAll).performClick()
        assertEquals(NewsFeedActivity::class.java.name, startedActivity().component?.className)
    }

    @Test
    fun newsFeedAfterTheBellAndBackListsThePostsOfPageOneAgain() {
        val list = open(R.id.navNewsFeed).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The popular strip, then the four posts of page 1.
        idleUntil { list.adapter!!.itemCount == 5 }
        // The count must be exactly 5 again: the strip plus page 1. Loading page 1 on top of the
        // old rows would give 9.
        val back = awayAndBack(R.id.imgNotification)
        idleUntil { back.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 5 }
    }

    @Test
    fun newsFeedRowOfAVideoPostOpensItsDetailWithTheVideo() {
        val list = open(R.id.navNewsFeed).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Row 2, after the popular strip and the newest post, is post 3, which has a video.
        idleUntil {
            // The scroll takes effect on the next idle, so it is retried inside the wait until a
            // holder for row 2 exists.
            if (list.adapter!!.itemCount > 2) list.scrollToPosition(2)
            list.findViewHolderForAdapterPosition(2) != null
        }
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val intent = startedActivity()
        assertEquals(PostDetailActivity::class.java.name, intent.component?.className)
        // The detail screen is built from the very intent the tap started, to check that its data
        // arrived.
        val detail = Robolectric.buildActivity(PostDetailActivity::class.java, intent).setup().get()
        assertEquals(1280, PostDetailActivity.dataOf(detail).videoResponse!!.video!!.width)
    }

    @Test
    fun newsFeedLikeAndShareReachTheServer() {
        // Robolectric does not start the manifest's providers; this one initialises FirebaseApp.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.jallalio.weasoccers.firebaseinitprovider")
        val row = rowWith(open(R.id.navNewsFeed), "New kits unveiled for next season.")
        row.findViewById<View>(R.id.likeWrapper).performClick()
        // No idle runs between the tap and this check, so the count must change on the tap itself,
        // before any server reply.
        assertEquals("1 " + main.getString(R.string.like), row.findViewById<TextView>(R.id.tvLikeCount).text.toString())
        row.findViewById<View>(R.id.shareWrapper).performClick()
        val share = startedActivity()
        assertEquals(Intent.ACTION_SEND, share.action)
        // The share text is the post text, a blank line, then a link; only the start of the link
        // is checked.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("New kits unveiled for next season.\n\nhttps://links."))
        // Like and share reach the server on other threads, so the post is fetched until it shows
        // liked and one share.
        idleUntil {
            val post = JSONObject(request("newsfeeds/4")).getJSONObject("data")
            post.getBoolean("liked") && post.getInt("sharesCount") == 1
        }
    }

    @Test
    fun notificationAnnouncementTapShowsItsText() {
        rowWith(open(R.id.notificationFragment), "Maintenance").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Short maintenance tonight at 23:00.", latestDialogMessage())
    }

    @Test
    fun navigationOpensEachScreenAndALanguageChangeRestartsMain() {
        open(R.id.navSport)
        // Kept to check that the bell swaps the screen inside the same nav host.
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        main.findViewById<View>(R.id.imgNotification).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.fragments.single() is NotificationFragment)
        assertEquals("ข่าว", chooseLanguage(R.id.thai))
        assertEquals("th", prefs.getString("lang"))
        // This second call starts from the main screen that the first one restarted.
        assertEquals("ព័ត៌មាន", chooseLanguage(R.id.khmer))
        assertEquals("km", prefs.getString("lang"))
    }

    /** Picks a language in the profile's dialog and returns the News tab's label on the main screen it restarts. */
    private fun chooseLanguage(language: Int): String {
        main.findViewById<View>(R.id.navProfile).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The language options are looked up by id in the latest dialog, which is the one this tap
        // opens.
        host.childFragmentManager.fragments.single().requireView().findViewById<View>(R.id.languageContainer).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(language).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.isFinishing)
        val restart = startedActivity()
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        // Replaces main, so later steps and the next call act on the restarted activity.
        main = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        // The News tab's label shows which language's resources the restarted screen loaded.
        return main.findViewById<BottomNavigationView>(R.id.navigation).menu.findItem(R.id.navNewsFeed).title.toString()
    }

    @Test
    fun profileShowsStoredUserAndLogoutOpensLogin() {
        val view = open(R.id.navProfile).requireView()
        assertEquals("Niran Chai", view.findViewById<TextView>(R.id.tvUsername).text.toString())
        assertEquals("niran@mail.example", view.findViewById<TextView>(R.id.tvEmail).text.toString())
        view.findViewById<View>(R.id.btnLogout).performClick()
        assertEquals(LoginActivity::class.java.name, startedActivity().component?.className)
        // Logout also finishes the main screen, so Back can't return to it.
        assertTrue(main.isFinishing)
    }

    @Test
    fun scheduleListsUpcomingMatches() {
        val row = rowWith(open(R.id.navSchedule), "Temple City")
        assertTrue("Rice Field Rovers" in texts(row))
    }

    @Test
    fun streamerWatchOpensItsLiveStreamOrItsWebPage() {
        val fragment = open(R.id.navStreamers)
        // Watch is looked up inside each row so that the streamer's own button is tapped.
        rowWith(fragment, "Pitch Side TV").findViewById<View>(R.id.btnWatch).performClick()
        val intent = startedActivity()
        assertEquals(LiveStreamActivity::class.java.name, intent.component?.className)
        assertTrue(intent.getStringExtra("liveStream")!!.contains("room-cup-final"))
        // Goal Line's stream is on the web player only.
        rowWith(fragment, "Goal Line").findViewById<View>(R.id.btnWatch).performClick()
        // A web-only stream is opened by URI, so the intent's data is checked instead of its
        // component.
        assertEquals("https://www.live-app.example/2", startedActivity().dataString)
    }
}
