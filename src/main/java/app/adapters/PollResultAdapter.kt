/*
 * Shows each poll answer with a progress bar that animates from zero to the answer's share of all
 * votes. setAnswers replaces the list and stores the vote total. bind turns each answer's count
 * into a whole percentage and scales the animation time to it.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.api.response.LiveStreamResponse.LiveStream.Poll.Answer
import app.databinding.layouts.AbstractProgressBinding
import app.ui.base.BindingViewHolder
import app.ui.progress.ProgressBarAnimation
import com.jallalio.weasoccers.R
import java.util.ArrayList

class PollResultAdapter : RecyclerView.Adapter<PollResultAdapter.PollResultViewHolder>() {

    private val items: ArrayList<Answer> = ArrayList()
    /**
     * Total votes across all answers, used as the denominator; zero means every answer shows no
     * progress.
     */
    private var totalVotes: Int = 0

    inner class PollResultViewHolder(val binding: AbstractProgressBinding) : BindingViewHolder(binding) {

        override fun bind(position: Int) {
            val item = items[position]
            binding.setItem(item)
            // Integer division truncates, e.g. 3 of 7 votes gives 300 / 7 = 42. With no votes yet
            // every answer is at 0.
            val answerPercentage = if (totalVotes > 0) (item.pollCount!!.times(100)) / totalVotes else 0
            // Clamps a negative result to zero.
            val percentage = if (answerPercentage > 0) {
                answerPercentage
            } else {
                0
            }
            // A full bar animates for 500 ms
            val duration = (500 * percentage) / 100
            // Example: at 42 percent the duration is 500 * 42 / 100 = 210 ms. The bar starts from
            // 0 on each bind, so rebinding replays the animation.
            val animation = ProgressBarAnimation(binding.progressBar, 0F, percentage.toFloat())
            animation.duration = duration.toLong()
            binding.progressBar.startAnimation(animation)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PollResultViewHolder {
        return PollResultViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.layout_poll_result_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: PollResultViewHolder,
        position: Int
    ) {
        holder.bind(position)
    }

    fun setAnswers(answers: List<Answer>, totalVotes: Int) {
        this.items.clear()
        this.items.addAll(answers)
        // Rows are rebound during a later layout pass rather than inside this call, so they read
        // the total set on the next line.
        notifyDataSetChanged()
        this.totalVotes = totalVotes
    }
}
