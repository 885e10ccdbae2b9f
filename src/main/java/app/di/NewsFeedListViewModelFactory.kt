/*
 * A Koin definition function that builds a fresh NewsFeedListViewModel on every call. Being
 * internal, it can be registered only within this module.
 */
package app.di

import app.viewmodel.NewsFeedListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds NewsFeedListViewModel, resolving its one argument from the scope by type.
 */
internal object NewsFeedListViewModelFactory : Function2<Scope, DefinitionParameters, NewsFeedListViewModel> {
    override fun invoke(koinScope: Scope, definitionParameters: DefinitionParameters): NewsFeedListViewModel {
        return NewsFeedListViewModel(koinScope.get())
    }
}
