/*
 * Forwards each HTTP log line to every planted Timber tree at debug level.
 */
package app.di

import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

object TimberLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        for (tree in Timber.forest()) tree.d(message)
    }
}
