package app.handlers

import android.net.Uri
import android.os.Bundle
import app.api.response.AuthResponse
import app.utils.CoroutineUtils
import app.viewmodel.LoadingCompleteListener
import app.viewmodel.PostShareCoroutine
import com.jallalio.wearesoccers.ui.activities.PostDetailActivity

class PostDetailShareAction(
    val activity: PostDetailActivity,
    private val user: AuthResponse
) : () -> Unit {
    override fun invoke() {
        with(PostDetailActivity.viewModelOf(activity)) {
            // The share is recorded first; the record and the link both take the post id from the
            // activity's data.
            CoroutineUtils.launch(ioScope, block = PostShareCoroutine(this, user.userId, PostDetailActivity.dataOf(activity).post.id, null))

            val viewModel = activity.getViewModel()
            val postId = PostDetailActivity.dataOf(activity).post.id
            val listener = PostDetailShareResultHandler(this@PostDetailShareAction)
            // Loading is switched on before building; LoadingCompleteListener gets the result and
            // hands it to PostDetailShareResultHandler.
            viewModel.loading.h(true)

            // Short link to the post, carrying the Android and iOS app parameters
            val builder = a.f.b.j.a_2(a.f.b.j.b.a() as a.f.b.j.e.f)
            // This is the same link format as the news feed share, so DynamicLinkHandler reads the
            // post id from the last segment.
            builder.c(Uri.parse("https://www.teamfeed.example/post/$postId"))
            builder.b("https://links.teamfeed.example/")
            a.f.b.c.c()
            val androidParameters = Bundle()
            val app = a.f.b.c.c()
            app.a()
            // apn is this app's package name; ibi below is a fixed iOS bundle id.
            androidParameters.putString("apn", app.a_6.packageName)
            builder.c_3.putAll(androidParameters)
            val iosParameters = Bundle()
            iosParameters.putString("ibi", "com.example.teamfeed")
            builder.c_3.putAll(iosParameters)
            builder.a().b(LoadingCompleteListener(viewModel, listener))
        }
    }
}
