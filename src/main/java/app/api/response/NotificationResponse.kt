/*
 * Maps the notification list under the data key, where each entry may carry a newFeedId or a
 * streamingId alongside its text fields.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class NotificationResponse(
    @SerializedName("data")
    var notifications: List<Notification>?
) {
    /**
     * The JSON key image is stored in profile, and isWebOnly is a non-null Boolean, while every
     * other field except id may be null when its key is absent.
     */
    data class Notification(
        @SerializedName("id")
        var id: Int,
        @SerializedName("newFeedId")
        var newFeedId: Int? = null,
        @SerializedName("streamingId")
        var streamingId: Int? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("createdDate")
        var createdDate: String? = null,
        @SerializedName("streamingStatus")
        var streamingStatus: String? = null,
        @SerializedName("image")
        var profile: String? = null,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("isWebOnly")
        var isWebOnly: Boolean,
    )
}
