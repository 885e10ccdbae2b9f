package app.viewmodel

class GoogleAuthCoroutine(
    private val authViewModel: AuthViewModel,
    private val idToken: String,
    private val email: String,
    private val name: String
) {
    suspend operator fun invoke() {
        val result = authViewModel.repository.register(idToken, email, name)
        // registerResult is posted before loading is cleared. This never sets loading to true.
        authViewModel.registerResult.postValue(result)
        authViewModel.loading.postValue(false)
    }
}
