// The views of layout activity_live_stream that its screens read by name (Kotlin Android Extensions, whose compiler plugin is gone).
package kotlinx.android.synthetic.main.activity_live_stream

import android.app.Activity
import com.jallalio.weasoccers.R

/**
 * Each access runs findViewById again, so code that reads these getters repeatedly repeats the
 * search; keeping the result in a local avoids that.
 */
val Activity.playerViewContainer: android.widget.RelativeLayout get() = findViewById(R.id.playerViewContainer)
/**
 * The getter's cast throws ClassCastException if this id belongs to a view of another type in the
 * layout.
 */
val Activity.exoPlayerView: com.google.android.exoplayer2.ui.PlayerView get() = findViewById(R.id.exoPlayerView)
val Activity.liveStreamLoading: android.widget.ProgressBar get() = findViewById(R.id.liveStreamLoading)
val Activity.mask: android.view.View get() = findViewById(R.id.mask)
val Activity.imgClose: android.widget.ImageView get() = findViewById(R.id.imgClose)
val Activity.imgShare: android.widget.ImageView get() = findViewById(R.id.imgShare)
val Activity.imgFullScreen: android.widget.ImageView get() = findViewById(R.id.imgFullScreen)
val Activity.layoutLiveStreamDuration: android.widget.LinearLayout get() = findViewById(R.id.layoutLiveStreamDuration)
val Activity.tvViewCount: android.widget.TextView get() = findViewById(R.id.tvViewCount)
val Activity.imgStreamerProfile: android.widget.ImageView get() = findViewById(R.id.imgStreamerProfile)
val Activity.tvStreamerName: android.widget.TextView get() = findViewById(R.id.tvStreamerName)
val Activity.tvShowMore: android.widget.TextView get() = findViewById(R.id.tvShowMore)
val Activity.tvStreamTitle: android.widget.TextView get() = findViewById(R.id.tvStreamTitle)
val Activity.tvStreamDescription: android.widget.TextView get() = findViewById(R.id.tvStreamDescription)
/**
 * The declared type is androidx ViewPager, so the layout must hold that widget under this id.
 */
val Activity.viewPager: androidx.viewpager.widget.ViewPager get() = findViewById(R.id.viewPager)
