/*
 * Holds authentication results as LiveData and fills them from the repository on the
 * main-dispatcher scope that BaseViewModel provides. The phone and region actions set the shared
 * loading flag before launching. Their coroutine clears the flag after the repository call,
 * whether the call returned or threw. An exception is printed and leaves the result LiveData as it
 * was.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.base.ApiResult
import app.api.base.ApiService
import app.api.response.AuthResponse
import kotlinx.coroutines.launch

class AuthViewModel(val repository: ApiService) : BaseViewModel() {
    val loginResult = MutableLiveData<ApiResult<AuthResponse>>()

    val registerResult = MutableLiveData<ApiResult<AuthResponse>>()

    val regionResult = MutableLiveData<ApiResult<AuthResponse>>()

    val phoneResult = MutableLiveData<ApiResult<AuthResponse>>()

    fun submitPhoneNumber(userId: Int, phoneNumber: String) {
        loading.value = true

        uiScope.launch {
            try {
                phoneResult.value = repository.updatePhone(
                    userId, phoneNumber
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Runs after the catch, so loading clears on failure too; setting value directly works
            // because uiScope runs on Dispatchers.Main.
            loading.value = false
        }
    }

    fun updateRegion(token: String, country: String) {
        loading.value = true

        uiScope.launch {
            try {
                regionResult.value = repository.saveRegion(
                    token, country
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            loading.value = false
        }
    }

    /**
     * Google sign-in: the account's missing given or family name is sent as an empty string.
     */
    fun GoogleLoginCall(idToken: String, firstName: String?, lastName: String?) {
        loading.value = true
        uiScope.launch(block = GoogleAuthCoroutine(this, idToken, firstName.orEmpty(), lastName.orEmpty()))
    }
}
