/*
 * Koin definition that builds a CommentViewModel, resolving its one constructor argument by type
 * from the calling scope.
 */
package app.di

import app.viewmodel.CommentViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CommentViewModelFactory : Function2<Scope, DefinitionParameters, CommentViewModel> {
    override fun invoke(koinScope: Scope, definitionParameters: DefinitionParameters): CommentViewModel {
        return CommentViewModel(koinScope.get())
    }
}
