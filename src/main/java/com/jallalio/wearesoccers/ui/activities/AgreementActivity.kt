/*
 * Shows a terms page in a web view and, once the user ticks the agreement box and accepts, either
 * updates the account region with the saved country or sends the user to region selection.
 * initViews shows progress and wires up the checkbox, the web view and the button. The web view
 * client hides progress and reveals the terms when the page is ready. initData observes the view
 * model's region result and loading state. A success stores country, user JSON and token in shared
 * preferences and opens the main screen, a 401 shows a session-expired dialog, and any other
 * failure shows the error message in a toast.
 */
package com.jallalio.wearesoccers.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.api.base.ApiResult
import app.ui.base.BaseActivity
import app.handlers.AgreementDialogListener
import app.viewmodel.AuthViewModel
import app.support.android.ext.common.util.getSharedCountry
import app.support.android.ext.common.util.getSharedPreference
import app.support.android.ext.common.util.ifTrue
import app.support.android.ext.common.util.observe
import app.support.android.ext.common.util.otherwise
import app.support.android.ext.common.util.toJson
import com.jallalio.weasoccers.R
import kotlinx.android.synthetic.main.activity_agreement.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class AgreementActivity : BaseActivity() {
    private val viewModel : AuthViewModel by viewModel()

    /**
     * Filled from the shared country when Accept is tapped and written back to preferences on
     * success; the success branch reads it with !!, so it depends on the accept click having run
     * first.
     */
    private var country : String? = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_agreement
    }

    override fun initViews(bundle: Bundle?) {
        // Progress stays up until TermsWebViewClient reports that the terms page is ready.
        showProgress()

        with(chbAgreement){
            // Accept's enabled state follows the checkbox on every change, so tapping Accept
            // requires the box to be ticked at that moment.
            this.setOnCheckedChangeListener { _, isChecked ->
                btnAccept.isEnabled = isChecked
            }
        }

        webView.loadUrl("https://www.websitepolicies.com/policies/view/JefV1WuI")
        webView.webViewClient = TermsWebViewClient()

        btnAccept.setOnClickListener {
            country = getSharedCountry(this)
            // With a saved country the region is updated here and the outcome arrives in the
            // regionResult observer in initData; without one the user picks a region on the next
            // screen.
            if (country != null) {
                val token = getSharedPreference(this).getString("facebookAccessToken")
                viewModel.updateRegion(token!!, country!!)
            } else {
                // Region selection sends its own update and opens the main screen; the terms
                // finish so Back does not return to them.
                this.intent = Intent(this, ChooseRegionActivity::class.java)
                this.startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Both callbacks perform the same reveal, so the terms and the Accept button appear on
     * whichever of the two fires first.
     */
    inner class TermsWebViewClient: WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            hideProgress()
            termsConditionsContainer.visibility = View.VISIBLE
            btnAccept.visibility = View.VISIBLE
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            hideProgress()
            termsConditionsContainer.visibility = View.VISIBLE
            btnAccept.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        observe(viewModel.regionResult) { result ->
            when (result) {
                is ApiResult.Success -> {
                    getSharedPreference(this).putString("country", country!!)
                    getSharedPreference(this).putString("user", result.data!!.toJson())
                    getSharedPreference(this).putString("token", result.data.token!!)
                    val intent = Intent(this, MainActivity::class.java)
                    this.startActivity(intent)
                    finish()
                }
                is ApiResult.Failure -> {
                    when {
                        // A 401 is handled as an expired session; the dialog's listener receives
                        // this activity to act on the user's response.
                        result.error?.code == 401 -> {
                            val title = getString(R.string.session_expired)
                            val message = getString(R.string.session_expired_message)
                            val positiveTitle = getString(R.string.ok)
                            showConfirm(title, message, positiveTitle, listener = AgreementDialogListener(this))
                        }
                        else -> {
                            Toast.makeText(this, result.error?.message, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }
        // Show the progress indicator while a request is running, hide it afterwards
        observe(viewModel.loading) { loading ->
            loading.ifTrue { showProgress() }.otherwise { hideProgress() }
        }
    }

    companion object {
        /**
         * Gives code outside the class access to the private view model of the given activity.
         */
        fun viewModelOf(activity: AgreementActivity) = activity.viewModel
    }
}
