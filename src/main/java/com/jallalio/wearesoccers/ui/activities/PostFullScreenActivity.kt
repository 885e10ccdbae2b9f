/*
 * Shows one post full screen: the post arrives as JSON in the launching intent, fills the title,
 * view and like counts, and then either loads the image into a zoomable view or streams the video
 * over HLS. postDetail is lateinit and read again by onStart and onResume, so initViews has to set
 * it first. The player follows the lifecycle, built in onStart and released in onStop above API
 * level M, or in onResume and onPause at or below it. releasePlayer saves the position, window and
 * play flag so the next initPlayer resumes there. A like goes through the view model, and the icon
 * and count change only when likeReply reports success.
 */
package com.jallalio.wearesoccers.ui.activities

import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.base.ApiResult
import app.api.response.AuthResponse
import app.api.response.PostDetailResponse
import app.ui.base.BaseActivity
import app.main.core.util.formatNumber
import app.main.core.util.fromJsonOrNull
import app.main.core.util.observeResult
import app.main.core.util.sharedPref
import app.viewmodel.PostDetailViewModel
import app.viewmodel.likePost
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.jallalio.weasoccers.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("DEPRECATION")
class PostFullScreenActivity : BaseActivity(), Player.EventListener {
    /**
     * Stays null until initPlayer first builds a player, and onDestroy skips releasing while it is
     * null.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Saved by releasePlayer and applied by the next initPlayer, so a paused or stopped video
     * comes back in the same play or pause state.
     */
    private var playWhenReady = true
    private var resumeWindow = 0
    private var playbackPosition: Long = 0

    private lateinit var postDetail: PostDetailResponse

    private val viewModel: PostDetailViewModel by viewModel()
    override fun getLayoutId(): Int {
        return R.layout.activity_post_full_screen
    }

    override fun initViews(savedInstanceState: Bundle?) {
        postDetail =
            intent.getStringExtra("post").fromJsonOrNull(PostDetailResponse::class.java)
        // Starting seek position in milliseconds, 0 when the extra is absent; for example 12000
        // makes the first initPlayer resume at 12 seconds.
        playbackPosition = intent.getLongExtra("playBackPosition", 0)
        // Applied once here for the starting orientation, since onConfigurationChanged covers only
        // later changes.
        updateLayoutForOrientation(resources.configuration)
        findViewById<TextView>(R.id.tvViewCount).text =
            "${(postDetail.post!!.views).formatNumber()} views"
        findViewById<TextView>(R.id.tvPostTitle).text =
            postDetail.post!!.content
        findViewById<TextView>(R.id.tvLikeCount).text =
            "${(postDetail.post!!.likesCount).formatNumber()} likes"
        updateLikeState(isLike = postDetail.post!!.liked)
        // The image path hides the view count, player and spinner, so none of them show for a
        // picture post.
        if (postDetail.post!!.video.isNullOrEmpty()) { // No Video -> Show Image
            findViewById<TextView>(R.id.tvViewCount).visibility = View.GONE
            findViewById<PlayerView>(R.id.playerView).visibility = View.GONE
            findViewById<ProgressBar>(R.id.loadingVideo).visibility = View.GONE
            findViewById<PhotoView>(R.id.photo)
                .also {
                    Glide.with(it).load(postDetail.post!!.image).into(it)
                }
        } else {
            findViewById<PhotoView>(R.id.photo).visibility = View.GONE
        }
        findViewById<LinearLayout>(R.id.likeWrapper).setOnClickListener {
            // The current user is read from the stored "user" JSON, and the !! throws if nothing
            // is stored under that key.
            val currentUser =
                sharedPref.getString("user")!!.fromJsonOrNull(AuthResponse::class.java)
            val userId = currentUser.userId
            val postId = postDetail.post!!.id
            // The like request runs off the main thread; the view updates only once the result
            // arrives through likeReply in initData.
            viewModel.scope.launch(Dispatchers.IO) {
                viewModel.likePost(
                    userId = userId,
                    postId = postId
                )
            }
        }
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        observeResult(viewModel.likeReply) {
            when (val result = it) {
                is ApiResult.Success -> {
                    // The count is adjusted locally instead of being reloaded: a success with
                    // liked true at 41 likes shows 42, and liked false shows 40.
                    updateLikeState(result.data!!.liked)
                    if (result.data.liked)
                        postDetail.post!!.likesCount += 1
                    else
                        postDetail.post!!.likesCount -= 1
                    findViewById<TextView>(R.id.tvLikeCount).text =
                        "${(postDetail.post!!.likesCount).formatNumber()}" + " likes"
                }
                else -> {}
            }
        }
    }

