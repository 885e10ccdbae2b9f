package app.viewmodel

class FacebookAuthCoroutine(
    private val authViewModel: AuthViewModel,
    private val accessToken: String
) {
    suspend operator fun invoke() {
        val result = authViewModel.repository.checkPhone(accessToken)
        // The result is posted before loading is cleared. Loading is never set here.
        authViewModel.loginResult.postValue(result)
        authViewModel.loading.postValue(false)
    }
}
