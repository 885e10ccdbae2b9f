/*
 * Runs a live stream screen. It reads the stream passed as JSON in the launching intent, fills the
 * header views, and hosts a single comment page in a view pager. When the source is an HLS
 * playlist, it plays it with an ExoPlayer instance and listens to that player for buffering state.
 * Real-time updates come from a socket client kept in LiveStreamViewModel, which joins the
 * stream's room once; initData then observes the view model's live data for comments, polls, view
 * counts, the stream's end and share links. initViews must run first, because those observers use
 * commentFragment, liveStreamResponse and the views it sets up.
 */
package com.jallalio.wearesoccers.ui.activities

import app.api.response.AuthResponse
import app.api.response.LiveStreamResponse
import app.network.SocketClient
import app.api.base.ApiResult
import app.adapters.PollResultAdapter
import app.adapters.ScreenPagerAdapter
import app.handlers.ExitDialogListener
import app.handlers.HideLiveStreamControlsAction
import app.handlers.LiveStreamClockTask
import app.handlers.ShowLiveStreamControlsAction
import app.ui.AnimationEndListener
import app.ui.base.BaseActivity
import app.ui.dialogs.LiveStreamInfoSheet
import com.jallalio.wearesoccers.ui.fragments.CommentFragment
import com.jallalio.wearesoccers.utils.*
import app.viewmodel.LiveStreamViewModel
import app.viewmodel.ShareLinkCompleteListener
import app.viewmodel.fetchPollResult
import app.viewmodel.submitPollAnswer
import com.jallalio.weasoccers.R

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.RelativeLayout

import androidx.core.os.bundleOf

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

import kotlinx.android.synthetic.main.activity_live_stream.*
import kotlinx.coroutines.launch

import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.Timer

/**
 * Implements Player.EventListener so that onPlayerStateChanged receives the state changes of the
 * player registered in initViews.
 */
class LiveStreamActivity : BaseActivity(), Player.EventListener {

    private lateinit var pagerAdapter: ScreenPagerAdapter
    /**
     * Assigned in initViews from the intent extra, and read later by the live-ended and share
     * observers.
     */
    lateinit var liveStreamResponse: LiveStreamResponse

    private val viewModel: LiveStreamViewModel by viewModel()

    private var poll: LiveStreamResponse.LiveStream.Poll? = null
    private var pollResult: LiveStreamResponse.PollResult? = null
    /**
     * Each animation object is shared by several views and lasts 250 ms, so one listener per
     * animation reports the end for the whole group of controls.
     */
    private val fadeIn: AlphaAnimation = AlphaAnimation(0.0f, 1.0f).apply { duration = 250 }
    private val fadeOut: AlphaAnimation = AlphaAnimation(1.0f, 0.0f).apply { duration = 250 }
    /**
     * Set to true once a share chooser intent has been started.
     */
    private var shareStarted = false

    /**
     * The handler and runnable together hold the one pending auto-hide of the controls, so each
     * new tap, a rotation or onDestroy can remove it.
     */
    private var hideHandler: Handler? = null
    private var hideRunnable: Runnable? = null

    private var playWhenReady = true
    private var resumeWindow = 0
    /**
     * Guards the one-time seek on the first STATE_READY in onPlayerStateChanged.
     */
    private var hasSeekedOnReady = false
    /**
     * True only when the stream source is an HLS playlist; every use of the lateinit player is
     * guarded by this flag, because otherwise the player is never created.
     */
    private var isHls = false
    private var wasPaused: Boolean = false
    var isPlayerHidden = false
    private lateinit var liveStream: LiveStreamResponse.LiveStream
    private var pollSheet: LiveStreamInfoSheet? = null
    /**
     * The clock task runs on this Timer's own background thread, not on the main thread.
     */
    private val clockTimer = Timer()

    private lateinit var commentFragment: CommentFragment
    private lateinit var player: SimpleExoPlayer

