// The views of layout activity_webview that its screens read by name (Kotlin Android Extensions, whose compiler plugin is gone).
package kotlinx.android.synthetic.main.activity_webview

import android.app.Activity
import com.jallalio.weasoccers.R

/**
 * Typed as appcompat's Toolbar; a layout with the platform Toolbar under this id fails the cast on
 * access.
 */
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val Activity.imgBack: android.widget.ImageView get() = findViewById(R.id.imgBack)
val Activity.webView: android.webkit.WebView get() = findViewById(R.id.webView)
