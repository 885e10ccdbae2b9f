/*
 * Sends the chosen answer for a poll and posts the API result to pollAnswerResult. A thrown
 * exception leaves that value unchanged.
 */
package app.viewmodel

import kotlinx.coroutines.launch

fun LiveStreamViewModel.submitPollAnswer(pollId: Int, answerId: Int) =
    uiScope.launch {
        try {
            val result = repository.sendPollAnswer(pollId, answerId)
            pollAnswerResult.value = result
        } catch (ex: Exception) {
            ex.printStackTrace()

        }
    }
