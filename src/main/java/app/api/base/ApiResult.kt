package app.api.base

import app.api.response.ResponseFailed

/**
 * Failure is ApiResult<Nothing>, so covariance lets it stand for any ApiResult<T>.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Failure(val error: ResponseFailed?) : ApiResult<Nothing>()
}
