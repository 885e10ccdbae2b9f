/*
 * Listens for pollResult socket events and publishes a PollResult holding the room, the total, and
 * the count for each answer. A malformed payload throws inside the try and is printed and dropped.
 */
package app.viewmodel

import app.api.response.LiveStreamResponse.LiveStream.Poll
import app.api.response.LiveStreamResponse.PollResult
import kotlinx.coroutines.launch
import org.json.JSONObject

fun LiveStreamViewModel.fetchPollResult() = uiScope.launch {
    // Results arrive only after a caller invokes this subscription.
    socketIO!!.subscribe("pollResult") {
        try {
            val poll = it[0] as JSONObject

            val answer = poll.optJSONArray("answers")

            val answers = mutableListOf<Poll.Answer>()
            for (i in 0 until answer.length()) {
                val obj = answer.get(i) as JSONObject
                val id = obj.optInt("id",0)
                val answerText = obj.optString("answer")
                val createdDate = obj.optString("createdDate")
                val updatedDate = obj.optString("updatedDate")
                // Unlike a new poll, each answer here carries its vote count. For example,
                // {"polls":3} gives 3, and a missing field gives 0.
                val polls = obj.optInt("polls",0)

                answers.add(Poll.Answer(id, answerText, createdDate, updatedDate, polls))
            }

            val roomId = poll.optString("room")
            // The total is read from the payload, not summed from the answer counts.
            val totalPolls = poll.optInt("totalPolls",0)

            val pollResult = PollResult(roomId, totalPolls, answers)

            // The label targets the field, not the local pollResult.
            this@fetchPollResult.pollResult.value = pollResult
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
