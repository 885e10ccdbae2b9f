package app.viewmodel

import kotlinx.coroutines.CoroutineScope

class GoogleAuthCoroutine(
    private val authViewModel: AuthViewModel,
    private val idToken: String,
    private val email: String,
    private val name: String
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = authViewModel.repository.signInGmail(idToken, email, name)
        // registerResult is posted before loading is cleared. This never sets loading to true.
        authViewModel.registerResult.postValue(result)
        authViewModel.loading.postValue(false)
    }
}
