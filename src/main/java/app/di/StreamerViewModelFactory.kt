package app.di

import app.viewmodel.StreamerViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * StreamerViewModel gets its single argument from the scope, matched by type.
 */
object StreamerViewModelFactory : Function2<Scope, DefinitionParameters, StreamerViewModel> {
  override fun invoke(p1: Scope, p2: DefinitionParameters): StreamerViewModel {
    return StreamerViewModel(p1.get())
  }
}
