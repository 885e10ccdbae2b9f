/*
 * A Koin definition function that builds a fresh PostDetailViewModel on every call.
 */
package app.di

import app.viewmodel.PostDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds PostDetailViewModel; its one argument is resolved from the scope by type.
 */
object PostDetailViewModelFactory : Function2<Scope, DefinitionParameters, PostDetailViewModel> {
    override fun invoke(koinScope: Scope, definitionParameters: DefinitionParameters): PostDetailViewModel {
        // Whatever definition parameters the caller passes are ignored.
        return PostDetailViewModel(koinScope.get())
    }
}
