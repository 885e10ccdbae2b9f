package app.handlers

import android.net.Uri
import com.jallalio.wearesoccers.ui.activities.MainActivity

class DynamicLinkHandler<TResult>(private val activity: MainActivity) : a.f.a.d.j.e<TResult> {

    override fun a(result: TResult) {
        val data = result as a.f.b.j.c?
        if (data != null) {
            val linkData = data.a
            var uri: Uri? = null
            if (linkData != null) {
                val deepLink = linkData.f
                if (deepLink != null) {
                    uri = Uri.parse(deepLink)
                }
            }
            // The last path segment holds the id of the post or live stream
            val array = uri.toString().split("/")
            // Only the last "/" segment is parsed, so ".../post/42" gives 42. A non-numeric last
            // segment, or a null uri read as "null", makes toInt() throw.
            val objectId = array[array.size - 1].toInt()
            // A link containing "post" anywhere opens a post; every other link opens a live
            // stream.
            when (uri.toString().contains("post")) {
                true -> MainActivity.viewModelOf(activity).openPost(objectId)
                else -> MainActivity.viewModelOf(activity).openLiveStream(objectId)
            }
            e0.a.a_2.a("receive dynamic link $uri, liveStreamId: $objectId")
        }
    }
}
