/*
 * On each timer run, sets tvTime from a.f.a.d.c.p.b.elapsedClock, applied to the parsed
 * liveStartedAt and the current time in milliseconds.
 */
package app.handlers

import android.widget.TextView
import app.databinding.ViewIds
import com.jallalio.wearesoccers.ui.activities.LiveStreamActivity
import java.util.TimerTask

class LiveStreamClockTask(private val activity: LiveStreamActivity) : TimerTask() {
    override fun run() {
        with(activity) {
            // Timer tasks run off the main thread, so the view is touched only inside
            // runOnUiThread; a null tvTime is skipped by the safe cast.
            runOnUiThread {
                (findCachedViewById(ViewIds.tvTime) as TextView?)?.let { tvTime ->
                    tvTime.text = a.f.a.d.c.p.b.elapsedClock(
                            a.f.a.d.c.p.b.parseServerDate(
                                    liveStreamResponse.liveStream?.liveStartedAt!!,
                                    null,
                                    1
                            ), System.currentTimeMillis()
                    )
                }
            }
        }
    }
}
