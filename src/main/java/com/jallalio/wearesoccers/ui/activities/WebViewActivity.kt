/*
 * Shows a fixed policy page in a WebView under a toolbar; the back arrow finishes the activity,
 * while the hardware back key first steps back through the page history.
 */
package com.jallalio.wearesoccers.ui.activities

import android.os.Bundle
import android.view.KeyEvent
import app.ui.base.BaseActivity
import com.jallalio.weasoccers.R
import kotlinx.android.synthetic.main.activity_webview.*

class WebViewActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_webview

    override fun initViews(savedInstanceState: Bundle?) {
        toolbar.apply {
            setupToolbar()
        }
        webView.run { loadUrl("https://www.websitepolicies.com/policies/view/POLICY_ID") }

        imgBack.setOnClickListener { finish() }
    }

    override fun initData() {

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the key; only with no history left does default handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
