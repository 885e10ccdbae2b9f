/*
 * Runs the app's main screen, which hosts a bottom-navigation graph, a custom toolbar title and
 * the profile and notification icons. initViews wires the views and may fire one request to the
 * view model: a live stream or post chosen by a notification extra. initData then observes the
 * view model's results, opening LiveStreamActivity or PostDetailActivity on success, and on
 * failure showing session, ban or error feedback. The "requestingApi" preference is set to true
 * before either detail request and set back to false when its result arrives. A broadcast
 * receiver, registered in initViews and released in onDestroy, restarts the screen when the
 * language changes.
 */
package com.jallalio.wearesoccers.ui.activities

import a.f.a.d.c.p.b
import app.model.request.PrefsManager
import app.api.response.AuthResponse
import app.api.base.ApiResult
import app.ui.base.BaseActivity
import app.handlers.DynamicLinkFailureLogger
import app.handlers.DynamicLinkHandler
import app.handlers.MainDialogClickHandler
import app.handlers.MainDialogDismissHandler
import app.viewmodel.MainViewModel
import app.viewmodel.checkVersion
import com.jallalio.weasoccers.R
import app.log.AppLogger

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : BaseActivity() {

    /**
     * Koin's lazy delegate resolves the view model on first access and ties it to this activity's
     * view-model store, so it survives configuration changes.
     */
    private val viewModel: MainViewModel by viewModel()

    override fun getLayoutId() = R.layout.activity_main

    override fun initViews(savedInstanceState: Bundle?) {

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        b.useAsActionBar(toolbar)

        // Passing the activity to each listener scopes it to this activity, so the Task API
        // removes it when the activity stops.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this, DynamicLinkHandler(this))
            .addOnFailureListener(this, DynamicLinkFailureLogger)

        // Opened from a notification: load the referenced stream or post
        val streamingId = intent.getStringExtra("streamingId")
        val newsFeedId = intent.getStringExtra("newsFeedId")
        // A stream id wins over a post id when both extras are present. Each extra must hold a
        // decimal integer, because it goes through toInt.
        if (!streamingId.isNullOrEmpty()) {
            // Set before the request. Both result observers in initData set it back to false on
            // success and on failure.
            PrefsManager.getInstance(this).putBoolean("requestingApi", true)
            viewModel.getLiveStream(streamingId.toInt())
        } else if (!newsFeedId.isNullOrEmpty()) {
            PrefsManager.getInstance(this).putBoolean("requestingApi", true)
            viewModel.getPostDetail(newsFeedId.toInt())
        }

        // Resolves the NavController owned by the nav_host_fragment view, the same graph the
        // notification button navigates in.
        val navController = findNavController(R.id.nav_host_fragment)

        val navigation = findViewById<BottomNavigationView>(R.id.navigation)
        // Selecting a bottom item navigates to the destination with the same id, and the selection
        // follows destination changes.
        navigation.setupWithNavController(navController)

        b.whenFalse(b.whenTrue(b.isOnline(this)) { viewModel.checkVersion() }) {
            b.confirmRes(
                this,
                R.string.connection_failed,
                R.string.no_internet_connection,
                R.string.ok,
                false,
                null,
                8,
                null
            )
        }

        // Listens for the "updateLangBroadcast" action. It must stay paired with the
        // unregisterReceiver call in onDestroy, or the receiver outlives the activity.
        registerReceiver(
            updateLangReceiver,
            IntentFilter(
                "updateLangBroadcast"
            )
        )

        // A saved "user" entry is a precondition for this screen, because the !! accepts no null.
        val data =
            b.prefsOf(this).getString("user")!!
        val userResponse = b.fromJson(
            data,
            AuthResponse::class.java
        )
        val profileUrl = userResponse.profile
        val imgProfile = findViewById<ImageView>(R.id.imgProfilePicture)
        b.loadInto(
            imgProfile,
            profileUrl
        )
        // The click looks up the NavController again at click time instead of reusing the local
        // one from initViews.
        val notificationButton=findViewById<ImageView>(R.id.imgNotification)
        notificationButton.setOnClickListener {

            val navController =
                findNavController(R.id.nav_host_fragment)
            navController.navigate(R.id.notificationFragment)

        }


    }

    /**
     * Registers one observer per view-model stream, passing the activity as owner for each. A
     * result is handled only while the activity is observing.
     */
    override fun initData() {
        b.observeLive(this, viewModel.loadingState) { result ->
            if (result is ApiResult.Success) {
                // A Success carrying true opens the non-cancelable update dialog. A Success
                // carrying false shows nothing.
                if (result.data!!) {
                    showConfirmRes(R.string.version_update_title,
                        R.string.version_update_message,
                        R.string.update,
                        false,
                        listener = { _, _ ->
                    val appPackageName = packageName
                    try {
                        // Builds the store URL by appending the package name to a string resource.
                        // If no app can handle it, ActivityNotFoundException is caught and the web
                        // URL resource is tried instead.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.playStoreUrl) + appPackageName)))
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.webUrl) +appPackageName)))
                    }
                    })
                }
            } else if (result is ApiResult.Failure) {
                // Only a 401 is handled here. Every other failure of this stream ends with no
                // message.
                if (result.error?.code == 401) {
                    b.confirmText(
                        this@MainActivity,
                        getString(R.string.session_expired),
                        getString(R.string.session_expired_message),
                        getString(R.string.ok),
                        false,
                        { _, _ ->
                            PrefsManager.getInstance(this@MainActivity).apply {
                                navigateToLogin()
                            }
                        },
                        8,
                        null
                    )
                }
            }
        }

        b.observeLive(this, viewModel.liveStreamResult) { result ->
            when (result) {
                is ApiResult.Success -> {
                    // Clears the in-flight flag before leaving for the stream screen, so the flag
                    // is not left at true.
                    PrefsManager.getInstance(this@MainActivity).putBoolean("requestingApi", false)
                    val intent = Intent(this, LiveStreamActivity::class.java)
                    // The stream goes as JSON under the "liveStream" key, which LiveStreamActivity
                    // has to read under the same name. Request code 1 identifies this launch.
                    intent.putExtra("liveStream", b.toJson(result.data!!))
                    startActivityForResult(intent, 1)
                }
                is ApiResult.Failure -> {
                    PrefsManager.getInstance(this).putBoolean("requestingApi", false)
                    // The branches are checked in order. A null error makes both code checks
                    // false, so it reaches else and shows a toast with a null message.
                    when {
                        result.error?.code == 401 -> {
                            b.confirmText(
                                this@MainActivity,
                                getString(R.string.session_expired),
                                getString(R.string.session_expired_message),
                                getString(R.string.ok),
                                false,
                                MainDialogClickHandler(this@MainActivity),
                                8,
                                null
                            )
                        }
                        result.error?.code == 403 -> {
                            showBannedDialog()
                        }
                        else -> {
                            showToast(result.error?.message)
                            AppLogger.verbose("getLiveStream failed: ${result.error?.message}")
                        }
                    }
                }
            }
        }

        b.observeLive(this, viewModel.postDetail) { result ->
            when (result) {
                is ApiResult.Success -> {
                    PrefsManager.getInstance(this@MainActivity).putBoolean("requestingApi", false)
                    val intent = Intent(this, PostDetailActivity::class.java)
                    // The post goes as JSON under the "post" key for PostDetailActivity. It is
                    // started without a request code, so no result comes back.
                    intent.putExtra("post", b.toJson(result.data!!))
                    startActivity(intent)
                }
                is ApiResult.Failure -> {
                    PrefsManager.getInstance(this).putBoolean("requestingApi", false)
                    when {
                        result.error?.code == 401 -> {
                            b.confirmText(
                                this@MainActivity,
                                getString(R.string.session_expired),
                                getString(R.string.session_expired_message),
                                getString(R.string.ok),
                                false,
                                MainDialogDismissHandler(this@MainActivity),
                                8,
                                null
                            )
                        }
                        result.error?.code == 403 -> {
                            showBannedDialog()
                        }
                        else -> {
                            showToast(result.error?.message)
                            AppLogger.verbose("getLiveStream failed: ${result.error?.message}")
                        }
                    }
                }
            }
        }

        // The progress bar's visibility follows each value of the loading stream, and the view is
        // looked up again on every emission.
        b.observeLive(this, viewModel.loading) {

            b.whenFalse(b.whenTrue(it) {

                findViewById<View>(R.id.progressBar).isVisible = true

            }) {

                findViewById<View>(R.id.progressBar).isVisible = false
            }
        }
    }

    /**
     * Writes to the tvToolbarTitle TextView, not to the action bar's own title.
     */
    fun setToolbarTitle(title: String) {
        findViewById<TextView>(R.id.tvToolbarTitle).text = title
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the receiver registered in initViews, after the superclass has run its own
        // teardown.
        unregisterReceiver(updateLangReceiver)
    }

    // Recreates the screen after the app language has changed
    private val updateLangReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Relaunched with a plain intent, so a stream or post that opened this screen does not
            // open again after a language change.
            finish()
            // The new instance starts from a plain intent, so initViews runs again without the
            // notification extras.
            startActivity(Intent(this@MainActivity, MainActivity::class.java))
        }
    }

    companion object {
        /**
         * Exposes the injected view model to code in the same module that holds a MainActivity
         * reference.
         */
        internal fun viewModelOf(activity: MainActivity) = activity.viewModel
    }
}
