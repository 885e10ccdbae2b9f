/*
 * Wraps the list of Streamer entries under data, and that list may be null.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class StreamerResponse(
    @SerializedName("data")
    var streamers: List<Streamer>?
)
