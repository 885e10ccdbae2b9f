/*
 * Coroutine body that signs in with a Facebook access token through the view model's repository,
 * posts the result to loginResult, then clears loading.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FacebookAuthCoroutine(
    private val authViewModel: AuthViewModel,
    private val accessToken: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = authViewModel.repository.signInFacebook(accessToken)
        authViewModel.loginResult.postValue(result)
        authViewModel.loading.postValue(false)
    }
}
