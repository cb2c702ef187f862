/*
 * Holds the login screen state in LiveData and runs a login attempt. attemptLogin checks for a
 * running auth task and a missing username, reports an offline failure at once, and otherwise
 * marks an auth task active and calls userLoginTask in viewModelScope. It passes a
 * LoginAttemptCallback that writes form visibility and the attempt flags back into this view
 * model. All writes use setValue, so these methods must be called on the main thread.
 */
package app.login

import androidx.lifecycle.viewModelScope
import app.data.AppPreferences
import app.data.NetworkStatus
import app.logging.LogcatLogger
import com.zenlavo.zenrazo.CalroNiaApp
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginCredentialsViewModel(
    private val logMeEasy: LogcatLogger,
    applicationStateUtil: AppPreferences,
    lowerEnv: Boolean,
    private val appContext: CalroNiaApp
): androidx.lifecycle.ViewModel() {

    val usernameLiveData = androidx.lifecycle.MutableLiveData<String>()
    val animationDoneLiveData = androidx.lifecycle.MutableLiveData(false)
    val authTaskLiveData = androidx.lifecycle.MutableLiveData(false)
    val loginFormVisibleLiveData = androidx.lifecycle.MutableLiveData(true)
    val loadingLiveData = androidx.lifecycle.MutableLiveData(false)
    val attemptingLoginLiveData = androidx.lifecycle.MutableLiveData(false)
    val appVersionLiveData = androidx.lifecycle.MutableLiveData("3.54")

    /**
     * onLoginDone (a failed login) shows the form again and clears the attempt and auth flags,
     * which lets attemptLogin run again.
     */
    internal class LoginAttemptCallback
        (private val viewModel: LoginCredentialsViewModel) : BadgeScanListener {
        override fun onLoginDone() {
            viewModel.loginFormVisibleLiveData.setValue(true)
            viewModel.attemptingLoginLiveData.setValue(false)
            viewModel.authTaskLiveData.setValue(false)
        }

        // Hides the form for the length of the login. onLoginDone shows it again.
        override fun onPreLogin() {
            viewModel.loginFormVisibleLiveData.setValue(false)
        }

        override fun onPostLogin() { }
    }

    /**
     * backgroundDispatcher goes unchanged to userLoginTask, so a caller can supply a different
     * dispatcher. attemptingLoginLiveData becomes true before any check runs.
     */
    fun attemptLogin(loginCallbacks: LoginCallbacks, backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO) {
        attemptingLoginLiveData.setValue(true)
        logMeEasy.LogMeEasy(16, "LoginCredentials attemptLogin", false)
        // Only one auth task runs at a time. The flag is cleared by onLoginDone or by the offline
        // branch.
        if (authTaskLiveData.value == true) {
            logMeEasy.LogMeEasy(1, "Auth task already exists, not logging in", false)
            return
        }

        val username: String = usernameLiveData.value ?: return

        // Offline is reported at once with code 1, and no coroutine is started.
        if (!NetworkStatus.isConnected(appContext)) {
            authTaskLiveData.setValue(false)
            loginCallbacks.onAuthenticationFailure(1)
            attemptingLoginLiveData.setValue(false)
        } else
            viewModelScope.launch {
                // The flag is set inside the coroutine, which viewModelScope cancels when the view
                // model is cleared.
                authTaskLiveData.setValue(true)
                userLoginTask(username, loginCallbacks, LoginAttemptCallback(this@LoginCredentialsViewModel), backgroundDispatcher)
            }
    }

    fun markAnimationDone() {
        animationDoneLiveData.setValue(true)
    }

    fun setLoading(loading: Boolean) {
        loadingLiveData.setValue(loading)
    }
}
