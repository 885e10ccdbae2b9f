/*
 * Koin definition that builds a NotificationViewModel, resolving its one constructor argument by
 * type from the calling scope.
 */
package app.di

import app.viewmodel.NotificationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NotificationViewModelFactory : Function2<Scope, DefinitionParameters, NotificationViewModel> {
  override fun invoke(koinScope: Scope, definitionParameters: DefinitionParameters): NotificationViewModel {
    return NotificationViewModel(koinScope.get())
  }
}
