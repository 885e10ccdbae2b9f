/*
 * Holds the news feed state: a popular-posts header row (view type 1) followed by paged daily
 * posts (view type 3), published as one list through postsState. loadPopularPosts fetches page 1
 * of popular posts, rebuilds the list, then calls loadData, which fetches the page numbered
 * loadedPage and appends or replaces rows. Fetches run on ioScope, so results reach LiveData
 * through postValue. updatePost separately fetches one post's detail.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.base.ApiResult
import app.api.base.ApiService
import app.api.response.LikeResponse
import app.api.response.PostDetailResponse
import app.model.request.FeedItem
import app.model.request.NewsFeedModel
import kotlinx.coroutines.launch

class NewsFeedViewModel(val repository: ApiService) : BaseViewModel() {

    val postsState = MutableLiveData<ApiResult<List<NewsFeedModel>>>()
    private var posts = mutableListOf<NewsFeedModel>()

    /**
     * Next page loadData will fetch; it rises by one after a page that returned posts.
     */
    var loadedPage = 1
    var requestedPage = 1
    var hasMore = false

    // like LiveData
    val likeState = MutableLiveData<ApiResult<LikeResponse>>()

    private val postDetailState = MutableLiveData<ApiResult<PostDetailResponse>>()
    val postDetailLiveData: LiveData<ApiResult<PostDetailResponse>> = postDetailState


    fun loadPopularPosts() {
        // Each load starts again from page 1.
        hasMore = false
        loadedPage = 1
        loading.value = true

        ioScope.launch {
            when (val result = repository.fetchPopularPosts(page = 1)) {

                is ApiResult.Success -> {
                    loading.postValue(false)
                    posts = mutableListOf()
                    // With no popular posts, nothing is published here and the list is first sent
                    // by loadData.
                    if (result.data.posts.isNotEmpty()) {
                        posts.add(
                            NewsFeedModel(
                                viewType = 1,
                                data = FeedItem.PopularPosts(result.data.posts)
                            )
                        )
                        postsState.postValue(ApiResult.Success(posts.toList()))
                    }

                    loadData()

                }

                is ApiResult.Failure -> {
                    loading.postValue(false)
                    postsState.postValue(ApiResult.Failure(result.error))
                }
            }
        }
    }

    fun loadData() {
        requestedPage = loadedPage

        ioScope.launch {
            when (val result = repository.fetchPosts(page = requestedPage)) {

                is ApiResult.Success -> {
                    // On page 1 only the popular-posts header survives, so a refresh replaces old
                    // daily posts instead of appending to them.
                    if (loadedPage == 1) {
                        val old = posts.firstOrNull { it.viewType == 1 }
                        posts.clear()
                        posts = posts.toMutableList()
                        old?.let { posts.add(it) }
                    }
                    val newList = result.data.posts.map {
                        NewsFeedModel(
                            viewType = 3,
                            data = FeedItem.DailyPost(it)
                        )
                    }
                    posts.addAll(newList)
                    // hasMore is true only when this page came back empty; loadedPage then stays
                    // put, so the next call asks for the same page again. Example: page 2 with 10
                    // posts sets loadedPage to 3.
                    hasMore = result.data.posts.isEmpty()
                    if (!hasMore) loadedPage++
                    loading.postValue(false)
                    postsState.postValue(ApiResult.Success(posts.toList()))
                }

                is ApiResult.Failure -> {
                    loading.postValue(false)
                    postsState.postValue(ApiResult.Failure(result.error))
                }
            }
        }
    }


    fun updatePost(id: Int) {
        loading.postValue(true)

        ioScope.launch {
            val result = repository.fetchPost(id)

            // Success or failure is forwarded unchanged.
            postDetailState.postValue(result)
            loading.postValue(false)
        }
    }
}
