/*
 * Runs the live stream's comment page: it lists comments pushed in from outside, shows a pinned
 * comment and toggles the user's like of the stream, sending comments and likes through
 * CommentViewModel. Arguments are read in initViews. initData then maps the view model's loading
 * and result LiveData onto the send and like buttons. Two View.OnClickListener classes hold the
 * fragment and act on taps. Most view lookups tolerate a missing view, so setPinComment and
 * addComment may be called before the view exists or after it is gone.
 */
package com.jallalio.wearesoccers.ui.fragments

import a.f.a.d.c.p.b
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CommentAdapter
import app.api.base.ApiResult
import app.api.response.AuthResponse
import app.api.response.CommentResponse.Comment
import app.databinding.ViewIds
import app.ui.actions.SendCommentAction
import app.ui.base.BaseFragment
import app.util.prefs
import app.viewmodel.CommentViewModel
import app.viewmodel.like
import com.jallalio.weasoccers.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.LikeButtonLambda
import unnamed.SendButtonLambda

/**
 * The live stream's comment page. Arguments: "liveStreamId", "liked" (the user's like of the
 * stream) and "PIN_COMMENT" (the pinned comment as JSON, or empty). Comments arriving while the page
 * is open are added by the activity through addComment; the newest shows at the bottom.
 */
class CommentFragment : BaseFragment() {

    val viewModel: CommentViewModel by viewModel()

    /**
     * Read from the "liveStreamId" argument; it stays 0 until initViews runs, and it is the id
     * that LikeCallback sends.
     */
    var liveStreamId = 0

    /** When the last comment was let through, for isActionAllowed. */
    var lastCommentAt = 0L

    private var liked = false
    /**
     * Lives on the fragment, not the view, so it survives view recreation.
     */
    private var pinComment: Comment? = null

    /**
     * Created with the fragment rather than the view, so comments added while there is no view are
     * kept and shown once the list is attached.
     */
    private val adapter = CommentAdapter {}
    /**
     * Built once per fragment; the same instances are set as click listeners and handed to the
     * loading lambdas.
     */
    private val sendCallback = CommentSendCallback(this)
    private val likeCallback = LikeCallback(this)

    override fun getLayoutId() = R.layout.fragment_comment

    /**
     * Returns null before the view is created and after it is destroyed, because view is null
     * then.
     */
    fun getCachedView(id: Int): View? = view?.findViewById(id)

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        val arguments = requireArguments()
        liveStreamId = arguments.getInt("liveStreamId")
        liked = arguments.getBoolean("liked")
        // A pin that is already set, for example by setPinComment before the view existed, wins
        // over the argument; a null or empty argument means no pin.
        if (pinComment == null && !arguments.getString("PIN_COMMENT").isNullOrEmpty()) {
            pinComment = b.fromJson(arguments.getString("PIN_COMMENT"), Comment::class.java)
        }

        (getCachedView(ViewIds.recyclerView) as RecyclerView).let {
            // Reversed, so item 0 (the newest) sits at the bottom, above the comment box.
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
            it.adapter = adapter
        }
        // Applies a pin stored earlier, now that the views exist.
        pinComment?.let { setPinComment(it) }
        showLiked()

        getCachedView(ViewIds.btnSend)!!.setOnClickListener(sendCallback)
        getCachedView(ViewIds.imgLike)!!.setOnClickListener(likeCallback)
    }

    override fun initData() {
        b.observeLive(this, viewModel.commentLoading) { loading ->
            SendButtonLambda(if (loading) 0 else 1, sendCallback).invoke()
        }
        // Only failures are acted on; a successful send changes nothing here.
        b.observeLive(this, viewModel.commentSubmitResult) { result ->
            if (result is ApiResult.Failure) showToast(result.error?.message)
        }
        b.observeLive(this, viewModel.likeLoading) { loading ->
            LikeButtonLambda(if (loading) 0 else 1, likeCallback).invoke()
        }
        // The icon follows the server's reply, not the tap, so a failed like leaves it as it was.
        b.observeLive(this, viewModel.likeResult) { result ->
            when (result) {
                is ApiResult.Success -> {
                    liked = result.data.liked
                    showLiked()
                }
                is ApiResult.Failure -> showToast(result.error?.message)
            }
        }
    }

    /** The streamer's pinned comment replaces the one shown; kept until the view exists. */
    fun setPinComment(comment: Comment) {
        pinComment = comment
        // Storing the pin first and then returning when there is no view is what lets initViews
        // show it later.
        val layout = getCachedView(R.id.layoutPinnedComment) ?: return
        // The shown name is the streamer's if present, otherwise the user's first and last name
        // joined by a space; with neither, the text is set to null.
        layout.visibility = View.VISIBLE
        (getCachedView(R.id.tvPinnedCommentUsername) as TextView).text =
            comment.streamer?.name ?: comment.user?.let { "${it.firstName} ${it.lastName}" }
        (getCachedView(R.id.tvPinnedComment) as TextView).text = comment.comment
        // The image follows the same order: streamerProfile first, then the user's profile.
        b.loadInto(
            getCachedView(R.id.imgPinnedCommentProfile) as ImageView,
            comment.streamer?.streamerProfile ?: comment.user?.profile
        )
    }

    fun addComment(comment: Comment) {
        // Inserting at index 0 with the reversed layout puts the newest comment at the bottom; the
        // scroll keeps it in view and is skipped when there is no view.
        adapter.comments.add(0, comment)
        adapter.notifyItemInserted(0)
        (getCachedView(ViewIds.recyclerView) as RecyclerView?)?.scrollToPosition(0)
    }

    /**
     * With no view, the cast yields null and nothing happens, while liked still holds the state
     * for initViews.
     */
    private fun showLiked() {
        (getCachedView(ViewIds.imgLike) as ImageView?)?.setImageResource(
            if (liked) R.drawable.ic_loved else R.drawable.ic_love
        )
    }

    /** The send button's listener; SendButtonLambda switches the button and spinner through it. */
    class CommentSendCallback(@JvmField val fragment: CommentFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            val text = (fragment.getCachedView(ViewIds.etxComment) as EditText).text.toString().trim()
            // Whitespace-only input sends nothing.
            if (text.isNotEmpty()) SendCommentAction(fragment, text).invoke()
        }
    }

    /** The like button's listener: likes or unlikes the stream; LikeButtonLambda holds the button meanwhile. */
    class LikeCallback(@JvmField val fragment: CommentFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            with(fragment) {
                // The user is parsed from preferences on every tap, so whatever user is stored at
                // that moment is used.
                val user = b.fromJson(prefs().getString("user"), AuthResponse::class.java)
                // Set before launching, so the likeLoading observer holds the button before the
                // request starts.
                viewModel.likeLoading.value = true
                viewModel.scope.launch { viewModel.like(user.userId, liveStreamId) }
            }
        }
    }
}
