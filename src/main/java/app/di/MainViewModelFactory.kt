/*
 * Koin definition, visible only inside this module, that builds a MainViewModel by resolving its
 * one constructor argument by type.
 */
package app.di

import app.viewmodel.MainViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainViewModelFactory : Function2<Scope, DefinitionParameters, MainViewModel> {
    override fun invoke(koinScope: Scope, definitionParameters: DefinitionParameters): MainViewModel {
        return MainViewModel(koinScope.get())
    }
}
