/*
 * Robolectric tests that drive whole screens through phone verification, shared-post links and
 * push notifications, on top of StubBackendTest's setup. Every test first installs
 * FirebaseInitProvider and signs in, then starts activities or services and waits with idleUntil
 * for the intent, toast or state it checks. Started activities are read from Robolectric's
 * shadows, which hand out each recorded intent only once, so a test that polls must keep what it
 * finds.
 */
package app.handlers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.api.response.Post
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.provider.FirebaseInitProvider
import com.jallalio.wearesoccers.ui.activities.AddPhoneNumberActivity
import com.jallalio.wearesoccers.ui.activities.MainActivity
import com.jallalio.wearesoccers.ui.activities.NewsFeedActivity
import com.jallalio.wearesoccers.ui.activities.PostDetailActivity
import com.jallalio.wearesoccers.ui.activities.SplashScreenActivity
import com.jallalio.wearesoccers.ui.activities.StubBackendTest
import com.jallalio.wearesoccers.ui.activities.VerifyPhoneNumberActivity
import com.jallalio.weasoccers.R
import com.jallalio.wearesoccers.services.NotificationServiceExtension
import com.onesignal.NotificationExtenderService
import com.onesignal.OneSignal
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The app's flows through the Firebase and OneSignal SDKs, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class SdkFlowsTest : StubBackendTest() {

    @Before
    fun startFirebase() {
        // Robolectric does not start the manifest's providers; this one initialises FirebaseApp.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.jallalio.weasoccers.firebaseinitprovider")
        // Runs after the provider, so Firebase is already initialised when signIn executes.
        signIn("fb-dara")
    }

    @Test
    fun phoneCodeIsSentThenOnlyTheRightCodeVerifies() {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist before the clicks.
        val add = Robolectric.buildActivity(AddPhoneNumberActivity::class.java).setup().get()
        add.findViewById<EditText>(R.id.etxPhoneNumber).setText("12000222")
        add.findViewById<View>(R.id.btnSave).performClick()
        // Peeking leaves the intent queued, so the next line can still take it.
        idleUntil { shadowOf(add).peekNextStartedActivityForResult() != null }
        val verifyIntent = shadowOf(add).nextStartedActivityForResult.intent
        // The verify screen receives the typed digits with a prefix added, not the raw input.
        assertEquals("+85512000222", verifyIntent.getStringExtra("phoneNumber"))

        val verify = Robolectric.buildActivity(VerifyPhoneNumberActivity::class.java, verifyIntent).setup().get()
        // The code last issued for that number, so the test never hard-codes it.
        val code = PhoneAuthProvider.lastCodeFor("+85512000222")
        fun enter(typed: String) {
            verify.findViewById<EditText>(R.id.etxVerifyCode).setText(typed)
            verify.findViewById<View>(R.id.btnVerify).performClick()
        }
        // Whichever of the two fixed codes differs from the issued one is typed, so this first try
        // is always wrong.
        enter(if (code == "111111") "222222" else "111111")
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(verify.getString(R.string.incorrect_verification_code), ShadowToast.getTextOfLatestToast())
        assertFalse(verify.isFinishing)

        enter(code)
        idleUntil { verify.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(verify).resultCode)
        // Success also writes the verified number into the stored user JSON, besides setting
        // RESULT_OK.
        assertEquals("+85512000222", JSONObject(prefs.getString("user")!!).getString("phone"))
    }

    @Test
    fun sharedPostLinkOpensThatPost() {
        val feed = Robolectric.buildActivity(NewsFeedActivity::class.java).setup().get()
        // Only the id matters for what follows; the other fields are zero, null or false.
        NewsFeedShareHandler(feed).invoke(Post(id = 3, content = "Highlights", views = 0, likesCount = 0,
                commentsCount = 0, shareCount = 0, createdBy = null, createdDate = null, liked = false))
        idleUntil { shadowOf(feed).peekNextStartedActivity()?.action == Intent.ACTION_SEND }
        // The link is taken as the last line of the shared text.
        val link = shadowOf(feed).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT)!!.substringAfterLast("\n")

        // The intent Android delivers for a tap on the link: the activity that the package manager resolves it to.
        val tap = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolving through the package manager checks that the manifest's intent filters send the
        // link to MainActivity.
        val target = app.packageManager.resolveActivity(tap, 0)!!.activityInfo
        assertEquals(MainActivity::class.java.name, target.name)
        // setClassName makes the intent explicit for the resolved activity before MainActivity is
        // started with it.
        val main = Robolectric.buildActivity(MainActivity::class.java, tap.setClassName(target.packageName, target.name)).setup().get()
        var opened: Intent? = null
        idleUntil {
            // Each poll drains the started intents until the queue is empty, so a
            // PostDetailActivity intent must be saved in opened the moment it is seen.
            generateSequence { shadowOf(main).nextStartedActivity }
                    .firstOrNull { it.component?.className == PostDetailActivity::class.java.name }
                    ?.let { opened = it }
            opened != null
        }
        // The "post" extra nests the post under "data", and its id must match the shared post's 3.
        assertEquals(3, JSONObject(opened!!.getStringExtra("post")!!).getJSONObject("data").getInt("id"))
    }

    @Test
    fun aLinkWithNoIdAtItsEndOpensNothing() {
        // The long link ends in a slash with no id after it.
        val link = FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse("https://www.teamfeed.example/post/"))
            .setDomainUriPrefix("https://links.teamfeed.example/")
            .buildShortDynamicLink().result!!.shortLink
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        // A single idle is used because the test checks that nothing happens, so there is no event
        // to wait for.
        shadowOf(Looper.getMainLooper()).idle()
        // none drains every started intent, so any PostDetailActivity start fails the test.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.none { it.component?.className == PostDetailActivity::class.java.name })
    }

    @Test
    fun openedNotificationRoutesByItsData() {
        // Reads the first intent started after the notification is opened; the title is fixed and
        // only additionalData varies.
        fun open(data: String): Intent {
            OneSignal.open(JSONObject().put("title", "Kick-off").put("additionalData", JSONObject(data)))
            return shadowOf(app).nextStartedActivity
        }
        // A streamingId is passed on to MainActivity as a string extra.
        val stream = open("""{"streamingId":"5"}""")
        assertEquals(MainActivity::class.java.name, stream.component?.className)
        assertEquals("5", stream.getStringExtra("streamingId"))

        val news = open("""{"newsFeedId":"2"}""")
        assertEquals(MainActivity::class.java.name, news.component?.className)
        assertEquals("2", news.getStringExtra("newsFeedId"))

        // Clearing the token last shows that the same newsFeedId payload goes to
        // SplashScreenActivity without a token; the earlier cases ran with whatever token setup
        // left.
        prefs.putString("token", "")
        assertEquals(SplashScreenActivity::class.java.name, open("""{"newsFeedId":"2"}""").component?.className)
    }

    @Test
    fun pushIsProcessedByTheExtensionThenHandedToTheReceivedHandler() {
        val payload = JSONObject().put("title", "Kick-off").put("additionalData", JSONObject().put("streamingId", "5"))
        // startCommand(0, 1) passes no flags and start id 1, with the payload in the EXTRA_PAYLOAD
        // extra.
        Robolectric.buildService(NotificationServiceExtension::class.java,
                Intent().putExtra(NotificationExtenderService.EXTRA_PAYLOAD, payload.toString())).create().startCommand(0, 1)
        // ShadowLog keeps messages written to android.util.Log, so both the processing line and
        // the received line can be checked after the service returns.
        val logged = ShadowLog.getLogs().map { it.msg }
        assertTrue(logged.any { it.startsWith("onNotificationProcessing:") && "Kick-off" in it })
        assertTrue(logged.any { it.startsWith("onNotificationReceived:") && "Kick-off" in it })
    }
}
