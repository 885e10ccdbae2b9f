/*
 * Builds the shared OkHttpClient from parts supplied by Koin, with 30-second connect, read and
 * write timeouts.
 */
package app.di

import android.content.Context
import app.network.auth.AuthInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit

object OkHttpClientFactory : Function2<Scope, DefinitionParameters, OkHttpClient> {
    override fun invoke(koinScope: Scope, definitionParameters: DefinitionParameters): OkHttpClient {
        return OkHttpClient.Builder().apply {
            val loggingInterceptor: Interceptor = koinScope.get()
            // Because it is added before AuthInterceptor, this interceptor logs each request
            // before that one runs and each response after it.
            addInterceptor(loggingInterceptor)

            // The scope must be able to supply an Android Context, which AuthInterceptor needs.
            val context: Context = koinScope.get()
            interceptors().add(AuthInterceptor(context))

            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
        }.build()
    }
}
