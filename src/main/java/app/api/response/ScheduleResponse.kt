/*
 * Maps scheduled matches from the data array, each with a start time, a league, a streamer, and
 * home and away clubs.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class ScheduleResponse(
    @SerializedName("data")
    var schedules: List<Schedule>?
) {
    /**
     * Only id is non-null; the same Club type describes both the home side and the away side.
     */
    data class Schedule(
        @SerializedName("id")
        var id: Int,
        @SerializedName("startedAt")
        var startedAt: String?,
        @SerializedName("league")
        var league: String?,
        @SerializedName("streamer")
        var streamer: Streamer?,
        @SerializedName("home")
        var home: Club?,
        @SerializedName("away")
        var away: Club?,
    )
}
