/*
 * Shares a news feed post in two parts. It launches ShareContinuation on ioScope with the stored
 * user's id and the post id, then builds a short dynamic link to the post. The link result passes
 * through NewsFeedTaskListener into ShareLinkResultHandler, which opens a share sheet or shows an
 * error.
 */
package app.handlers

import android.net.Uri
import app.api.response.Post
import app.api.response.AuthResponse
import app.model.request.PrefsManager
import app.utils.CoroutineUtils
import app.viewmodel.NewsFeedTaskListener
import app.viewmodel.ShareContinuation
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.jallalio.wearesoccers.ui.activities.NewsFeedActivity

class NewsFeedShareHandler(val activity: NewsFeedActivity) : (Post) -> Unit {

    override fun invoke(post: Post) {
        val user = a.f.a.d.c.p.b.fromJson(PrefsManager.getInstance(activity).getString("user"), AuthResponse::class.java)
        with (NewsFeedActivity.viewModelOf(activity)) {
            CoroutineUtils.launch(ioScope, block = ShareContinuation(this, user.userId, post.id, null))
        }

        val viewModel = NewsFeedActivity.viewModelOf(activity)
        val postId = post.id
        val listener = ShareLinkResultHandler(this, post)
        // Loading is switched on before the asynchronous link build, and nothing in this method
        // sets it back.
        viewModel.loading.value = true

        // Short link to the post, carrying the Android and iOS app parameters
        val builder = FirebaseDynamicLinks.getInstance().createDynamicLink()
        // The last path segment is the post id and the path contains "post", so DynamicLinkHandler
        // routes an opened link to openPost.
        builder.setLink(Uri.parse("https://www.teamfeed.example/post/$postId"))
        builder.setDomainUriPrefix("https://links.teamfeed.example/")
        builder.setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
        builder.setIosParameters(DynamicLink.IosParameters.Builder("com.example.teamfeed").build())
        builder.buildShortDynamicLink().addOnCompleteListener(NewsFeedTaskListener(viewModel, listener))
    }
}
