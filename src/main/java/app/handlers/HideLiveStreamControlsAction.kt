/*
 * Pairs with ShowLiveStreamControlsAction, which sets the same five views back to visible under
 * the same orientation check. Both classes must be kept in step when overlay views are added or
 * removed.
 */
package app.handlers

import android.view.View
import android.widget.ImageView
import app.databinding.ViewIds
import com.jallalio.wearesoccers.ui.activities.LiveStreamActivity

/**
 * Hides the overlay controls; the duration layout is hidden only when a.f.a.d.c.p.b.isLandscapeNow(this) holds.
 * isPlayerHidden is left unchanged here.
 */
class HideLiveStreamControlsAction(private val activity: LiveStreamActivity) : () -> Unit {
    override fun invoke() {
        with(activity) {
            if (a.f.a.d.c.p.b.isLandscapeNow(this)) findCachedViewById(ViewIds.layoutLiveStreamDuration)!!.visibility =
                    View.INVISIBLE
            // INVISIBLE rather than GONE keeps each view's space in the layout, so hiding the
            // controls triggers no relayout of the views around them.
            findCachedViewById(ViewIds.mask)!!.visibility = View.INVISIBLE
            (findCachedViewById(ViewIds.imgClose) as ImageView).visibility = View.INVISIBLE
            (findCachedViewById(ViewIds.imgShare) as ImageView).visibility = View.INVISIBLE
            (findCachedViewById(ViewIds.imgFullScreen) as ImageView).visibility = View.INVISIBLE
        }
    }

}
