/*
 * Shows a paged match schedule in a vertical list and lets pull-to-refresh reload it when a
 * network check passes. If the check fails, it shows a dialog and stops the spinner instead. All
 * paging wiring happens in onStart, and only while the "requestingApi" preference is false. The
 * view model keeps the paged list and its network-state LiveData, so later starts reuse them
 * rather than rebuilding them. List, load-state and summary updates are handed to three observer
 * classes that each receive this fragment.
 */
package com.jallalio.wearesoccers.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.observe
import app.extensions.onFailure
import app.extensions.onSuccess
import app.model.request.PrefsManager
import app.ui.actions.ScheduleListObserver
import app.ui.actions.ScheduleRefreshObserver
import app.ui.actions.ScheduleResultObserver
import app.adapters.ScheduleAdapter
import app.ui.base.BaseFragment
import app.viewmodel.ScheduleViewModel
import com.jallalio.weasoccers.R
import com.jallalio.wearesoccers.ui.activities.MainActivity
import kotlinx.android.synthetic.main.fragment_schedule.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScheduleFragment : BaseFragment() {

    val viewModel: ScheduleViewModel by viewModel()

    /**
     * The adapter is created once per fragment instance, so a recreated view reattaches this same
     * adapter in initViews.
     */
    val adapter = ScheduleAdapter()

    override fun getLayoutId() = R.layout.fragment_schedule

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setToolbarTitle(getString(R.string.toolbar_title))

        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ScheduleFragment.context)
            adapter = this@ScheduleFragment.adapter
        }

        // A refresh either starts a reload or, with no network, resets the spinner itself; without
        // that reset the spinner would keep turning, since no load is running.
        refreshLayout?.setOnRefreshListener {
            isNetworkAvailable().onSuccess {
                // Invalidating the current data source makes the LivePagedListBuilder list ask the
                // factory for a fresh source and load again from the start; while dataSource is
                // null, nothing happens.
                viewModel.scheduleDataSourceFactory.dataSource?.invalidate()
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
    }

    /**
     * Nothing is loaded here; all data wiring is done in onStart.
     */
    override fun initData() {

    }

    override fun onStart() {
        super.onStart()

        val prefsManager = PrefsManager.getInstance(requireContext())
        // A missing key reads as false, so a fresh install goes ahead with the wiring.
        val isRequestingApi = prefsManager.preferences.getBoolean("requestingApi", false)
        // When the flag is true, no observers are attached on this start and the list stays as it
        // was.
        if (!isRequestingApi) {
            // The paged list and its load state are built once and kept by the view model
            if (viewModel.scheduleList == null) {
                viewModel.scheduleList = LivePagedListBuilder(
                    viewModel.scheduleDataSourceFactory,
                    viewModel.pagedListConfig
                ).build()
                // switchMap follows the factory's latest source, so after each invalidate the
                // network state comes from the new data source rather than the discarded one.
                viewModel.scheduleData = Transformations.switchMap(
                    viewModel.scheduleDataSourceFactory.sourceLiveData
                ) { it.networkState }
            }

            // Observers from an earlier start are removed first, so each update is handled once.
            viewModel.scheduleList?.removeObservers(this)
            viewModel.scheduleData?.removeObservers(this)
            viewModel.scheduleSummary.removeObservers(this)
            observe(viewModel.scheduleList, ScheduleListObserver(this))
            observe(viewModel.scheduleData, ScheduleRefreshObserver(this))
            observe(viewModel.scheduleSummary, ScheduleResultObserver(this))
        }
    }

    /**
     * This only defers to the base class; no view-bound state is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
