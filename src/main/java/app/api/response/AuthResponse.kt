/*
 * Gson model of a user record; each property reads the JSON key named in its SerializedName, so
 * Kotlin names such as userId can differ from keys such as id.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class AuthResponse(
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("id") var userId: Int,
    @SerializedName("token") var token: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("profile") val profile: String? = null,
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("country") val country: String? = null
)
