/*
 * Handles a share tap on a news-feed post. It reads the signed-in user from stored prefs and
 * launches a share coroutine on the view model's scope with the user and post ids, without
 * awaiting it. It then raises the loading flag and asks Firebase Dynamic Links for a short link to
 * the post. The link request's completion goes to a listener that carries a ShareLinkAction for
 * this post.
 */
package app.ui.actions

import android.net.Uri
import app.api.response.AuthResponse
import app.api.response.Post
import app.util.fromJson
import app.util.prefs
import app.viewmodel.MainTaskListener
import app.viewmodel.NewsFeedShareSuspendLambda
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.jallalio.wearesoccers.ui.fragments.NewsFeedFragment
import kotlinx.coroutines.launch

internal class CreateShareLinkAction(val fragment: NewsFeedFragment) : (Post) -> Unit {
    override fun invoke(post: Post) {
        val user = fromJson(fragment.prefs().getString("user")!!, AuthResponse::class.java)
        val viewModel = fragment.viewModel
        viewModel.scope.launch(block = NewsFeedShareSuspendLambda(viewModel, user.userId, post.id))

        viewModel.isLoading.value = true
        // The long link is the post page URL with the id appended, so post id 42 gives a link
        // ending in /post/42.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse("https://www.sportsapp.example/post/" + post.id))
            .setDomainUriPrefix("https://links.sportsapp.example/")
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
            .setIosParameters(DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID").build())
            .buildShortDynamicLink()
            .addOnCompleteListener(MainTaskListener(viewModel, ShareLinkAction(this, post)))
    }
}
