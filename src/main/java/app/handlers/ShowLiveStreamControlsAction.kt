/*
 * Undoes HideLiveStreamControlsAction by setting the mask, close, share and full-screen views back
 * to VISIBLE, and the duration layout too when in landscape.
 */
package app.handlers

import android.view.View
import android.widget.ImageView
import app.databinding.ViewIds
import com.jallalio.wearesoccers.ui.activities.LiveStreamActivity

class ShowLiveStreamControlsAction(private val activity: LiveStreamActivity) : () -> Unit {
    override fun invoke() {
        with(activity) {
            // Clears isPlayerHidden first; the duration layout is shown only under the same
            // a.f.a.d.c.p.b.isLandscapeNow check the hide action uses.
            isPlayerHidden = false
            if (a.f.a.d.c.p.b.isLandscapeNow(this)) findCachedViewById(ViewIds.layoutLiveStreamDuration)!!.visibility =
                    View.VISIBLE
            // findCachedViewById must return a view for the mask and for the three image views, or
            // the !! and the casts throw.
            findCachedViewById(ViewIds.mask)!!.visibility = View.VISIBLE
            (findCachedViewById(ViewIds.imgClose) as ImageView).visibility = View.VISIBLE
            (findCachedViewById(ViewIds.imgShare) as ImageView).visibility = View.VISIBLE
            (findCachedViewById(ViewIds.imgFullScreen) as ImageView).visibility = View.VISIBLE
        }
    }

}
