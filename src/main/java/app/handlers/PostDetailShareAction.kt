/*
 * Shares the post shown in PostDetailActivity in two parts. It launches PostShareCoroutine on
 * ioScope with the given user's id and the post id, then builds a short dynamic link to that post.
 * LoadingCompleteListener receives the result and hands it to PostDetailShareResultHandler, which
 * sends the share intent or reports an error.
 */
package app.handlers

import android.net.Uri
import app.api.response.AuthResponse
import app.utils.CoroutineUtils
import app.viewmodel.LoadingCompleteListener
import app.viewmodel.PostShareCoroutine
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.jallalio.wearesoccers.ui.activities.PostDetailActivity

class PostDetailShareAction(
    val activity: PostDetailActivity,
    private val user: AuthResponse
) : () -> Unit {
    override fun invoke() {
        with(PostDetailActivity.viewModelOf(activity)) {
            // The activity's post must be non-null here and at the next read, or the !! throws
            // before anything is shared.
            CoroutineUtils.launch(ioScope, block = PostShareCoroutine(this, user.userId, PostDetailActivity.dataOf(activity).post!!.id, null))

            val viewModel = PostDetailActivity.viewModelOf(activity)
            val postId = PostDetailActivity.dataOf(activity).post!!.id
            val listener = PostDetailShareResultHandler(this@PostDetailShareAction)
            // Set before the link request so the loading state covers the asynchronous build.
            viewModel.loading.value = true

            // Short link to the post, carrying the Android and iOS app parameters
            val builder = FirebaseDynamicLinks.getInstance().createDynamicLink()
            builder.setLink(Uri.parse("https://www.teamfeed.example/post/$postId"))
            builder.setDomainUriPrefix("https://links.teamfeed.example/")
            builder.setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
            builder.setIosParameters(DynamicLink.IosParameters.Builder("com.example.teamfeed").build())
            builder.buildShortDynamicLink().addOnCompleteListener(LoadingCompleteListener(viewModel, listener))
        }
    }
}
