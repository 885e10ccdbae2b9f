// The views of layout activity_verify_phone_number that its screens read by name (Kotlin Android Extensions, whose compiler plugin is gone).
package kotlinx.android.synthetic.main.activity_verify_phone_number

import android.app.Activity
import com.jallalio.weasoccers.R

/**
 * imgBack also exists in the webview layout's package with the same receiver, so importing both
 * packages into one file makes the name ambiguous; each access searches again.
 */
val Activity.imgBack: android.widget.ImageView get() = findViewById(R.id.imgBack)
val Activity.etxVerifyCode: android.widget.EditText get() = findViewById(R.id.etxVerifyCode)
val Activity.tvResend: android.widget.TextView get() = findViewById(R.id.tvResend)
val Activity.btnVerify: android.widget.Button get() = findViewById(R.id.btnVerify)
