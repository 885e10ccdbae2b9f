package app.api.base

import app.api.response.ResponseFailed
import com.google.gson.Gson
import retrofit2.Response

open class BaseRepository {
    /**
     * Every path returns an ApiResult. Exceptions from the call or from parsing the error body
     * become Failed with an empty ResponseFailed.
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
                    // Failed(null).
                    ApiResult.Failed(Gson().fromJson(response.errorBody()?.string(), ResponseFailed::class.java))
                } catch (e: java.lang.Exception) {
                    e0.a.a_2.b(e)
                    ApiResult.Failed(ResponseFailed())
                }
            }
        } catch (e: Exception) {
            e0.a.a_2.b(e)
            ApiResult.Failed(ResponseFailed())
        }
    }
}
