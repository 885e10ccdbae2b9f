/*
 * Hands share taps on a post row to the adapter that owns the holder.
 */
package app.adapters

import android.view.View
import app.adapters.PostDetailAdapter.ContentViewHolder

/**
 * Any click is forwarded to the holder's adapter share handler. The clicked view is ignored.
 */
class PostShareClickListener(
    private val holder: ContentViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.adapter.onShareClicked()
    }
}
