/*
 * Registers the app's eleven view model factories on a Koin module when the module passes itself
 * to invoke. Each factory builds its view model from a single constructor dependency that Koin
 * resolves at creation time.
 */
package app.di

import app.viewmodel.AuthViewModel
import app.viewmodel.CommentViewModel
import app.viewmodel.LiveSportViewModel
import app.viewmodel.LiveStreamViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.NewsFeedListViewModel
import app.viewmodel.NewsFeedViewModel
import app.viewmodel.NotificationViewModel
import app.viewmodel.PostDetailViewModel
import app.viewmodel.ScheduleViewModel
import app.viewmodel.StreamerViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object AppModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // get() infers the type from each constructor's parameter, so a matching definition must
        // be registered in the loaded modules or resolution fails when the view model is first
        // requested.
        module.viewModel { AuthViewModel(get()) }
        module.viewModel { MainViewModel(get()) }
        module.viewModel { LiveSportViewModel(get()) }
        module.viewModel { LiveStreamViewModel(get()) }
        module.viewModel { CommentViewModel(get()) }
        module.viewModel { ScheduleViewModel(get()) }
        module.viewModel { StreamerViewModel(get()) }
        module.viewModel { NotificationViewModel(get()) }
        module.viewModel { NewsFeedViewModel(get()) }
        module.viewModel { PostDetailViewModel(get()) }
        module.viewModel { NewsFeedListViewModel(get()) }
    }
}
