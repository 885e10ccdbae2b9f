/*
 * Turns each poll socket event into a Poll and publishes it on the poll LiveData. Vote counts are
 * left null because a new poll has none.
 */
package app.viewmodel

import app.api.response.LiveStreamResponse.LiveStream.Poll
import kotlinx.coroutines.launch
import org.json.JSONObject

fun LiveStreamViewModel.listenPoll() = uiScope.launch {
    socketIO!!.subscribe("poll") {
        try {
            // Any malformed payload throws inside the try, so no partial poll ever reaches
            // the poll LiveData.
            val poll = it[0] as JSONObject

            // If answers is missing, optJSONArray returns null and the length call below throws.
            // The catch swallows that, so no poll is published.
            val answer = poll.optJSONArray("answers")

            val answers = mutableListOf<Poll.Answer>()
            for (i in 0 until answer.length()) {
                val obj = answer.get(i) as JSONObject
                // optInt falls back to 0, so answers that lack ids would all share id 0.
                val id = obj.optInt("id",0)
                val answerText = obj.optString("answer")
                val createdDate = obj.optString("createdDate")
                val updatedDate = obj.optString("updatedDate")

                // A new poll carries no vote counts yet
                answers.add(Poll.Answer(id, answerText, createdDate, updatedDate, null))
            }

            val id = poll.optInt("id",0)
            val question = poll.optString("question")
            val createdDate = poll.optString("createdDate")
            val updatedDate = poll.optString("updatedDate")

            val newPoll = Poll(id, question, createdDate, updatedDate, answers)

            // The label selects the view model's poll field, because the local poll holds the JSON
            // object.
            this@listenPoll.poll.value = newPoll
        } catch (ex: Exception) {
            // Errors are only printed, and the previous poll value stays in place.
            ex.printStackTrace()
        }
    }
}
