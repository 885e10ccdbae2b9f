/*
 * Koin definition that builds a LiveSportViewModel, resolving its one constructor argument by type
 * from the calling scope.
 */
package app.di

import app.viewmodel.LiveSportViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LiveSportViewModelFactory : Function2<Scope, DefinitionParameters, LiveSportViewModel> {
    override fun invoke(koinScope: Scope, definitionParameters: DefinitionParameters): LiveSportViewModel {
        return LiveSportViewModel(koinScope.get())
    }
}
