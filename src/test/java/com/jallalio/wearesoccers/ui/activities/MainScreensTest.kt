/*
 * Covers three entry points against the stub backend: the forced-update dialog on MainActivity,
 * restarting Main after a language change, and the policy WebView's back handling. The tests use
 * Robolectric shadows to read the intents that were started and the URLs that were loaded.
 */
package com.jallalio.wearesoccers.ui.activities

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.webkit.WebView
import com.jallalio.weasoccers.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreensTest : StubBackendTest() {

    @Test
    fun mainOffersTheStoreWhenTheServerWantsANewerVersion() {
        signIn("fb-dara")
        // The server demands version 99.0 on Android, which this app is not. The finally block
        // puts back "3.0.0" even when an assertion fails.
        server.setMinimumVersion("android", "99.0")
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idleUntil { main.alertDialog?.isShowing == true }
            assertEquals(main.getString(R.string.version_update_message), dialogMessage(main))
            main.alertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The Uri expected is the store URL string with the package name appended.
            assertEquals(Uri.parse(app.getString(R.string.playStoreUrl) + main.packageName),
                    shadowOf(main).nextStartedActivity.data)
        } finally {
            server.setMinimumVersion("android", "3.0.0")
        }
    }

    @Test
    fun aLanguageChangeRestartsMainWithoutThePostThatOpenedIt() {
        signIn("fb-dara")
        // A "newsFeedId" extra, as a push would carry, makes Main open that post's detail screen.
        val push = Intent(app, MainActivity::class.java).putExtra("newsFeedId", "1")
        val main = Robolectric.buildActivity(MainActivity::class.java, push).setup().get()
        // The detail screen is started asynchronously, so the wait lasts until an intent has been
        // queued.
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(PostDetailActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        // As the profile's language dialog announces a new language.
        app.sendBroadcast(Intent("updateLangBroadcast"))
        // Idling delivers the broadcast, whose receiver should start Main again.
        shadowOf(Looper.getMainLooper()).idle()
        val restart = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        // No extras means the restart does not carry newsFeedId, so the post is not opened a
        // second time.
        assertNull(restart.extras)
    }

    @Test
    fun webViewShowsThePolicyAndBackStepsThroughItsPages() {
        val screen = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        // The WebView shadow records the last URL loaded and counts goBack calls, which is what
        // the assertions read.
        val page = shadowOf(screen.findViewById<WebView>(R.id.webView))
        assertEquals("https://www.websitepolicies.com/policies/view/POLICY_ID", page.lastLoadedUrl)
        // The shadow reports history to go back to; with canGoBack false, back would fall through
        // to the activity.
        page.setCanGoBack(true)
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(1, page.goBackInvocations)
        // The back key is used up by the page history, so the screen stays open.
        assertFalse(screen.isFinishing)
    }
}
