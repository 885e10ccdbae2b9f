package app.handlers

import android.net.Uri
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.jallalio.wearesoccers.ui.activities.MainActivity
import timber.log.Timber

class DynamicLinkHandler<TResult>(private val activity: MainActivity) : OnSuccessListener<TResult> {

    override fun onSuccess(result: TResult) {
        val data = result as PendingDynamicLinkData?
        if (data != null) {
            val uri: Uri? = data.link
            // The last path segment holds the id of the post or live stream
            val array = uri.toString().split("/")
            // Only the last "/" segment is parsed, so ".../post/42" gives 42. A link whose last
            // segment is not a number, or a null uri read as "null", is ignored.
            val objectId = array[array.size - 1].toIntOrNull() ?: return
            // A link containing "post" anywhere opens a post; every other link opens a live
            // stream.
            when (uri.toString().contains("post")) {
                true -> MainActivity.viewModelOf(activity).openPost(objectId)
                else -> MainActivity.viewModelOf(activity).openLiveStream(objectId)
            }
            Timber.d("receive dynamic link $uri, liveStreamId: $objectId")
        }
    }
}