    private fun initPlayer() {
        player = SimpleExoPlayer.Builder(this).build()
        val playerView = findViewById<PlayerView>(R.id.playerView)
        playerView.player = player
        player?.apply {
            addListener(this@PostFullScreenActivity)
            // The akFire CDN is preferred and skyFire is the fallback; with neither, uri is null
            // and the player stays attached but is never prepared.
            val uri = when {
                postDetail.videoResponse?.request?.files?.hls?.cdns?.akFire != null
                -> Uri.parse(postDetail.videoResponse?.request?.files?.hls?.cdns?.akFire?.url)

                postDetail.videoResponse?.request?.files?.hls?.cdns?.skyFire != null
                -> Uri.parse(postDetail.videoResponse?.request?.files?.hls?.cdns?.skyFire?.url)
                else -> null
            }
            uri?.also {
                val bandWidthMeter = DefaultBandwidthMeter.Builder(this@PostFullScreenActivity).build()
                val dataSourceFactory = DefaultDataSourceFactory(
                    this@PostFullScreenActivity,
                    Util.getUserAgent(
                        this@PostFullScreenActivity,
                        resources.getString(R.string.app_name)
                    ),
                    bandWidthMeter
                )
                val mediaSource = HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(it)

                // The play flag and seek are set before prepare, and prepare is called with
                // resetPosition false so the saved window and position are kept.
                setPlayWhenReady(this@PostFullScreenActivity.playWhenReady)
                seekTo(resumeWindow, playbackPosition)
                prepare(mediaSource, false, false)
                // The controls stay hidden until onPlayerStateChanged sees STATE_READY and turns
                // them on.
                playerView.useController = false
            }
        }
    }

    private fun releasePlayer() {
        player?.apply {
            // Inside apply, the bare playWhenReady is the player's own flag, so this copies the
            // live state into the activity field before release.
            this@PostFullScreenActivity.playWhenReady = playWhenReady
            playbackPosition = currentPosition
            resumeWindow = currentWindowIndex
            removeListener(this@PostFullScreenActivity)
            release()
        }
    }

    private fun updateLikeState(isLike: Boolean) {
        findViewById<ImageView>(R.id.imgLike).apply {
            if (isLike) {
                setImageDrawable(getDrawable(R.drawable.ic_loved))
                // A liked post shows the filled icon tinted red, and an unliked one the outline
                // icon tinted white.
                setColorFilter(Color.parseColor("#e72323"))
            } else {
                setImageDrawable(getDrawable(R.drawable.ic_love))
                setColorFilter(Color.WHITE)
            }
        }
    }

    private fun updateLayoutForOrientation(newConfig: Configuration) {
        // Landscape gives the player the room by hiding the title and the wrapper, and it drops
        // the back button's top margin.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById<PlayerView>(R.id.playerView)
                .layoutParams
                .apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = 0
                }
            findViewById<ImageView>(R.id.imgBack)
                .layoutParams
                .let { it as ConstraintLayout.LayoutParams }
                .apply {
                    topMargin = 0
                }
            findViewById<TextView>(R.id.tvPostTitle).visibility = View.GONE
            findViewById<LinearLayout>(R.id.wrapper).visibility = View.GONE
        } else {
            findViewById<PlayerView>(R.id.playerView)
                .layoutParams
                .apply {
                    width = 0
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            findViewById<ImageView>(R.id.imgBack)
                .layoutParams
                .let { it as ConstraintLayout.LayoutParams }
                .apply {
                    // Layout params take pixels, so this is 16 px and not 16 dp.
                    topMargin = 16
                }
            findViewById<TextView>(R.id.tvPostTitle).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.wrapper).visibility = View.VISIBLE
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Buffering shows the spinner, and ready hides it and enables the controls; any other
        // state leaves both views as they are.
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                findViewById<ProgressBar>(R.id.loadingVideo).visibility = View.VISIBLE
            }
            Player.STATE_READY -> {
                findViewById<PlayerView>(R.id.playerView).useController = true
                findViewById<ProgressBar>(R.id.loadingVideo).visibility = View.GONE
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutForOrientation(newConfig)
    }

    override fun onDestroy() {
        // The null check covers picture posts, where no player is ever created.
        if (player != null)
            releasePlayer()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // At or below API level M the player is released on pause and rebuilt in onResume; above
        // it, onStart and onStop handle this instead.
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            releasePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!postDetail.post!!.video.isNullOrEmpty()) {
            // At or below M a new player is always built on resume, because onPause released the
            // previous one.
            if (Util.SDK_INT <= Build.VERSION_CODES.M || player == null) {
                initPlayer()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (!postDetail.post!!.video.isNullOrEmpty()) {
            // Runs only for video posts, and only above M, matching the release in onStop.
            if (Util.SDK_INT > Build.VERSION_CODES.M) {
                initPlayer()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            releasePlayer()
        }
    }
}
