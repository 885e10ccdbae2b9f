/*
 * Robolectric tests of signing in: the splash screen, the login screen with Facebook and Google,
 * and the agreement screen. Each test builds one activity and drives it, either by clicks or by
 * handing a sign-in result straight to the app's callbacks. It then pumps the main looper until
 * the screen finishes and checks which activity it started and what it left in PrefsManager.
 */
package com.jallalio.wearesoccers.ui.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import app.handlers.FacebookLoginCallback
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.jallalio.weasoccers.R
import org.json.JSONArray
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
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class SignInScreensTest : StubBackendTest() {

    @Before
    fun startFacebookSdk() {
        // In the app, facebook-core's FacebookInitProvider does this at start-up.
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(app)
    }

    private fun facebookToken(token: String) = AccessToken(token, FacebookSdk.getApplicationId(), "fb-user",
            null, null, null, null, null, null, null)

    @Test
    fun splashSendsTheRegionOfTheDeviceTimeZone() {
        // A Facebook user who signed in before and has no region yet.
        signIn("fb-new-splash")
        // The splash needs this session as well as the stored user; the test below shows that the
        // session alone leads to login.
        AccessToken.setCurrentAccessToken(facebookToken("fb-new-splash"))
        // The default zone is shared by the whole JVM, so it is saved here and restored in
        // finally; otherwise later tests would run in Bangkok time.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Bangkok"))
        try {
            val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
            // Unlike the no-user case below, this path finishes only after a reply, so the looper
            // is pumped until then.
            idleUntil { splash.isFinishing }
            assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        } finally {
            TimeZone.setDefault(zone)
        }
        // Asia/Bangkok is expected to come back as the region thai in the stored user.
        assertEquals("thai", JSONObject(prefs.getString("user")!!).getString("country"))
    }

    @Test
    fun splashWithAFacebookSessionButNoStoredUserOpensLogin() {
        AccessToken.setCurrentAccessToken(facebookToken("fb-dara"))
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // With no stored user the splash finishes during setup, so no wait is needed.
        assertTrue(splash.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun loginNeedsTheNetworkThenStoresTheFacebookUser() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        offline { login.findViewById<View>(R.id.facebookLogin).performClick() }
        assertEquals(login.getString(R.string.no_internet_connection), dialogMessage(login))

        // Calls the app's success callback directly with the result the SDK would deliver,
        // skipping the SDK's own login screen.
        FacebookLoginCallback(login).onSuccess(LoginResult(facebookToken("fb-dara"), setOf("email"), emptySet()))
        idleUntil { login.isFinishing }
        // The expected token is the one the stub server holds for user 1.
        assertEquals(server.tokenOf(1), prefs.getString("token"))
        assertEquals("khmer", prefs.getString("country"))
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
    }

    /** Signs in on a new login screen with the Google account whose token is [token], as Google's sign-in screen returns it. */
    private fun signInWithGoogle(token: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btnGoogle).performClick()
        // This intent is what receiveResult matches to route the reply back to this request.
        val signIn = shadowOf(login).nextStartedActivityForResult
        val account = GoogleSignInAccount.zaa(JSONObject().put("tokenId", token).put("givenName", "Sok")
                .put("expirationTime", "0").put("obfuscatedIdentifier", "g1").put("grantedScopes", JSONArray()).toString())
        // The extras carry the account and a success status, as the reply of Google's sign-in
        // screen does.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK,
                Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        idleUntil { login.isFinishing }
        return login
    }

    @Test
    fun googleAccountSignsInANewUserWhoThenAgreesToTheTerms() {
        val login = signInWithGoogle("gm-new")
        assertEquals("Sok", JSONObject(prefs.getString("user")!!).getString("firstName"))
        assertEquals(AgreementActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
    }

    @Test
    fun aThaiUserSignedInOnAFreshInstallGetsTheMainScreenInThai() {
        val login = signInWithGoogle("gm-niran")
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        // Prefs were cleared in setup, so the Thai locale comes from the signed-in user's region
        // rather than an earlier choice, and it is then stored.
        assertEquals("th", main.resources.configuration.locales[0].language)
        assertEquals("th", prefs.getString("lang"))
    }

    @Test
    fun agreementWithoutAStoredRegionAsksForOne() {
        signIn("fb-new-agreement")
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        val accept = agreement.findViewById<Button>(R.id.btnAccept)
        assertFalse(accept.isEnabled)
        agreement.findViewById<CheckBox>(R.id.chbAgreement).isChecked = true
        accept.performClick()
        // signIn leaves country unset for a new Facebook user, so accepting leads to choosing a
        // region and closes the agreement.
        assertEquals(ChooseRegionActivity::class.java.name,
                shadowOf(agreement).nextStartedActivity.component?.className)
        assertTrue(agreement.isFinishing)
    }
}
