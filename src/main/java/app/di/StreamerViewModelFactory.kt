/*
 * Koin definition that builds a StreamerViewModel, resolving its one constructor argument by type
 * from the calling scope.
 */
package app.di

import app.viewmodel.StreamerViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StreamerViewModelFactory : Function2<Scope, DefinitionParameters, StreamerViewModel> {
  override fun invoke(koinScope: Scope, definitionParameters: DefinitionParameters): StreamerViewModel {
    return StreamerViewModel(koinScope.get())
  }
}
