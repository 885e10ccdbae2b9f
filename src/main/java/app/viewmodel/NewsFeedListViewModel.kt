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
    private val shareResult = MutableLiveData<ApiResult<PostDetailResponse>>()
    val postsLiveData: LiveData<ApiResult<PostDetailResponse>>
    get() = shareResult

    private var posts: MutableList<Post> = mutableListOf()
    private var currentPage: Int = 1
    private var nextPage: Int = 1
    var postsResult = MutableLiveData<ApiResult<List<Post>>>()
    var endReached = false

    fun getPostDetail(postId: Int) {
        loading.value = true
        ioScope.launch {
            val result = repository.getUser(postId)
            shareResult.value = result
            loading.value = false
        }
    }

    fun loadData() {
        
        // nextPage only advances after a non-empty page, so a failed or empty page is fetched
        // again on the next call.
        currentPage = nextPage
        // Only the first page shows the loading indicator. Later pages load without it.
        if(currentPage == 1){
            loading.postValue(true)
        }

        ioScope.launch {
            val result = repository.getDailyPost(currentPage)
            if (result is ApiResult.Success) {
                // On the first page the list starts empty instead of appending to earlier posts.
                if (nextPage == 1) {
                    posts = mutableListOf()
                }
                posts.addAll(result.data!!.posts)
                // An empty page marks the end. For example, if pages 1 and 2 return posts,
                // nextPage ends at 3.
                endReached = result.data.posts.isEmpty()

                if (!endReached) {
                    nextPage++
                }

                loading.value = false
                // toList publishes a copy, so later addAll calls do not change a list observers
                // already hold.
                postsResult.value = ApiResult.Success(posts.toList())

            } else if (result is ApiResult.Failure) {
                loading.value = false
                postsResult.value = ApiResult.Failure(result.error)
            }
        }
    }

    /**
     * Fetches the first page as soon as the view model is created.
     */
    init {
        loadData()
    }
}
