package com.jallalio.wearesoccers.ui.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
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
        signIn("fb-new-region")
        val screen = Robolectric.buildActivity(ChooseRegionActivity::class.java).setup().get()
        offline { screen.findViewById<View>(R.id.thai).performClick() }
        assertEquals(screen.getString(R.string.no_internet_connection), dialogMessage(screen))
        assertNull(shadowOf(screen).nextStartedActivity)

        screen.findViewById<View>(R.id.thai).performClick()
        idleUntil { screen.isFinishing }
        assertEquals("thai", JSONObject(prefs.getString("user")!!).getString("country"))
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun addPhoneRejectsAnEmptyNumber() {
        signIn("fb-dara")
        val screen = Robolectric.buildActivity(AddPhoneNumberActivity::class.java).setup().get()
        assertEquals("+855", screen.findViewById<TextView>(R.id.tvPhoneNumberCode).text.toString())
        screen.findViewById<View>(R.id.btnSave).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(screen.getString(R.string.invalid_phone), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivityForResult)
    }

    @Test
    fun verifyRejectsAnEmptyCodeAndCountsDownTheResend() {
        signIn("fb-dara")
        val intent = Intent(app, VerifyPhoneNumberActivity::class.java)
                .putExtra("phoneNumber", "+85512000999").putExtra("verificationId", "sent-before")
        val screen = Robolectric.buildActivity(VerifyPhoneNumberActivity::class.java, intent).setup().get()
        screen.findViewById<View>(R.id.btnVerify).performClick()
        assertEquals(screen.getString(R.string.empty_verification_code_message), ShadowToast.getTextOfLatestToast())

        val resend = screen.findViewById<TextView>(R.id.tvResend)
        assertTrue(resend.text.matches(Regex("[0-9]+s")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(screen.getString(R.string.resend), resend.text.toString())
    }
}
