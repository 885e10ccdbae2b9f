/*
 * A Koin definition function that builds a fresh AuthViewModel on every call.
 */
package app.di

import app.viewmodel.AuthViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds AuthViewModel, resolving its one argument from the scope by type.
 */
object AuthViewModelFactory : Function2<Scope, DefinitionParameters, AuthViewModel> {
    override fun invoke(koinScope: Scope, definitionParameters: DefinitionParameters): AuthViewModel {
        // get() infers the wanted type from the constructor parameter, and the definition
        // parameters are not used.
        return AuthViewModel(koinScope.get())
    }
}
