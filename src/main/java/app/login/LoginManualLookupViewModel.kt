/*
 * Sends a typed confirmation code, with the stored access code, to lookupTask in viewModelScope;
 * lookupTask reports the result through the given callbacks.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LoginManualLookupViewModel(private val accessCode: String) : ViewModel() {
  val errorMessage = MutableLiveData<String>().apply { value = "" }
  val loading = MutableLiveData(false)

  fun submitConfirmationCode(confirmationCode: String, loginCallbacks: LoginCallbacks) {
    viewModelScope.launch {
      lookupTask(confirmationCode, accessCode, loginCallbacks)
    }
  }
}
