/*
 * Rebuilds every outgoing OkHttp request with an Accept: application/json header and, when a
 * stored token exists, a Bearer Authorization header.
 */
package app.network.auth

import android.content.Context
import app.model.request.PrefsManager
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(private val appContext: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequest = originalRequest.newBuilder()

        // Add Authorization token if exists
        val token = PrefsManager.getInstance(appContext).getString("token")
        // Null or empty tokens send no Authorization header at all.
        if (!token.isNullOrEmpty()) {
            newRequest.addHeader("Authorization", "Bearer $token")
        }
        newRequest.addHeader("Accept", "application/json")

        return chain.proceed(newRequest.build())
    }
}
