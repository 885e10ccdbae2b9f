/*
 * Holds an error body's path, code, method, message and timestamp; message starts as Unknown Error
 * when the object is built without a value for it.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class ResponseFailed (
    @field:SerializedName("path")
    val path: String? = null,

    @field:SerializedName("code")
    val code: Int? = null,

    @field:SerializedName("method")
    val method: String? = null,

    @field:SerializedName("message")
    val message: String? = "Unknown Error",

    @field:SerializedName("timestamp")
    val timestamp: String? = null
)
