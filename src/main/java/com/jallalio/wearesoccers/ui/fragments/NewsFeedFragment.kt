/*
 * Shows a feed of popular posts that NewsFeedViewModel loads by page. The fragment turns
 * postsState into list updates, errors and the empty message. It also turns postDetailLiveData
 * into a launch of PostDetailActivity. Paging state (hasMore, loadedPage) lives in the view model,
 * and pull-to-refresh resets it before loading again. The adapter gets four row actions, and
 * NewsFeedRefreshAction is attached to the RecyclerView for its scrolled-to-end hook.
 */
package com.jallalio.wearesoccers.ui.fragments

import a.f.a.d.c.p.b
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.base.ApiResult
import app.ui.actions.CreateShareLinkAction
import app.ui.actions.NewsFeedRefreshAction
import app.ui.actions.NewsFeedReactAction
import app.ui.actions.NewsFeedSessionExpiredAction
import app.adapters.NewsFeedAdapter
import app.ui.base.BaseFragment
import app.viewmodel.NewsFeedViewModel
import com.jallalio.weasoccers.R
import com.jallalio.wearesoccers.ui.activities.MainActivity
import com.jallalio.wearesoccers.ui.activities.PostDetailActivity
import kotlinx.android.synthetic.main.fragment_news_feed.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.NewsFeedFragmentPostLambda

class NewsFeedFragment : BaseFragment() {

    val viewModel: NewsFeedViewModel by viewModel()

    override fun getLayoutId() = R.layout.fragment_news_feed

    /**
     * Nullable because it is only built in initViews. The observers reach it with a safe call.
     */
    private var feedAdapter: NewsFeedAdapter? = null

    @JvmField
    var hasLoaded = false
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setToolbarTitle(getString(R.string.toolbar_title))

        feedAdapter = NewsFeedAdapter(
            NewsFeedFragmentPostLambda(0, this),
            NewsFeedReactAction(this),
            NewsFeedFragmentPostLambda(1, this),
            CreateShareLinkAction(this)
        )
        recyclerView.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = feedAdapter
            b.onScrolledToEnd(it, NewsFeedRefreshAction(this))
        }

        // This runs on every view creation. Unlike the live sport list, there is no check for data
        // that was already loaded.
        viewModel.loadPopularPosts()

        refreshLayout?.setOnRefreshListener {
            if (isNetworkAvailable()) {
                viewModel.apply {
                    // These are set before loadPopularPosts runs, so the refresh starts from page
                    // 1 with hasMore cleared.
                    hasMore = false
                    loadedPage = 1
                    loadPopularPosts()
                }
                // Returning here skips the no-network dialog below.
                return@setOnRefreshListener
            }
            b.confirmRes(this, R.string.connection_failed, R.string.no_internet_connection, R.string.ok)
            refreshLayout?.isRefreshing = false
        }
    }

    override fun initData() {
        b.observeLive(this, viewModel.postsState) { result ->
            when (result) {
                is ApiResult.Success -> {
                    // The indicator is cleared on both success and failure, because the refresh
                    // listener leaves it on while the network load runs.
                    refreshLayout.isRefreshing = false
                    if (result.data.isNullOrEmpty()) {
                        messageContainer.visibility = View.VISIBLE
                    } else {
                        messageContainer.visibility = View.GONE
                    }
                    // The list is submitted even when it is null or empty, so an empty result also
                    // clears the rows shown earlier.
                    feedAdapter?.submitList(result.data)
                }
                is ApiResult.Failure -> {
                    refreshLayout.isRefreshing = false
                    when (result.error?.code) {
                        401 -> b.confirmText(
                            this,
                            getString(R.string.session_expired),
                            getString(R.string.session_expired_message),
                            getString(R.string.ok),
                            false,
                            NewsFeedSessionExpiredAction(this)
                        )
                        403 -> showBannedDialog()
                        else -> showToast(result.error?.message)
                    }
                }
                else -> Unit
            }
        }

        // Only a Success result opens the detail screen, with the post as JSON under "post". The
        // !! throws if the data is null.
        b.observeLive(this, viewModel.postDetailLiveData) { result ->
            if (result is ApiResult.Success) {
                startActivity(Intent(context, PostDetailActivity::class.java).apply {
                    putExtra("post", b.toJson(result.data!!))
                })
            }
        }

        // loading drives the progress view, which is separate from the pull-to-refresh indicator
        // handled in the postsState observer.
        b.observeLive(this, viewModel.loading) { isLoading ->
            if (isLoading) {
                showProgress()
            } else {
                hideProgress()
            }
        }
    }
}
