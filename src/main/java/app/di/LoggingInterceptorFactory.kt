/*
 * Builds the OkHttp logging interceptor, sending its output through TimberLogger and logging
 * headers plus full request and response bodies.
 */
package app.di

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LoggingInterceptorFactory : Function2<Scope, DefinitionParameters, Interceptor> {
    override fun invoke(koinScope: Scope, definitionParameters: DefinitionParameters): Interceptor {
        return HttpLoggingInterceptor(TimberLogger).apply {
            setLevel(HttpLoggingInterceptor.Level.BODY)
        }
    }
}
