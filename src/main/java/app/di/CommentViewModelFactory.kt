package app.di

import app.viewmodel.CommentViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * CommentViewModel gets its single argument from the scope, matched by type.
 */
object CommentViewModelFactory : Function2<Scope, DefinitionParameters, CommentViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): CommentViewModel {
        return CommentViewModel(p1.get())
    }
}
