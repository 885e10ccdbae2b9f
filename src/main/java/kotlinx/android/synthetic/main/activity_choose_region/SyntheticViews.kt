// The views of layout activity_choose_region that its screens read by name (Kotlin Android Extensions, whose compiler plugin is gone).
package kotlinx.android.synthetic.main.activity_choose_region

import android.app.Activity
import com.jallalio.weasoccers.R

/**
 * Both rows are looked up anew on each access, and the getter throws if the current layout lacks
 * them.
 */
val Activity.cambodia: android.widget.RelativeLayout get() = findViewById(R.id.cambodia)
val Activity.thai: android.widget.RelativeLayout get() = findViewById(R.id.thai)
