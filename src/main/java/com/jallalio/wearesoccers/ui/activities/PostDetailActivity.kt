/*
 * Shows one post with its comment thread in a two-row RecyclerView, and sends, pages and likes
 * through PostDetailViewModel. initViews parses the intent and the stored user, builds the adapter
 * with its five callbacks and seeds rows 0 and 1. initData then attaches the LiveData observers
 * and invokes a PostDetailLambda(1, this) like the adapter's last callback. Each observer writes
 * its result back into one row's PostDetail and rebinds only that row. The companion exposes
 * private state as static methods and, through refreshPost, builds the video player that onStop
 * pauses and onDestroy releases.
 */
package com.jallalio.wearesoccers.ui.activities

import a.f.a.d.c.p.b
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PostDetailAdapter
import app.api.base.ApiResult
import app.api.response.AuthResponse
import app.api.response.PostDetailResponse
import app.databinding.ViewIds
import app.handlers.PostDetailDeferredUpdate
import app.handlers.PostDetailPageHandler
import app.handlers.PostDetailShareAction
import app.handlers.PostScrollRunnable
import app.model.request.PostDetail
import app.ui.base.BaseActivity
import app.viewmodel.PostDetailViewModel
import app.viewmodel.postDetailComment
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.jallalio.weasoccers.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.PostDetailLambda

/**
 * One post and its comments. Opened with "post", a PostDetailResponse as JSON. Row 0 of the list is
 * the post, row 1 its comments, paged from the server newest first; a sent comment is added at the
 * bottom of them.
 */
class PostDetailActivity : BaseActivity() {

    /**
     * Injected through Koin's viewModel delegate, so it is created lazily on first access and
     * scoped to this activity.
     */
    private val viewModel: PostDetailViewModel by viewModel()
    /**
     * Set in initViews; reading data, user or adapter before then throws
     * UninitializedPropertyAccessException, so initData's observers depend on initViews having run
     * first.
     */
    private lateinit var data: PostDetailResponse
    private lateinit var user: AuthResponse
    private lateinit var adapter: PostDetailAdapter

    /** The comments page that loads next. */
    @JvmField
    var commentPage = 1

    /** Plays the post's video in row 0; null for a post without one. */
    @JvmField
    var player: SimpleExoPlayer? = null

    /**
     * Despite the name, nothing is cached: each call searches the view tree again and returns null
     * when the id is absent.
     */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    override fun getLayoutId() = R.layout.activity_post_detail

    override fun initViews(savedInstanceState: Bundle?) {
        // The "post" extra and the stored "user" string are parsed once here, so later changes to
        // either are not seen by this screen.
        data = b.fromJson(intent.getStringExtra("post"), PostDetailResponse::class.java)
        user = b.fromJson(prefs.getString("user"), AuthResponse::class.java)

        // Each callback is given this activity, and the page and share handlers also get the
        // signed-in user.
        adapter = PostDetailAdapter(
            PostDetailDeferredUpdate(this),
            PostDetailLambda(0, this),
            PostDetailPageHandler(this, user),
            PostDetailShareAction(this, user),
            PostDetailLambda(1, this)
        )
        // Only set when the post carries video dimensions; otherwise adapter.videoSize is left
        // untouched.
        data.videoResponse?.video?.let { adapter.videoSize = Size(it.width, it.height) }
        // Row 0 wraps the same Post object as data.post, so the like observer's in-place changes
        // to data.post reach this row.
        adapter.items.add(PostDetail(post = data.post))
        // Row 1 starts with an empty, non-null list, and every later replacement keeps it
        // non-null, which the !! reads in initData rely on.
        adapter.items.add(PostDetail(comments = emptyList()))
        (findCachedViewById(ViewIds.recyclerView) as RecyclerView).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }

