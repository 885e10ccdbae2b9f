/*
 * Shows a bottom sheet with a live stream's streamer, title and description, plus either a poll to
 * answer or its results. onViewCreated reads the stream, poll and result as JSON strings from the
 * fragment arguments through b.fromJson, binds the stream fields, and hands off to showPoll.
 * showPoll picks which adapter to use, and showPollList reveals the poll area and attaches that
 * adapter. A chosen answer leaves the sheet only as its id through onChooseAnswer.
 */
package app.ui.dialogs

import a.f.a.d.c.p.b
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewIds
import app.api.response.LiveStreamResponse.LiveStream
import app.api.response.LiveStreamResponse.LiveStream.Poll
import app.api.response.LiveStreamResponse.PollResult
import app.adapters.PollOptionAdapter
import app.adapters.PollResultAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jallalio.weasoccers.R

class LiveStreamInfoSheet(
    private val onChooseAnswer: (answerId: Int) -> Unit = {}
) : BottomSheetDialogFragment()
{
    // Set in onViewCreated from the LIVE_STREAM_DETAIL argument; reading it before then throws.
    private lateinit var liveStream: LiveStream
    private var poll: Poll? = null
    private var pollResult: PollResult? = null

    private var answerAdapter: PollOptionAdapter? = null
    var pollResultAdapter: PollResultAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The style is set here because onCreateDialog builds the dialog afterwards, and the theme
        // must be in place by then.
        setStyle(STYLE_NORMAL, R.style.CommonBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)

        // The sheet's container view can be looked up only once the dialog is shown, so the
        // behavior is configured in the show listener.
        dialog.setOnShowListener {

            val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.let {

                val behavior = BottomSheetBehavior.from(it)

                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // The sheet opens fully expanded, and skipCollapsed makes a downward drag hide it
                // instead of stopping at the collapsed height.
                behavior.skipCollapsed = true
                behavior.isHideable = true
            }
        }

        return dialog
    }

    // Makes the poll section visible and gives the shared recycler view a new vertical layout
    // manager and the given adapter, replacing any earlier ones.
    fun showPollList(adapter: RecyclerView.Adapter<*>?) {

        // layout
        val layoutPollQuestion = requireView().findViewById<View>(ViewIds.layoutPollQuestion)
        layoutPollQuestion.visibility = View.VISIBLE

        // recycler view
        val layoutManager = LinearLayoutManager(layoutPollQuestion.context)
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.layoutManager = layoutManager

        // adapter
        recyclerView.adapter = adapter
    }

    fun showPoll(poll: Poll?, pollResult: PollResult? = null) {

        // Returns without doing anything when the fragment has no view, so calls made before
        // onViewCreated or after the view is destroyed have no effect.
        val view = this.view ?: return

        // A result takes priority over the question: with both, the results list is shown, and
        // with only a result the question text is set from a null poll, giving null.
        if (pollResult != null) {

            // result adapter
            pollResultAdapter = PollResultAdapter()
            pollResultAdapter!!.setAnswers(pollResult.answers, pollResult.totalPolls)

            // bind question
            val tvPollQuestion = view.findViewById<TextView>(ViewIds.tvPollQuestion)
            tvPollQuestion.text = poll?.question

            // recycler view
            showPollList(pollResultAdapter!!)
        }
        else if (poll != null) {

            // question
            val tvPollQuestion = view.findViewById<TextView>(ViewIds.tvPollQuestion)
            tvPollQuestion.text = poll.question

            // answer adapter
            answerAdapter = PollOptionAdapter { answer -> onChooseAnswer(answer.id) }
            // Each tap on an option forwards only its id to onChooseAnswer; the option list is
            // then replaced with the poll's answers.
            answerAdapter!!.items.run {

                clear()
                addAll(poll.answers)
            }
            // After the redraw, an empty PollResultAdapter is created, so pollResultAdapter is
            // non-null while the answers are shown.
            answerAdapter!!.notifyDataSetChanged()

            // result adapter
            pollResultAdapter = PollResultAdapter()

            // recycler view
            showPollList(answerAdapter!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_live_stream_info_detail, container, false)
    }

    // Missing arguments or a missing LIVE_STREAM_DETAIL throw here, while POLL and POLL_RESULT are
    // handed to b.fromJson as read, even when absent. With neither a poll nor a result, showPoll
    // changes nothing in the poll section.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // live stream detail
        liveStream = b.fromJson(
            arguments!!.getString("LIVE_STREAM_DETAIL")!!,
            LiveStream::class.java
        )

        poll = b.fromJson(
            arguments!!.getString("POLL"),
            Poll::class.java
        )

        pollResult = b.fromJson(
            arguments!!.getString("POLL_RESULT"),
            PollResult::class.java
        )

        // bind stream - name
        val tvStreamerNameDetail = view.findViewById<TextView>(ViewIds.tvStreamerNameDetail)
        tvStreamerNameDetail.text = liveStream.streamer?.name

        // bind stream - profile
        val imgStreamerProfileDetail = view.findViewById<ImageView>(ViewIds.imgStreamerProfileDetail)
        b.loadInto(imgStreamerProfileDetail, liveStream.streamer?.streamerProfile)

        // bind stream - title
        val tvStreamTitleDetail = view.findViewById<TextView>(ViewIds.tvStreamTitleDetail)
        tvStreamTitleDetail.text = liveStream.title

        // bind stream - description
        val tvStreamDescriptionDetail = view.findViewById<TextView>(ViewIds.tvStreamDescriptionDetail)
        tvStreamDescriptionDetail.text = liveStream.description

        // check if there's poll
        showPoll(poll, pollResult)
    }
}
