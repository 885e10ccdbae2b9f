/*
 * Gson model of a club, with id defaulting to 0 and name and avatar nullable.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class Club(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("clubName") var clubName: String? = null,
    @SerializedName("avatar") var avatar: String? = null
)
