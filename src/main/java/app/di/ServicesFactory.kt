/*
 * Builds the repository by fetching the API and SOCKET network services by qualifier and wrapping
 * both in AppRepository, which is returned under the app.api.base.ApiService type.
 */
package app.di

import app.network.ApiService
import app.network.AppRepository
import app.api.base.ApiService as Repository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object ServicesFactory : Function2<Scope, DefinitionParameters, Repository> {
    override fun invoke(koinScope: Scope, definitionParameters: DefinitionParameters): Repository {
        val api: ApiService = koinScope.get(named(NetworkModule.API_QUALIFIER))
        val socket: ApiService = koinScope.get(named(NetworkModule.SOCKET_QUALIFIER))
        return AppRepository(api, socket)
    }
}
