// The views of layout activity_agreement that its screens read by name (Kotlin Android Extensions, whose compiler plugin is gone).
package kotlinx.android.synthetic.main.activity_agreement

import android.app.Activity
import com.jallalio.weasoccers.R

/**
 * Names such as webView also exist in other layouts' packages, so a screen imports only its own
 * layout's package; each access searches the view tree again.
 */
val Activity.webView: android.webkit.WebView get() = findViewById(R.id.webView)
val Activity.termsConditionsContainer: android.widget.LinearLayout get() = findViewById(R.id.termsConditionsContainer)
val Activity.chbAgreement: android.widget.CheckBox get() = findViewById(R.id.chbAgreement)
val Activity.btnAccept: android.widget.Button get() = findViewById(R.id.btnAccept)