    override fun initViews(savedInstanceState: Bundle?) {
        updateLayoutForOrientation(resources.configuration)
        liveStreamResponse =
            getObjectFromJson(intent.getStringExtra("liveStream"), LiveStreamResponse::class.java)
        liveStream = liveStreamResponse.liveStream!!

        poll = liveStreamResponse.liveStream?.poll
        pollResult = liveStreamResponse.pollResult

        commentFragment = CommentFragment().apply {
            arguments = bundleOf(
                "liveStreamId" to liveStream.liveStreamId,
                "liked" to liveStreamResponse.liked!!,
                "PIN_COMMENT" to (liveStream.pinComment?.toJson() ?: "")
            )
        }
        pagerAdapter =
            ScreenPagerAdapter(supportFragmentManager, arrayListOf(commentFragment))

        viewPager.adapter = pagerAdapter
        // Posted so that the page is selected after the adapter has been attached and laid out.
        viewPager.post { viewPager.currentItem = 0 }

        // Starts immediately and then repeats every 1000 ms until clockTimer.cancel() in
        // onDestroy.
        clockTimer.schedule(LiveStreamClockTask(this), 0, 1000)

        tvStreamerName.text = liveStream.streamer?.name
        imgStreamerProfile.loadImage(liveStream.streamer?.streamerProfile)
        tvStreamTitle.text = liveStream.title
        tvStreamDescription.text = liveStream.description
        val views = liveStream.displayViews!!
        // A negative displayViews value is shown by its absolute value, so -1200 and 1200 both
        // display as 1200 in localized form.
        if (views < 0) tvViewCount.text = (views * (-1)).localize()
        else tvViewCount.text = liveStream.displayViews.localize()

        // The source counts as HLS if its string merely contains "m3u8"; a null source leaves
        // isHls false.
        if (liveStream.streamSource?.contains("m3u8") == true) {
            isHls = true
            exoPlayerView.visibility = View.VISIBLE
        }

        // A tap toggles the overlay: visible controls fade out at once, and hidden ones fade in
        // and then hide on their own.
        playerViewContainer.setOnClickListener {
            if (imgClose.visibility == View.VISIBLE) {
                hideControls(this)
            } else {
                // The duration bar takes part in the fade only in landscape, because in portrait
                // it stays visible below the player.
                if (isLandscape()) layoutLiveStreamDuration.startAnimation(fadeIn)
                imgClose.startAnimation(fadeIn)
                imgShare.startAnimation(fadeIn)
                imgFullScreen.startAnimation(fadeIn)
                mask.startAnimation(fadeIn)
                // The listener is attached after startAnimation, so it still catches the end of
                // this 250 ms fade and replaces any listener from an earlier tap.
                fadeIn.setAnimationListener(AnimationEndListener(ShowLiveStreamControlsAction(this)))

                // Controls hide again automatically after a short delay; an earlier tap's pending
                // hide is removed first.
                if (hideRunnable != null) hideHandler?.removeCallbacks(hideRunnable!!)
                hideRunnable = Runnable {
                    try {
                        hideControls(this)
                    } catch (e: Exception) {
                    }
                }

                hideHandler = Handler()
                // The controls fade out after 3000 ms unless another tap, a rotation or onDestroy
                // removes this runnable first.
                hideHandler?.postDelayed(hideRunnable!!, 3000)
            }
        }

        // Toggles the forced orientation between landscape and portrait based on the current
        // configuration; updateLayoutForOrientation then rearranges the views.
        imgFullScreen.setOnClickListener {
            requestedOrientation =
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        imgShare.setOnClickListener {
            val liveStreamId = liveStream.liveStreamId
            // Turns on the progress indicator through the isLoading observer in initData before
            // the short dynamic link is requested; completion goes to ShareLinkCompleteListener
            // together with the view model.
            viewModel.isLoading.value = true
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse("https://www.live-app.example/$liveStreamId"))
                .setDomainUriPrefix("https://links.live-app.example/")
                .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
                .setIosParameters(DynamicLink.IosParameters.Builder("com.example.liveapp").build())
                .buildShortDynamicLink()
                .addOnCompleteListener(ShareLinkCompleteListener(viewModel))
        }

        imgClose.setOnClickListener { finish() }

        tvShowMore.setOnClickListener {
            // The callback reads poll when an answer is chosen, so it uses whatever poll the
            // viewModel.poll observer last stored.
            val sheet = LiveStreamInfoSheet { answerId: Int ->
                val pollId = poll!!.pollId
                viewModel.pollLoading.value = true
                viewModel.coroutineScope.launch { viewModel.submitPollAnswer(pollId, answerId) }
            }
            sheet.arguments = bundleOf(
                "LIVE_STREAM_DETAIL" to liveStream.toJson(),
                "POLL" to poll.toJson(),
                "POLL_RESULT" to pollResult.toJson()
            )
            // Kept so that the poll observers in initData can update the sheet while it is open.
            pollSheet = sheet
            sheet.show(supportFragmentManager, null)
        }

        // The user JSON stored under "user" in shared preferences must contain a token, or the !!
        // throws.
        val userInfo = getObjectFromJson(getSharedPrefs().getString("user"), AuthResponse::class.java)
        val token = userInfo.token!!
        // The client lives in the view model, so a new activity instance backed by the same view
        // model reuses it instead of opening another connection.
        if (viewModel.socketIO == null) {
            viewModel.socketIO = SocketClient(token, "socket/streamings")
        }
        val socketIO = viewModel.socketIO!!
        socketIO.socket.connect()
        socketIO.socket.on("connect") { log("connect") }
        socketIO.socket.on("connect_error") { log("connect_error") }
        socketIO.socket.on("disconnect") { log("disconnect") }

        val room = liveStream.room!!
        // isRoomJoined is also stored in the view model, so the joinRoom event is emitted only
        // once per view model even when initViews runs again.
        if (!viewModel.isRoomJoined) {
            viewModel.socketIO!!.socket.emit("joinRoom", JSONObject(mapOf("room" to room)))
            viewModel.isRoomJoined = true
        }
        // Only an HLS source gets a player; other sources show no video view and create no player.
        if (isHls) {
            player = SimpleExoPlayer.Builder(this).build()

            exoPlayerView.player = player
            // Hides ExoPlayer's own controller so that the activity's fading overlay is the only
            // set of controls.
            exoPlayerView.useController = false
            player.addListener(this)
            val uri = Uri.parse(liveStreamResponse.liveStream!!.streamSource)
            val bandwidthMeter = DefaultBandwidthMeter.Builder(this).build()
            val userAgent: String =
                Util.getUserAgent(this, resources.getString(R.string.app_name))
            val dataSourceFactory = DefaultDataSourceFactory(this, userAgent, bandwidthMeter)
            val mediaSource = HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(uri)
            player.playWhenReady = playWhenReady
            // resumeWindow is 0 at this point, so playback starts at window 0, position 0.
            player.seekTo(resumeWindow, 0)
            // Passing false for both resetPosition and resetState keeps the seek made just above.
            player.prepare(mediaSource, false, false)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_live_stream
    }

    /**
     * Calls findViewById on every call without caching, and returns null when no view has that id.
     */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    override fun initData() {
        // Finds the comment page by the tag "android:switcher:<pager id>:0", so it depends on the
        // pager adapter having registered page 0 under that tag.
        observe(viewModel.newComment) { comment ->
            val fragment = supportFragmentManager
                .findFragmentByTag("android:switcher:${viewPager.id}:0") as CommentFragment
            val userId = getObjectFromJson(getSharedPrefs().getString("user")!!, AuthResponse::class.java).userId
            val commentUser = comment.user
            // Own comments are not added a second time
            if (commentUser == null || userId != commentUser.userId) fragment.addComment(comment)
        }

        // On success, the returned counts are shown at once while a fresh poll result is fetched
        // in the background; on failure, only a toast appears.
        observe(viewModel.pollAnswerResult) { result ->
            when (result) {
                is ApiResult.Success -> {
                    viewModel.coroutineScope.launch { viewModel.fetchPollResult() }
                    pollResult = result.data!!
                    pollSheet?.let { sheet ->
                        val data = result.data!!
                        // Updates only a sheet whose view exists, that is, one that is shown and
                        // not yet destroyed; the adapter is created on the first answer if the
                        // sheet has none.
                        if (sheet.view != null) {
                            if (sheet.pollResultAdapter == null) {
                                sheet.pollResultAdapter = PollResultAdapter()
                            }
                            sheet.pollResultAdapter?.setAnswers(data.answers, data.totalPolls)
                            sheet.showPollList(sheet.pollResultAdapter)
                        }
                    }
                }

                is ApiResult.Failure -> showToast(result.error?.message)
            }
        }

        observe(viewModel.pinComment) { comment ->
            commentFragment.setPinComment(comment)
        }

        observe(viewModel.viewCount) { count ->
            tvViewCount.text = count
        }

        // A new poll makes the stored result stale, so it is cleared before the open sheet
        // switches to the new poll.
        observe(viewModel.poll) { newPoll ->
            poll = newPoll
            pollResult = null
            pollSheet?.showPoll(newPoll)
        }

        observe(viewModel.pollResult) { newPollResult ->
            pollResult = newPollResult
            pollSheet?.let { sheet ->
                if (sheet.view != null) {
                    sheet.pollResultAdapter?.setAnswers(newPollResult.answers, newPollResult.totalPolls)
                }
            }
        }

        // Puts the streamer's name in front of the ended message, and hands the confirmation
        // button to ExitDialogListener.
        observe(viewModel.liveEnded) {
            showConfirm(
                getString(R.string.live_ended_info_title),
                "${liveStreamResponse.liveStream?.streamer?.name} ${getString(R.string.live_ended_info_message)}",
                getString(R.string.ok),
                false,
                ExitDialogListener(this)
            )
        }

        observe(viewModel.shareLink) { result ->
            when (result) {
                is ApiResult.Success -> {
                    // Builds a plain-text share with the title, the description and the short link
                    // on separate lines, then opens the system share sheet.
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Title: ${liveStreamResponse.liveStream?.title}\nDescription: ${liveStreamResponse.liveStream?.description}\n${result.data}"
                    )
                    intent.type = "text/plain"
                    startActivity(intent)
                    shareStarted = true
                }

                is ApiResult.Failure -> showToast(result.error?.message)
            }
        }

        observe(viewModel.isLoading) { isLoading ->
            isLoading.ifTrue { showProgress() }.ifFalse { hideProgress() }
        }
    }

