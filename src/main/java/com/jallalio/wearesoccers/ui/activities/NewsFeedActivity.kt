/*
 * Shows a paged news feed list and opens a tapped post in PostDetailActivity, with data coming
 * from NewsFeedListViewModel through LiveData. initViews sets up the toolbar, the adapter with its
 * handler objects, the recycler view's paginator and pull-to-refresh. initData observes loading,
 * the post list and single-post results. Any failure from either request goes through showFailure,
 * which picks a reaction by error code. The binding and adapter are lateinit, so getViewBinding
 * and initViews must run before the observers deliver.
 */
package com.jallalio.wearesoccers.ui.activities

import app.adapters.NewsFeedItemAdapter
import app.api.base.ApiResult
import app.api.response.ResponseFailed
import app.databinding.layouts.ActivityNewsFeedBinding
import app.handlers.NewsFeedDialogHandler
import app.handlers.NewsFeedPageHandler
import app.handlers.NewsFeedRefreshAction
import app.handlers.NewsFeedShareHandler
import app.ui.base.BaseActivity
import app.utils.addPaginator
import app.utils.jsonUtf8
import app.utils.setupAppBar
import app.viewmodel.NewsFeedListViewModel
import unnamed.NewsFeedPostLambda

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import com.jallalio.weasoccers.R

import org.koin.androidx.viewmodel.ext.android.viewModel

class NewsFeedActivity : BaseActivity() {
    private val viewModel : NewsFeedListViewModel by viewModel()
    private lateinit var binding : ActivityNewsFeedBinding
    private lateinit var adapter: NewsFeedItemAdapter

    override fun getLayoutId(): Int = 0

    /**
     * Stores the inflated binding in the field before returning it, so later setup can read its
     * views.
     */
    override fun getViewBinding(): ViewBinding {
        binding = ActivityNewsFeedBinding.inflate(layoutInflater)
        return binding
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.appBarLayout.setupAppBar()
        // initial toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.popular_news_feed)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // initial news feed adapter
        adapter = NewsFeedItemAdapter(NewsFeedPostLambda(0, this),
            NewsFeedPageHandler(this), NewsFeedPostLambda(1, this),
            NewsFeedShareHandler(this))
        // initial recycler view
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@NewsFeedActivity.adapter
            addPaginator(NewsFeedRefreshAction(this@NewsFeedActivity))
        }
        // isLastPage is cleared as well as page, so a feed that had reached its end can be paged
        // again after a refresh.
        binding.refreshLayout.setOnRefreshListener {
            // restart paging from the first page
            viewModel.isLastPage = false
            viewModel.page = 1
            viewModel.load()
        }
    }

    override fun initData() {
        // initial live data
        viewModel.loading.observe(this, { loading ->
            if (loading) showProgress() else hideProgress()
        })
        // Both outcomes stop the refresh spinner; any result that is neither Success nor Failure
        // leaves it running and the list unchanged.
        viewModel.posts.observe(this, { result ->
            if (result is ApiResult.Success) {
                binding.refreshLayout.isRefreshing = false
                adapter.submitList(result.data)
            } else if (result is ApiResult.Failure) {
                binding.refreshLayout.isRefreshing = false
                showFailure(result.error)
            }
        })
        // A loaded post is serialized to a JSON string and passed under the "post" extra; data!!
        // throws if a Success carries null.
        viewModel.postItemLiveData.observe(this, { result ->
            if (result is ApiResult.Success) {
                val intent = Intent(this, PostDetailActivity::class.java)
                intent.putExtra("post", result.data!!.jsonUtf8())
                startActivity(intent)
            } else if (result is ApiResult.Failure) {
                showFailure(result.error)
            }
        })
    }

    /**
     * How a failed list page or post request is told, from the error the server sent.
     */
    private fun showFailure(err: ResponseFailed?) {
        // A null error falls to the else branch and shows a toast with a null message.
        when(err?.code) {
            401 -> {
                showConfirm(
                    getString(R.string.session_expired),
                    getString(R.string.session_expired_message),
                    getString(
                        R.string.ok
                    ),
                    listener = NewsFeedDialogHandler(this)
                )
            }
            403 -> {
                showBannedDialog()
            }
            else -> {
                showToast(err?.message)
            }
        }
    }

    /**
     * The up arrow closes this activity; other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Lets code outside the class read the private view model, from Java as the static
     * getFeedViewModel.
     */
    companion object {
        @JvmStatic
        @JvmName("getFeedViewModel")
        internal fun viewModelOf(activity: NewsFeedActivity) = activity.viewModel
    }
}
