package app.api.base

import app.api.response.ResponseFailed
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import retrofit2.Response
import timber.log.Timber

open class BaseRepository {
    /**
     * Every path but cancellation returns an ApiResult. Exceptions from the call or from parsing
     * the error body become Failure with an empty ResponseFailed; a cancellation is passed on.
     */
    suspend fun <T> apiCallback(call: suspend () -> Response<T>): ApiResult<T> {
        return try {
            val response = call()
            if (response.isSuccessful) {
                // A successful response with no body gives Success holding null.
                @Suppress("UNCHECKED_CAST")
                ApiResult.Success(response.body() as T)
            } else {
                try {
                    // Gson returns null for a null string, so a missing error body yields
                    // Failure(null).
                    ApiResult.Failure(Gson().fromJson(response.errorBody()?.string(), ResponseFailed::class.java))
                } catch (e: java.lang.Exception) {
                    Timber.e(e)
                    ApiResult.Failure(ResponseFailed())
                }
            }
        } catch (e: CancellationException) {
            // A cancelled caller is not a failed request.
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            ApiResult.Failure(ResponseFailed())
        }
    }
}