    /**
     * Removes the pending auto-hide, because updateLayoutForOrientation already resets every
     * control to invisible.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (hideRunnable != null) hideHandler?.removeCallbacks(hideRunnable!!)

        updateLayoutForOrientation(newConfig)
    }

    override fun onDestroy() {
        // Removes the pending auto-hide and stops the clock so neither touches views after the
        // activity is gone.
        if (hideRunnable != null) hideHandler?.removeCallbacks(hideRunnable!!)
        clockTimer.cancel()
        // Touches the player only when it was created, because a lateinit player that was never
        // assigned would throw.
        if (isHls) {
            playWhenReady = player.playWhenReady
            player.stop()
            resumeWindow = player.currentWindowIndex
            player.release()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Below API 24 the stream is muted on pause and unmuted on resume; from API 24 the same is
        // done in onStop and onStart instead. In both cases the player is silenced, not paused.
        if (isHls && Util.SDK_INT < Build.VERSION_CODES.N)
            player.volume = 0F
    }

    override fun onResume() {
        super.onResume()
        if (isHls && Util.SDK_INT < Build.VERSION_CODES.N)
            player.volume = 1F
    }

    override fun onStart() {
        super.onStart()
        if (isHls && Util.SDK_INT >= Build.VERSION_CODES.N) {
            log("LiveStreamActivity onStart")
            player.volume = 1F
        }
    }

    override fun onStop() {
        super.onStop()
        if (isHls && Util.SDK_INT >= Build.VERSION_CODES.N) {
            log("LiveStreamActivity onStop")
            player.volume = 0F
        }
    }

    /**
     * In landscape, the duration bar is pinned to the bottom over a full-height player. In
     * portrait, it sits below the player, whose height keeps a 1080:610 ratio to the screen width.
     */
    private fun updateLayoutForOrientation(configuration: Configuration?) {
        if (configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (layoutLiveStreamDuration.layoutParams as RelativeLayout.LayoutParams).apply {
                removeRule(RelativeLayout.BELOW)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
            playerViewContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutLiveStreamDuration.visibility = View.INVISIBLE
            imgClose.visibility = View.INVISIBLE
            imgShare.visibility = View.INVISIBLE
            imgFullScreen.visibility = View.INVISIBLE
            imgFullScreen.setImageDrawable(getDrawable(R.drawable.ic_exit_full_screen))
            mask.visibility = View.INVISIBLE
        } else {
            val screenWidth = resources.displayMetrics.widthPixels
            log("widthPixels: $screenWidth")
            (layoutLiveStreamDuration.layoutParams as RelativeLayout.LayoutParams).apply {
                removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(RelativeLayout.BELOW, R.id.playerViewContainer)
            }
            playerViewContainer.layoutParams.height =
                (screenWidth * 610 / 1080)
            layoutLiveStreamDuration.visibility = View.VISIBLE
            imgClose.visibility = View.INVISIBLE
            imgShare.visibility = View.INVISIBLE
            imgFullScreen.visibility = View.INVISIBLE
            imgFullScreen.setImageDrawable(getDrawable(R.drawable.ic_full_screen))
            mask.visibility = View.INVISIBLE

            if (liveStreamLoading.visibility == View.VISIBLE)
                liveStreamLoading.visibility = View.VISIBLE
        }
    }

    /**
     * Only BUFFERING and READY change the UI, by showing or hiding the loading view; IDLE and
     * ENDED are only logged.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> {
                log("onPlayerStateChanged STATE_IDLE: ${player.currentPosition}")
            }

            Player.STATE_BUFFERING -> {
                liveStreamLoading.visibility = View.VISIBLE
                log("onPlayerStateChanged STATE_BUFFERING: ${player.currentPosition}")
            }

            Player.STATE_READY -> {
                liveStreamLoading.visibility = View.GONE

                // On the first READY state only, the player seeks to the position it already
                // reports in its current window; the flag keeps later READY states from seeking
                // again.
                if (!hasSeekedOnReady) {
                    val seekPosition = player.currentPosition
                    player.seekTo(player.currentWindowIndex, seekPosition)
                    hasSeekedOnReady = true
                }
                log("onPlayerStateChanged STATE_READY: ${player.currentPosition}")
            }

            Player.STATE_ENDED -> {
                log("onPlayerStateChanged STATE_ENDED: ${player.currentPosition}")
            }
        }
    }

    /**
     * Cancels any pending auto-hide first, so the runnable cannot start a second fade-out after
     * this one. HideLiveStreamControlsAction then runs when the 250 ms fade ends.
     */
    private fun hideControls(activity: LiveStreamActivity) {
        if (activity.hideRunnable != null) activity.hideHandler?.removeCallbacks(activity.hideRunnable!!)

        if (activity.isLandscape()) activity.layoutLiveStreamDuration.startAnimation(activity.fadeOut)
        activity.imgClose.startAnimation(activity.fadeOut)
        activity.imgShare.startAnimation(activity.fadeOut)
        activity.imgFullScreen.startAnimation(activity.fadeOut)
        activity.mask.startAnimation(activity.fadeOut)
        activity.fadeOut.setAnimationListener(AnimationEndListener(HideLiveStreamControlsAction(activity)))
    }
}
