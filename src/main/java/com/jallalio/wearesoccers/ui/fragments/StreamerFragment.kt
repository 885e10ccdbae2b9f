/*
 * Shows streamers in a two-column paged grid, and tapping one fetches that stream's details
 * through the view model, then opens it. initViews wires the grid, ties pagination state to the
 * refresh spinner, makes pull-to-refresh invalidate the data source, and reports failures from the
 * streamer list. initData turns the loading flag into a progress indicator and handles the
 * live-stream fetch result. That result either opens a web-only stream with openStream or starts
 * LiveStreamActivity with the stream as JSON. Error code 401 leads to a session-expired dialog,
 * 403 to a banned dialog, and any other failure to a toast.
 */
package com.jallalio.wearesoccers.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.api.base.ApiResult
import app.extensions.observe
import app.extensions.onFailure
import app.extensions.onSuccess
import app.extensions.toJson
import app.log.AppLogger
import app.util.openStream
import app.model.LoadState
import app.adapters.StreamerAdapter
import app.ui.actions.StreamerDialogListener
import app.ui.actions.StreamerLiveStreamDialogListener
import app.ui.base.BaseFragment
import app.viewmodel.StreamerViewModel
import app.viewmodel.fetchLiveStream
import com.jallalio.weasoccers.R
import com.jallalio.wearesoccers.ui.activities.LiveStreamActivity
import com.jallalio.wearesoccers.ui.activities.MainActivity
import kotlinx.android.synthetic.main.fragment_streamer.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class StreamerFragment : BaseFragment() {

    val viewModel: StreamerViewModel by viewModel()

    /**
     * Assigned in initViews; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: StreamerAdapter

    override fun getLayoutId() = R.layout.fragment_streamer

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setToolbarTitle(getString(R.string.toolbar_title))

        adapter = StreamerAdapter {
            // A tapped item must carry a streamingId; a null here throws before the loading flag
            // is set.
            val id = it.streamingId!!
            // Setting loading first shows the progress indicator through the initData observer
            // while the fetch runs on the view model's scope.
            viewModel.loading.value = true
            viewModel.scope.launch {
                viewModel.fetchLiveStream(id)
            }
        }

        recyclerView.apply {
            // The span count of 2 lays streamers out two per row.
            layoutManager = GridLayoutManager(this@StreamerFragment.context, 2)
            adapter = this@StreamerFragment.adapter
        }

        observe(viewModel.pagedStreamers) {
            adapter.submitList(it)
        }

        // Every state other than LOADING stops the spinner, so a finished or failed page load both
        // clear it.
        observe(viewModel.paginationStatus) { status ->
            when (status) {
                LoadState.LOADING -> refreshLayout?.isRefreshing = true
                else -> refreshLayout?.isRefreshing = false
            }
        }

        refreshLayout?.setOnRefreshListener {
            isNetworkAvailable().onSuccess {
                // As in the schedule list, invalidating makes the paged list rebuild its source
                // and reload; a null source means no load has started yet, so this does nothing.
                viewModel.streamerDataSourceFactory.dataSource?.invalidate()
            }
                .onFailure {
                    showConfirmRes(
                        R.string.connection_failed,
                        R.string.no_internet_connection,
                        R.string.ok
                    )

                    refreshLayout?.apply {
                        isRefreshing = false
                    }
                }
        }

        // Only failures are acted on here; successful list results reach the grid through
        // pagedStreamers instead.
        observe(viewModel.streamersLiveData) { result ->
            if (result is ApiResult.Failure) {
                val error = result.error
                // A null error gives a null code and falls through to the toast branch.
                when (error?.code) {
                    401 ->
                        showConfirm(
                            getString(R.string.session_expired),
                            getString(R.string.session_expired_message),
                            getString(R.string.ok),
                            listener = StreamerDialogListener(this)
                        )
                    403 ->
                        showBannedDialog()
                    else ->
                        showToast(error?.message)
                }
            }
        }
    }

    override fun initData() {
        observe(viewModel.loading) { isLoading ->
            if (isLoading) {
                showProgress()
            } else {
                hideProgress()
            }
        }
        // This observer handles the result of fetchLiveStream started from a tap in the grid.
        observe(viewModel.streamersResult) { result ->
            if (result is ApiResult.Success) {
                try {
                    // Any null on this path (data, liveStream) throws and lands in the catch
                    // below, which only prints the stack trace. Web-only streams open through
                    // openStream; others start LiveStreamActivity.
                    if (result.data!!.liveStream!!.webOnly) {
                        context?.let {
                            it.openStream(result.data.liveStream!!.liveStreamId)
                        }
                    } else {
                        val intent = Intent(context, LiveStreamActivity::class.java)
                        // The whole response is passed as a JSON string under the "liveStream"
                        // key.
                        intent.putExtra("liveStream", result.data.toJson())
                        // Request code 1 marks this launch for any result callback.
                        startActivityForResult(intent, 1)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (result is ApiResult.Failure) {
                val error = result.error
                when (error?.code) {
                    // This shows the same session-expired dialog as a list failure, but with a
                    // different listener class, StreamerLiveStreamDialogListener.
                    401 ->
                        showConfirm(
                            getString(R.string.session_expired),
                            getString(R.string.session_expired_message),
                            getString(R.string.ok),
                            listener = StreamerLiveStreamDialogListener(this)
                        )
                    403 ->
                        showBannedDialog()
                    else ->
                        showToast(error?.message)
                }
                // The log runs after the dialog or toast, for every failure code.
                AppLogger.verbose("getLiveStream failed: ${error?.message}")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
