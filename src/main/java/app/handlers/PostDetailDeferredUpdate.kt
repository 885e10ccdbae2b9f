/*
 * Defers a post refresh by posting PostDetailUpdateTask to a Handler on the calling thread's
 * looper.
 */
package app.handlers

import android.os.Handler
import com.jallalio.wearesoccers.ui.activities.PostDetailActivity

class PostDetailDeferredUpdate(val activity: PostDetailActivity) : () -> Unit {

    override fun invoke() {
        Handler().post(PostDetailUpdateTask(this))
    }
}
