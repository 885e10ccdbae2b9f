// The views of layout activity_add_phone_number that its screens read by name (Kotlin Android Extensions, whose compiler plugin is gone).
package kotlinx.android.synthetic.main.activity_add_phone_number

import android.app.Activity
import com.jallalio.weasoccers.R

/**
 * Each getter looks the view up again on every access; an id missing from the current layout
 * throws instead of returning null, because the declared type is non-null.
 */
val Activity.tvPhoneNumberCode: android.widget.TextView get() = findViewById(R.id.tvPhoneNumberCode)
val Activity.etxPhoneNumber: android.widget.EditText get() = findViewById(R.id.etxPhoneNumber)
val Activity.btnSave: android.widget.Button get() = findViewById(R.id.btnSave)
