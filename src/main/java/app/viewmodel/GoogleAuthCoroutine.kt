/*
 * Coroutine body that signs in with a Google ID token and name through the repository, posting the
 * result to registerResult before clearing loading.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

class GoogleAuthCoroutine(
    private val authViewModel: AuthViewModel,
    private val idToken: String,
    private val firstName: String,
    private val lastName: String
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = authViewModel.repository.signInGmail(idToken, firstName, lastName)
        authViewModel.registerResult.postValue(result)
        authViewModel.loading.postValue(false)
    }
}
