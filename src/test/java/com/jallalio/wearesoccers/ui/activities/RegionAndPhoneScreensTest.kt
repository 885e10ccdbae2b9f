/*
 * Covers the region picker, adding a phone number, and the verification screen, each after signing
 * in a fixture user against the stub backend. Some framework setup that the app gets from its
 * manifest or SDKs is done by hand here: FirebaseInitProvider is started, and the Facebook SDK is
 * initialised before logging out. Dialogs, toasts, the intents that were started and the stored
 * preferences show what each screen did.
 */
package com.jallalio.wearesoccers.ui.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.handlers.AddPhoneAuthCallbacks
import app.handlers.SendPhoneCodeAction
import com.facebook.FacebookSdk
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.jallalio.weasoccers.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RegionAndPhoneScreensTest : StubBackendTest() {

    @Test
    fun regionIsSentOnlyWhenOnline() {
        // This fixture user has no region yet.
        signIn("fb-new-region")
        val screen = Robolectric.buildActivity(ChooseRegionActivity::class.java).setup().get()
        // The offline helper runs the tap without a connection. The screen must show the
        // no-internet dialog and must not move on.
        offline { screen.findViewById<View>(R.id.thai).performClick() }
        assertEquals(screen.getString(R.string.no_internet_connection), dialogMessage(screen))
        assertNull(shadowOf(screen).nextStartedActivity)

        // Back online, the same tap stores "thai" as the user's country in the stored user JSON
        // and starts Main.
        screen.findViewById<View>(R.id.thai).performClick()
        idleUntil { screen.isFinishing }
        assertEquals("thai", JSONObject(prefs.getString("user")!!).getString("country"))
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun addPhoneRejectsAnEmptyNumber() {
        signIn("fb-dara")
        // Robolectric does not start the manifest's providers; this one initialises FirebaseApp.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.jallalio.weasoccers.firebaseinitprovider")
        val screen = Robolectric.buildActivity(AddPhoneNumberActivity::class.java).setup().get()
        // +855 is the dial code shown before anything is typed.
        assertEquals("+855", screen.findViewById<TextView>(R.id.tvPhoneNumberCode).text.toString())
        // Saving with no number typed must show the invalid-phone toast and must not start
        // verification.
        screen.findViewById<View>(R.id.btnSave).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(screen.getString(R.string.invalid_phone), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivityForResult)
    }

    @Test
    fun addPhoneWithAnExpiredSessionLogsOutToALoginOnItsOwn() {
        signIn("fb-dara")
        // Swaps in an "expired" token, so the call after verification is expected to end in the
        // session-expired dialog.
        prefs.putString("token", "expired")
        // In the app, facebook-core's FacebookInitProvider does this at start-up; logging out calls the SDK.
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(app)
        val screen = Robolectric.buildActivity(AddPhoneNumberActivity::class.java).setup().get()
        // Verified at once, as the SDK may do without a typed code.
        AddPhoneAuthCallbacks(SendPhoneCodeAction(screen, "+85512000999"))
                .onVerificationCompleted(PhoneAuthProvider.getCredential("instant", "123456"))
        idleUntil { screen.alertDialog?.isShowing == true }
        assertEquals(screen.getString(R.string.session_expired_message), dialogMessage(screen))
        screen.alertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val login = shadowOf(screen).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        // The flags must be exactly NEW_TASK and CLEAR_TASK, leaving the login as the only screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
        // Logging out leaves the token as an empty string.
        assertEquals("", prefs.getString("token"))
    }

    @Test
    fun verifyRejectsAnEmptyCodeAndCountsDownTheResend() {
        signIn("fb-dara")
        val intent = Intent(app, VerifyPhoneNumberActivity::class.java)
                .putExtra("phoneNumber", "+85512000999").putExtra("verificationId", "sent-before")
        val screen = Robolectric.buildActivity(VerifyPhoneNumberActivity::class.java, intent).setup().get()
        // Verifying with no code typed must show the empty-code toast.
        screen.findViewById<View>(R.id.btnVerify).performClick()
        assertEquals(screen.getString(R.string.empty_verification_code_message), ShadowToast.getTextOfLatestToast())

        val resend = screen.findViewById<TextView>(R.id.tvResend)
        // While counting, the resend label shows whole seconds followed by "s".
        assertTrue(resend.text.matches(Regex("[0-9]+s")))
        // Thirty-one seconds of looper time run the countdown out, and the label turns back into
        // the resend text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(screen.getString(R.string.resend), resend.text.toString())
    }
}
