/*
 * Shows a paged list of live streams and opens a live-stream screen when a stream result arrives.
 * The view model holds the data source factory and the LiveData built from it, so they outlive the
 * view. initViews creates them and initData observes them. Pull-to-refresh and an OK result from
 * the stream screen both invalidate the current data source, so the paged list reloads from a
 * fresh one. A failure with code 401 shows a session-expired dialog, 403 shows the banned dialog,
 * and any other code shows a toast.
 */
package com.jallalio.wearesoccers.ui.fragments

import a.f.a.d.c.p.b
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.base.ApiResult
import app.data.source.paging.LiveStreamDataSourceFactory
import app.log.AppLogger
import app.model.LoadState
import app.ui.actions.LiveStreamClickHandler
import app.ui.actions.LiveSportSessionExpiredAction
import app.ui.actions.LiveSportListSessionExpiredAction
import app.adapters.LiveSportAdapter
import app.ui.base.BaseFragment
import app.viewmodel.LiveSportViewModel
import app.viewmodel.LoadResultSelector
import app.viewmodel.NetworkStatusSelector
import com.jallalio.weasoccers.R
import com.jallalio.wearesoccers.ui.activities.LiveStreamActivity
import com.jallalio.wearesoccers.ui.activities.MainActivity
import kotlinx.android.synthetic.main.fragment_live_sport.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class LiveSportFragment : BaseFragment() {

    /**
     * Koin supplies this view model. It keeps the factory and the derived LiveData, so a recreated
     * view sees a non-null sportDetail and reuses them.
     */
    val fragmentViewModel: LiveSportViewModel by viewModel()

    override fun getLayoutId() = R.layout.fragment_live_sport

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setToolbarTitle(getString(R.string.toolbar_title))

        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = feedAdapter
        }

        // Build the paged live stream list once, and only when the network is reachable
        b.whenTrue(isNetworkAvailable() && fragmentViewModel.sportDetail == null) {
            fragmentViewModel.run {
                // The factory gets the view model's scope and repository. The pager and both
                // switchMaps below all read from this same instance.
                sportDetail =
                    LiveStreamDataSourceFactory(
                        uiScope,
                        repository
                    )
                val config = createPagedListConfig()
                sportItems = LivePagedListBuilder(sportDetail!!, config).build()
                // Both switchMaps follow sourceLiveData, so after an invalidation the status and
                // results come from the new source, not the old one. The !! assumes the factory
                // exposes sourceLiveData as soon as it is built.
                sportSummary = Transformations.switchMap(sportDetail?.sourceLiveData!!, NetworkStatusSelector)
                sportList = Transformations.switchMap(sportDetail?.sourceLiveData!!, LoadResultSelector)
            }
        }
        // With a network, invalidating the data source starts the reload, and the sportSummary
        // observer clears the pull indicator once the state leaves LOADING. Without a network, no
        // load runs, so the indicator is cleared here directly.
        refreshLayout?.setOnRefreshListener {
            b.whenFalse(b.whenTrue(isNetworkAvailable()) {
                fragmentViewModel.sportDetail?.dataSource?.invalidate()
            }) {
                b.confirmRes(this, R.string.connection_failed, R.string.no_internet_connection, R.string.ok)
                refreshLayout?.isRefreshing = false
            }
        }
    }

    /**
     * Lazy, so the adapter is built the first time initViews touches it and then reused.
     * releaseBinding only detaches it from the RecyclerView.
     */
    private val feedAdapter by lazy {
        LiveSportAdapter(LiveStreamClickHandler(this))
    }

    override fun initData() {
        b.observeLive(this, fragmentViewModel.sportResult) { result ->
            when (result) {
                is ApiResult.Success -> {
                    try {
                        // Request code 1 is the one onActivityResult checks. A null result.data
                        // makes the !! throw, and the catch then swallows it, just as it does a
                        // failed launch.
                        startActivityForResult(Intent(context, LiveStreamActivity::class.java).apply {
                            putExtra(
                                "liveStream",
                                b.toJson(result.data!!)
                            )
                        }, 1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                is ApiResult.Failure -> {
                    when (result.error?.code) {
                        // This session-expired dialog logs out through LiveSportSessionExpiredAction, while the
                        // list observer's version uses LiveSportListSessionExpiredAction.
                        401 -> b.confirmText(
                            this,
                            getString(R.string.session_expired),
                            getString(R.string.session_expired_message),
                            getString(R.string.ok),
                            false,
                            LiveSportSessionExpiredAction(this)
                        )
                        403 -> showBannedDialog()
                        else -> showToast(result.error?.message)
                    }
                    // This log runs for every failure code, after the dialog or toast.
                    AppLogger.verbose("getLiveStream failed: ${result.error?.message}")
                }
                else -> Unit
            }
        }
        b.observeLive(this, fragmentViewModel.loading) { isLoading ->
            b.whenFalse(b.whenTrue(isLoading) { showProgress() }) { hideProgress() }
        }
        // Each PagedList built by the pager replaces the adapter's current list.
        b.observeLive(this, fragmentViewModel.sportItems) {
            feedAdapter.submitList(it)
        }
        b.observeLive(this, fragmentViewModel.sportSummary) { status ->
            when (status) {
                LoadState.LOADING -> {
                    // Only LOADING shows the pull indicator. Every other state, null included,
                    // hides it.
                    refreshLayout?.isRefreshing = true
                }
                else -> {
                    refreshLayout?.isRefreshing = false
                }
            }
        }
        b.observeLive(this, fragmentViewModel.sportList) { result ->
            when (result) {
                is ApiResult.Success -> {
                    // The empty message depends on the adapter's list at the moment of a
                    // successful load. isNullOrEmpty also covers a list that was never submitted.
                    messageContainer.isVisible = feedAdapter.currentList.isNullOrEmpty()
                }
                is ApiResult.Failure -> {
                    when (result.error?.code) {
                        401 -> b.confirmText(
                            this,
                            getString(R.string.session_expired),
                            getString(R.string.session_expired_message),
                            getString(R.string.ok),
                            false,
                            LiveSportListSessionExpiredAction(this)
                        )
                        403 -> showBannedDialog()
                        else -> showToast(result.error?.message)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Leaving the view recycles its rows, which stops their timers.
     */
    override fun releaseBinding() {
        recyclerView.adapter = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 1 returning RESULT_OK reloads the list. A cancelled stream screen leaves
        // the list untouched.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            fragmentViewModel.sportDetail?.dataSource?.invalidate()
        }
    }
}
