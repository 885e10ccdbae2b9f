package app.handlers

import android.content.Intent
import app.api.response.Post

class ShareLinkResultHandler(
    private val handler: NewsFeedShareHandler,
    private val post: Post
) : (a.f.a.d.j.g<a.f.b.j.d>) -> Unit {

    override fun invoke(task: a.f.a.d.j.g<a.f.b.j.d>) {
        task.let {
            if (it.l()) {
                // A successful task that carries no link throws through the !!.
                val shortLink = it.i()?.d()!!
                handler.activity.startActivity(Intent(Intent.ACTION_SEND).apply {
                    // Shared text is the post content, a blank line, then the short link.
                    putExtra(Intent.EXTRA_TEXT, "${post.content}\n\n$shortLink")
                    type = "text/plain"
                })
                e0.a.a_2.a("createDynamicLink: $shortLink")
            } else {
                // On failure the user gets a toast while the error goes to the log.
                handler.activity.showToast("Something went wrong!")
                e0.a.a_2.a("createDynamicLink failed: ${it.h()}")
            }
        }
    }
}
