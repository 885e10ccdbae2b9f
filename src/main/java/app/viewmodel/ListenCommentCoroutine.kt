/*
 * Feeds socket "comments" events into a LiveStreamViewModel. listenComment registers a
 * CommentEventCallback on the "comments" channel, and each event's first argument is read as a
 * JSONObject. A streamer comment keeps its own dates and id. A user comment gets the receipt time
 * and null id and updatedDate. Malformed events are printed and dropped, so the LiveData keeps its
 * earlier value.
 */
package app.viewmodel

import app.util.AppUtils
import app.api.response.AuthResponse
import app.api.response.CommentResponse.Comment
import app.api.response.LiveStreamResponse.LiveStream
import org.json.JSONObject
import java.util.Date
import java.util.TimeZone

/**
 * A nested "comment" object marks a streamer comment for pinComment; otherwise it is a user
 * comment for newComment.
 */
class CommentEventCallback(private val viewModel: LiveStreamViewModel) : (Array<out Any?>) -> Unit {
    override fun invoke(args: Array<out Any?>) {
        try {
            val json = args[0] as JSONObject
            val comment = json["comment"]
            // The branch turns on type, not presence: {"comment":{"id":5,...}} goes to pinComment,
            // while {"comment":"hi","user":{...}} goes to newComment because "comment" is a string
            // there.
            if (comment is JSONObject) {
                val streamerJson = comment["streamer"] as JSONObject
                // A JSON null here becomes the text "null", while a missing key throws
                // JSONException, which the catch below absorbs.
                val createdDate = comment["createdDate"].toString()
                val body = comment["comment"]
                val commentId = comment.getInt("id")
                val updatedDate = comment["updatedDate"].toString()
                val id = streamerJson.getInt("id")
                val streamerProfile = streamerJson["streamerProfile"].toString()
                val name = streamerJson["name"].toString()
                val streamer = LiveStream.Streamer(
                        streamerProfile = streamerProfile,
                        name = name,
                        id = id
                )
                val item = Comment(
                        createdDate,
                        body.toString(),
                        commentId,
                        updatedDate,
                        streamer = streamer
                )
                this.viewModel.pinComment.value = item
            } else {
                val userJson = json["user"] as JSONObject
                val userId = userJson.getInt("id")
                val firstName = userJson["firstName"].toString()
                val lastName = userJson["lastName"].toString()
                val userProfile = userJson["profile"].toString()
                val body = json["comment"].toString()
                // The timestamp is the device clock at receipt, formatted in UTC, since the
                // payload carries no date for user comments.
                val timeZone = TimeZone.getTimeZone("UTC")
                this.viewModel.newComment.value = Comment(
                        AppUtils.formatDate(timeZone = timeZone, time = Date().time), body, null, null,
                        AuthResponse(firstName, lastName, userId, profile = userProfile)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

suspend fun LiveStreamViewModel.listenComment() {
    // socketIO must be assigned before this runs, or the !! throws before anything is subscribed.
    socketIO!!.subscribe("comments", CommentEventCallback(this))
}
