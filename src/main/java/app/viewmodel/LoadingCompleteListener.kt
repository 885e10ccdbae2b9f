/*
 * Completion listener for a ShortDynamicLink task: it clears the PostDetailViewModel's loading
 * flag first, then passes the finished task, successful or not, to onResult.
 */
package app.viewmodel

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.ShortDynamicLink

class LoadingCompleteListener(val viewModel: PostDetailViewModel, val onResult: (Task<ShortDynamicLink>) -> Unit) : OnCompleteListener<ShortDynamicLink> {
    override fun onComplete(task: Task<ShortDynamicLink>) {
        viewModel.loading.value = false
        onResult(task)
    }

}
