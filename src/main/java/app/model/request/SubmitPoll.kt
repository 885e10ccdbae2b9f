/*
 * Gson body naming the poll and the chosen answer by id.
 */
package app.model.request

import com.google.gson.annotations.SerializedName

data class SubmitPoll(
    @SerializedName("pollId") val pollId: Int,
    @SerializedName("answerId") val answerId: Int
)
