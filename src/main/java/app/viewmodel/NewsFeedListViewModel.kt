/*
 * Pages through popular posts from ApiService, adds each successful page to one list and
 * republishes the whole list. It also refreshes single posts on request. Loading starts in init,
 * and each later load call fetches the page held in page. Results and errors reach the screen
 * through LiveData, and loading is set to false after every response.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.base.ApiResult
import app.api.base.ApiService
import app.api.response.LikeResponse
import app.api.response.Post
import app.api.response.PostDetailResponse
import kotlinx.coroutines.launch

internal class NewsFeedListViewModel(val repository: ApiService) : BaseViewModel() {

    val likeResult = MutableLiveData<ApiResult<LikeResponse>>()
    private val postItemResult = MutableLiveData<ApiResult<PostDetailResponse>>()
    val postItemLiveData: LiveData<ApiResult<PostDetailResponse>>
    get() = postItemResult

    /**
     * Holds every page fetched since page 1; it is reset when a page-1 response succeeds.
     */
    private var postList: MutableList<Post> = mutableListOf()
    var currentPage: Int = 1
    var page: Int = 1
    var posts = MutableLiveData<ApiResult<List<Post>>>()
    var isLastPage = false

    fun updatePost(postId: Int) {
        loading.value = true
        ioScope.launch {
            val result = repository.fetchPost(postId)
            postItemResult.postValue(result)
            loading.postValue(false)
        }
    }

    fun load() {
        
        // page only advances after a non-empty page, so a failed or empty page is fetched
        // again on the next call.
        currentPage = page
        // Only the first page shows the loading indicator; later pages load without it.
        if(currentPage == 1){
            loading.postValue(true)
        }

        ioScope.launch {
            val result = repository.fetchPopularPosts(currentPage)
            if (result is ApiResult.Success) {
                if (page == 1) {
                    postList = mutableListOf()
                }
                postList.addAll(result.data!!.posts)
                // An empty page marks the end. For example, if pages 1 and 2 return posts,
                // page ends at 3.
                isLastPage = result.data.posts.isEmpty()

                if (!isLastPage) {
                    page++
                }

                loading.postValue(false)
                // A copy is posted, so observers never hold the list that later pages keep adding
                // to.
                posts.postValue(ApiResult.Success(postList.toList()))

            } else if (result is ApiResult.Failure) {
                loading.postValue(false)
                posts.postValue(ApiResult.Failure(result.error))
            }
        }
    }

    init {
        load()
    }
}
