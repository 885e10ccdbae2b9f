/*
 * Listens for a short dynamic link task to finish, sets the view model's loading flag to false,
 * then passes the finished task to the supplied block.
 */
package app.viewmodel

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.ShortDynamicLink

internal class MainTaskListener(private val viewModel: NewsFeedViewModel, private val block: (Task<ShortDynamicLink>)->Unit) : OnCompleteListener<ShortDynamicLink> {
    override fun onComplete(task: Task<ShortDynamicLink>) {
                //hide progress bar
        viewModel.loading.value = false
        block(task)
        }
}
