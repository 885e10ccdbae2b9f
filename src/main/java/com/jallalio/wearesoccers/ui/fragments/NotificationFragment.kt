/*
 * Shows a paged list of notifications and reacts to the view model's live streams. initViews sets
 * up the list, its adapter and pull-to-refresh, which reloads the paged data only when the network
 * is available. initData subscribes to the paged list, the pagination state that drives the
 * refresh spinner, mapping failures that become dialogs or toasts, and the live-stream and
 * post-detail results that open other screens. The pagedList observer writes to the lateinit
 * adapter, so initViews must have run before any list arrives.
 */
package com.jallalio.wearesoccers.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.ViewIds
import app.api.base.ApiResult
import app.model.LoadState
import app.ui.actions.NotificationDialogClick
import app.ui.actions.NotificationEventHandler
import app.adapters.NotificationAdapter
import app.ui.base.BaseFragment
import app.viewmodel.NotificationViewModel
import app.shared.platform.common.extensions.util.AppUtils
import com.jallalio.weasoccers.R
import com.jallalio.wearesoccers.ui.activities.LiveStreamActivity
import com.jallalio.wearesoccers.ui.activities.MainActivity
import com.jallalio.wearesoccers.ui.activities.PostDetailActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationFragment : BaseFragment() {

    /**
     * Created on first access through Koin's viewModel delegate and scoped to this fragment.
     */
    val viewModel: NotificationViewModel by viewModel()

    /**
     * Assigned in initViews; read by the pagedList observer in initData.
     */
    private lateinit var adapter: NotificationAdapter

    override fun getLayoutId(): Int = R.layout.fragment_notification

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setToolbarTitle(getString(R.string.notification))

        // The handler is given this fragment so that item events can reach it.
        adapter = NotificationAdapter(NotificationEventHandler(this))
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@NotificationFragment.context)
            // The qualified name is needed because inside apply a bare adapter means the
            // RecyclerView's own property.
            adapter = this@NotificationFragment.adapter
            addItemDecoration(
                DividerItemDecoration(this@NotificationFragment.context, DividerItemDecoration.VERTICAL)
            )
        }

        requireView().findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)?.setOnRefreshListener {
            if (isNetworkAvailable()) {
                // Invalidating the current data source makes paging reload. The safe call means
                // nothing happens if no data source exists yet.
                viewModel.dataSourceFactory.dataSource?.invalidate()
            } else {
                AppUtils.run {
                    showConfirmRes(
                        R.string.connection_failed,
                        R.string.no_internet_connection,
                        R.string.ok
                    )
                }
                // With no network nothing loads, so paginationStatus would not clear the spinner.
                // It is turned off here instead.
                this@NotificationFragment.view?.findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)?.isRefreshing =
                    false
            }
        }
    }

    override fun initData() {
        AppUtils.run {
            observe(viewModel.pagedList) {
                // Each new PagedList is handed to the adapter, which shows it in place of the
                // previous one.
                adapter.submitList(it)
            }
            observe(viewModel.paginationStatus) {
                when (it) {
                    LoadState.LOADING -> {
                        view?.findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)?.isRefreshing = true
                    }
                    else -> {
                        // Every state other than LOADING, including errors and completion, hides
                        // the refresh spinner.
                        view?.findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)?.isRefreshing = false
                    }
                }
            }
            observe(viewModel.mappedItems) {
                if (it is ApiResult.Failure) {
                    when {
                        // HTTP 401 (Unauthorized) shows the session-expired dialog. Its confirm
                        // click goes to NotificationDialogClick, which holds this fragment.
                        it.error?.code == 401 -> {
                            showConfirm(
                                getString(R.string.session_expired),
                                getString(R.string.session_expired_message),
                                getString(R.string.ok),
                                listener = NotificationDialogClick(this@NotificationFragment)
                            )
                        }
                        // HTTP 403 (Forbidden) shows the banned dialog instead.
                        it.error?.code == 403 -> {
                            showBannedDialog()
                        }
                        else -> {
                            // Other codes and a null error fall through to a toast with the
                            // error's message.
                            showToast(it.error?.message)
                        }
                    }
                }
            }

            observe(viewModel.liveStreamData) {
                if (it is ApiResult.Success) {
                    val intent = Intent(this@NotificationFragment.context, LiveStreamActivity::class.java).apply {
                        // The result is passed as JSON under the key "liveStream", so the
                        // receiving activity must read that same key.
                        putExtra("liveStream", toJson(it.data!!))
                    }
                    // Request code 1 tags the result coming back from LiveStreamActivity.
                    startActivityForResult(intent, 1)
                } else if (it is ApiResult.Failure) {
                    // Nothing to do on failure
                }
            }

            observe(viewModel.postDetailData) {
                if (it is ApiResult.Success) {
                    val intent = Intent(this@NotificationFragment.context, PostDetailActivity::class.java).apply {
                        // The post goes as JSON under the key "post" for PostDetailActivity.
                        putExtra("post", toJson(it.data!!))
                    }
                    startActivity(intent)
                } else if (it is ApiResult.Failure) {
                    // Nothing to do on failure
                }
            }

            // This separate loading flag drives the progress indicator, not the pull-to-refresh
            // spinner.
            observe(viewModel.loading) { isLoading ->
                if (isLoading) showProgress() else hideProgress()
            }
        }
    }

    override fun releaseBinding() {
        // No cached views to clear
    }

    /**
     * Defers to super only, because views are looked up on demand and no references are held.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
