/*
 * Runs account activation through the login controller on a background dispatcher and turns the
 * outcome into an integer code. It also holds the gatherer and exhibitor names plus enabled and
 * in-progress flags for the screen.
 */
package app.login

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errors.ActivationException
import com.zenlavo.zenrazo.ui.login.controller.LoginController
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class LoginActivateViewModel(
  gathererName: String,
  exhibitorName: String,
  private val accessCode: String,
  private val activationCode: String?,
  private val loginController: LoginController,
) : ViewModel() {
  val gathererName = MutableLiveData(gathererName)
  val exhibitorName = MutableLiveData(exhibitorName)
  val enabled = MutableLiveData(true)
  val inProgress = MutableLiveData(false)

  /**
   * The work runs in viewModelScope, so clearing the ViewModel cancels it and this await then
   * throws CancellationException instead of returning a code.
   */
  suspend fun activate(dispatcher: CoroutineDispatcher = Dispatchers.IO): Int {
    return viewModelScope.async {
      val exceptionCode = activateTask(dispatcher)
      // Only logs when the "CalroNia" tag is enabled at DEBUG.
      if (Log.isLoggable("CalroNia", Log.DEBUG)) {
        Log.d("CalroNia", "finished activating: $exceptionCode")
      }
      exceptionCode
    }.await()
  }

  //noinspection UsePropertyAccessSyntax
  @Suppress("BlockingMethodInNonBlockingContext")
  private suspend fun activateTask(dispatcher: CoroutineDispatcher): Int = withContext(dispatcher) {
    // 0 means success. 3 means activation finished but left no device configuration. Any
    // ActivationException yields its own code().
    var exceptionCode = 0
    try {
      loginController.activate(activationCode, accessCode)
      // no device configuration after activation
      if (loginController.deviceConfiguration == null) {
        exceptionCode = 3
      }
    } catch (e: ActivationException) {
      exceptionCode = e.code()
    }
    exceptionCode
  }
}
