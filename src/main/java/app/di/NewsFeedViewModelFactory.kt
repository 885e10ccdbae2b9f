/*
 * Koin definition that builds a NewsFeedViewModel, resolving its one constructor argument by type
 * from the calling scope.
 */
package app.di

import app.viewmodel.NewsFeedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NewsFeedViewModelFactory : Function2<Scope, DefinitionParameters, NewsFeedViewModel> {
    override fun invoke(koinScope: Scope, definitionParameters: DefinitionParameters): NewsFeedViewModel {
        return NewsFeedViewModel(koinScope.get())
    }
}
