/*
 * Gson body pairing a user id with the new phone number.
 */
package app.model.request

import com.google.gson.annotations.SerializedName

data class UpdatePhone(
    @SerializedName("userId") val userId: Int,
    @SerializedName("phone") val phone: String
)
