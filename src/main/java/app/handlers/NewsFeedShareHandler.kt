package app.handlers

import android.net.Uri
import android.os.Bundle
import app.api.response.Post
import app.api.response.AuthResponse
import app.model.request.PrefsManager
import app.utils.CoroutineUtils
import app.viewmodel.NewsFeedTaskListener
import app.viewmodel.ShareContinuation
import com.jallalio.wearesoccers.ui.activities.NewsFeedActivity

class NewsFeedShareHandler(val activity: NewsFeedActivity) : (Post) -> Unit {

    override fun invoke(post: Post) {
        val user = a.f.a.d.c.p.b.q(PrefsManager.getInstance(activity).getString("user"), AuthResponse::class.java)
        with (NewsFeedActivity.viewModelOf(activity)) {
            // The share is recorded on ioScope at once and does not wait for the link below.
            CoroutineUtils.launch(ioScope, block = ShareContinuation(this, user.userId, post.id, null))
        }

        val viewModel = activity.getViewModel()
        val postId = post.id
        val listener = ShareLinkResultHandler(this, post)
        // Loading is switched on before building; NewsFeedTaskListener gets the result and passes
        // it on to ShareLinkResultHandler.
        viewModel.loading.h(true)

        // Short link to the post, carrying the Android and iOS app parameters
        val builder = a.f.b.j.a_2(a.f.b.j.b.a() as a.f.b.j.e.f)
        // The target ends in the post id, which DynamicLinkHandler reads back from the last
        // segment: post 42 gives ".../post/42".
        builder.c(Uri.parse("https://www.teamfeed.example/post/$postId"))
        builder.b("https://links.teamfeed.example/")
        a.f.b.c.c()
        val androidParameters = Bundle()
        val app = a.f.b.c.c()
        app.a()
        // apn is this app's package name; ibi is a fixed iOS bundle id.
        androidParameters.putString("apn", app.a_6.packageName)
        builder.c_3.putAll(androidParameters)
        val iosParameters = Bundle()
        iosParameters.putString("ibi", "com.example.teamfeed")
        builder.c_3.putAll(iosParameters)
        builder.a().b(NewsFeedTaskListener(viewModel, listener))
    }
}
