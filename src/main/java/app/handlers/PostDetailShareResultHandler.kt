package app.handlers

import android.content.Intent
import com.jallalio.wearesoccers.ui.activities.PostDetailActivity

class PostDetailShareResultHandler(private val host: PostDetailShareAction) : (a.f.a.d.j.g<a.f.b.j.d>) -> Unit {

    override fun invoke(task: a.f.a.d.j.g<a.f.b.j.d>) {
        task.let {
            if (it.l()) {
                // A successful task that carries no link throws through the !!.
                val shortLink = it.i()?.d()!!
                host.activity.startActivity(Intent(Intent.ACTION_SEND).apply {
                    // Post content is read when the result arrives, not when sharing started.
                    putExtra(Intent.EXTRA_TEXT, "${PostDetailActivity.dataOf(host.activity).post.content}\n\n$shortLink")
                    type = "text/plain"
                })
                e0.a.a_2.a("createDynamicLink: $shortLink")
            } else {
                host.activity.showToast("Something went wrong!")
                // Hands the failure message to every registered logger
                val message = "createDynamicLink failed: ${it.h()}"
                // The args array is empty, so the message is passed on as finished text.
                val args = arrayOf<Any>()
                for (logger in e0.a.a_2.b) {
                    logger.b(message, *args)
                }
            }
        }
    }
}
