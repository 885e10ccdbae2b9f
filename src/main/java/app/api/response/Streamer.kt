/*
 * Describes a streamer by id, name, streamerProfile and an optional streamingId; ScheduleResponse
 * and StreamerResponse both reuse this type.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class Streamer(
    @SerializedName("id")
    var id: Int,
    @SerializedName("name")
    var name: String?,
    @SerializedName("streamerProfile")
    var streamerProfile: String?,
    @SerializedName("streamingId")
    var streamingId: Int?,
)