        // The text is trimmed first, so whitespace-only input sends nothing; the button then stays
        // disabled until the postedComment observer calls setSending(false), on success or
        // failure.
        findCachedViewById(ViewIds.btnSend)!!.setOnClickListener {
            val text = (findCachedViewById(ViewIds.etxComment) as EditText).text.toString().trim()
            if (text.isNotEmpty()) {
                setSending(true)
                // Needs data.post to be non-null; the !! throws for a response without a post.
                viewModel.uiScope.launch { viewModel.postDetailComment(user.userId, data.post!!.id, text) }
            }
        }
    }

    override fun initData() {
        // Every page result clears isLoadingMore and rebinds row 1 whichever way it went; a
        // failure leaves the list and the page number as they were and shows the error text.
        b.observeLive(this, viewModel.commentList) { result ->
            adapter.isLoadingMore = false
            when (result) {
                is ApiResult.Success -> {
                    // Advanced only on success, so a failed page is requested again with the same
                    // number; for example, after the first page arrives, commentPage goes from 1
                    // to 2.
                    commentPage++
                    adapter.items[1] = PostDetail(
                        comments = adapter.items[1].comments!! + result.data.comments.orEmpty()
                    )
                    // Becomes true once the reply has no next page, including a reply with no meta
                    // at all.
                    adapter.hideMoreComments = result.data.meta?.nextPage == null
                }
                is ApiResult.Failure -> showToast(result.error?.message)
            }
            adapter.notifyItemChanged(1)
        }

        // The sent comment comes back through postedComment.
        b.observeLive(this, viewModel.postedComment) { result ->
            setSending(false)
            when (result) {
                is ApiResult.Success -> {
                    (findCachedViewById(ViewIds.etxComment) as EditText).text.clear()
                    // The sent comment is put first in row 1's list, ahead of the loaded ones; a
                    // new PostDetail replaces the old one rather than changing the list in place.
                    adapter.items[1] = PostDetail(comments = listOf(result.data) + adapter.items[1].comments!!)
                    adapter.notifyItemChanged(1)
                    // Posted rather than run now, so the runnable runs on a later pass of the main
                    // loop, after this observer returns.
                    findCachedViewById(ViewIds.recyclerView)!!.post(PostScrollRunnable(this))
                }
                is ApiResult.Failure -> showToast(result.error?.message)
            }
        }

        // The like comes back through likeReply.
        b.observeLive(this, viewModel.likeReply) { result ->
            when (result) {
                is ApiResult.Success -> {
                    // Only liked and likesCount are copied from the reply; row 0 is then rebound
                    // from the mutated post.
                    data.post!!.liked = result.data.liked
                    data.post!!.likesCount = result.data.likes
                    adapter.notifyItemChanged(0)
                }
                is ApiResult.Failure -> showToast(result.error?.message)
            }
        }

        // This activity-wide progress display is separate from the send spinner that setSending
        // toggles.
        b.observeLive(this, viewModel.loading) { loading -> if (loading) showProgress() else hideProgress() }

        // Invoked only after all the observers above are in place.
        PostDetailLambda(1, this).invoke()
    }

    override fun onStop() {
        super.onStop()
        // Pausing keeps the prepared player; only onDestroy releases it.
        player?.playWhenReady = false
    }

    override fun onDestroy() {
        player?.release()
        // Nulling after release means a later refreshPost builds a new player instead of handing
        // out a released one.
        player = null
        super.onDestroy()
    }

    /**
     * While sending, the send button is hidden and disabled together and the spinner takes its
     * place; setSending(false) reverses both.
     */
    private fun setSending(sending: Boolean) {
        findCachedViewById(ViewIds.btnSend)!!.let {
            it.isEnabled = !sending
            it.visibility = if (sending) View.GONE else View.VISIBLE
        }
        findCachedViewById(ViewIds.sendCommentLoading)!!.visibility = if (sending) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun viewModelOf(activity: PostDetailActivity) = activity.viewModel

        @JvmStatic
        fun dataOf(activity: PostDetailActivity) = activity.data

        @JvmStatic
        fun getCommentsAdapter(activity: PostDetailActivity) = activity.adapter

        /**
         * Hands the player to row 0's PlayerView once that row is laid out, building the player
         * from the post's HLS address the first time.
         */
        @JvmStatic
        fun refreshPost(activity: PostDetailActivity) {
            val recyclerView = activity.findCachedViewById(ViewIds.recyclerView) as RecyclerView
            // Returns with no side effects while row 0 has no bound holder, for example before the
            // first layout or when the row is scrolled off.
            val row = recyclerView.findViewHolderForAdapterPosition(0) ?: return
            if (activity.player == null) {
                // Only the first successful call builds a player; later calls just reattach it.
                val cdns = activity.data.videoResponse?.request?.files?.hls?.cdns
                // The akFire address is preferred over skyFire; with neither, nothing is built and
                // player stays null.
                val url = cdns?.akFire?.url ?: cdns?.skyFire?.url ?: return
                val dataSourceFactory = DefaultDataSourceFactory(
                    activity, Util.getUserAgent(activity, activity.getString(R.string.app_name))
                )
                // The media source is set, playWhenReady is turned on and prepare is called, in
                // that order, so playback starts as soon as preparation finishes.
                activity.player = SimpleExoPlayer.Builder(activity).build().apply {
                    setMediaSource(HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url)))
                    playWhenReady = true
                    prepare()
                }
            }
            // Runs on every call, so a row 0 that is bound again gets the same player back.
            row.itemView.findViewById<PlayerView>(ViewIds.playerView).player = activity.player
        }
    }
}
