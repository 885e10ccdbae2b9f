package app.viewmodel

import a.f.b.j.d
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Clears the loading flag before calling block, whether the task succeeded or failed.
 */
internal class MainTaskListener<TResult>(private val viewModel: NewsFeedViewModel, private val block: (Task<d>)->Unit) : OnCompleteListener<d> {
    override fun onComplete(task: Task<d>) {
                //hide progress bar
        viewModel.loading.value = false
        block(task)
        }
}
