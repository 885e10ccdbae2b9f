/*
 * Mirrors nested video metadata, where a stream URL sits at request.files.hls.cdns under one of
 * two CDN entries and video holds the frame dimensions.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class VideoResponse(
    @SerializedName("request")
    var request: Request?,
    @SerializedName("video")
    var video: Video?,
) {
    data class Request(
        @SerializedName("files")
        var files: Files?
    )

    data class Files(
        @SerializedName("hls")
        var hls: Hls?
    )

    data class Hls(
        @SerializedName("cdns")
        var cdns: Cdns?
    )

    /**
     * Both CDN keys share the Fire type, so either one may carry the url and either may be absent.
     */
    data class Cdns(
        @SerializedName("akfire_interconnect_quic")
        var akFire: Fire?,
        @SerializedName("fastly_skyfire")
        var skyFire: Fire?
    )

    data class Fire(
        @SerializedName("url")
        var url: String?
    )

    /**
     * width and height are non-null Ints, so Gson leaves them at zero when their keys are missing.
     */
    data class Video(
        @SerializedName("width")
        var width: Int,
        @SerializedName("height")
        var height: Int
    )
}
