/*
 * Runs the app for a person to watch rather than asserting anything. It takes each started intent
 * from the application and builds that activity. It then lets replies arrive in settle, prints
 * what the screen shows and any open dialog, and moves on to the intent that settle caught.
 */
package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.jallalio.wearesoccers.ui.activities.SplashScreenActivity
import com.jallalio.wearesoccers.ui.activities.StubBackendTest
import com.onesignal.OneSignal
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start command (README "Start"): the backend stand-in and the app under Robolectric, as Android
 * would run it, for a signed-in Facebook user. It follows the screens the app opens and prints each
 * screen's class and texts. -Djob=main (splash to the main screen), login (no session), liveStream or
 * postDetail (opened from a push notification). Not part of the default test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp : StubBackendTest() {

    @Test
    fun start() {
        // Android starts the manifest's providers before the app runs; Robolectric leaves it to us.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.jallalio.weasoccers.FacebookInitProvider")
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.jallalio.weasoccers.firebaseinitprovider")
        // Any job besides the two push jobs, login included, starts through the splash screen.
        val job = System.getProperty("job", "main")
        // login leaves no session or stored user behind, so the splash falls through to the login
        // screen.
        if (job != "login") {
            // What a Facebook sign-in leaves behind: the SDK's session and the stored user.
            signIn("fb-dara")
            AccessToken.setCurrentAccessToken(AccessToken("fb-dara", FacebookSdk.getApplicationId(), "fb-user",
                null, null, null, null, null, null, null))
        }
        when (job) {
            "liveStream" -> OneSignal.open(JSONObject("""{"additionalData":{"streamingId":"1"}}"""))
            "postDetail" -> OneSignal.open(JSONObject("""{"additionalData":{"newsFeedId":"1"}}"""))
            // The launcher starts the app in a task of its own.
            else -> app.startActivity(Intent(app, SplashScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        // Starts from any activity are queued on the application's shadow, so each next screen is
        // read from there.
        var intent = shadowOf(app).nextStartedActivity
        var screens = 0
        // screens++ < 6 is tested before each screen, so at most six are built even if the app
        // keeps opening screens.
        while (intent != null && screens++ < 6) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            // Settling before printing lets the screen show data from the server; the intent
            // settle returns is the next screen.
            intent = settle()
            println("== ${screen.simpleName}")
            texts(activity.window.decorView).forEach { println("   $it") }
            // Only a dialog that is still showing is printed, since the latest one may come from
            // an earlier screen.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
                println("   [dialog]")
                texts(dialog.window!!.decorView).forEach { println("   $it") }
            }
        }
    }

    /** Lets replies come in until the screen opens another one, or for a few seconds. */
    private fun settle(): Intent? {
        // settle returns at the first new start, so the four seconds pass in full only on the last
        // screen.
        val end = System.currentTimeMillis() + 4_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }
}
