/*
 * Koin definition that builds a ScheduleViewModel, resolving its one constructor argument by type
 * from the calling scope.
 */
package app.di

import app.viewmodel.ScheduleViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ScheduleViewModelFactory : Function2<Scope, DefinitionParameters, ScheduleViewModel> {
    override fun invoke(koinScope: Scope, definitionParameters: DefinitionParameters): ScheduleViewModel {
        return ScheduleViewModel(koinScope.get())
    }
}
