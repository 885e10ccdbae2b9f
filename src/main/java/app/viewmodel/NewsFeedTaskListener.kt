package app.viewmodel

import a.f.b.j.d
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Clears the loading flag before calling block, whether the task succeeded or failed.
 */
internal class NewsFeedTaskListener<TResult>(private val viewModel: NewsFeedListViewModel, private val block: (Task<d>)->Unit) : OnCompleteListener<d> {
    override fun onComplete(task: Task<d>) {
        //hide progress bar
        viewModel.loading.value = false
        block(task)
    }
}
