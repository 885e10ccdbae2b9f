/*
 * Koin definition that builds a LiveStreamViewModel, resolving its one constructor argument by
 * type from the calling scope.
 */
package app.di

import app.viewmodel.LiveStreamViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LiveStreamViewModelFactory : Function2<Scope, DefinitionParameters, LiveStreamViewModel> {
    override fun invoke(koinScope: Scope, definitionParameters: DefinitionParameters): LiveStreamViewModel {
        return LiveStreamViewModel(koinScope.get())
    }
}
