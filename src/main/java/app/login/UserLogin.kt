/*
 * Runs one login attempt for a name. It tells the optional view that the attempt is starting on
 * the main thread, calls authenticate on the given dispatcher, then goes back to the main thread
 * to act on the outcome. The errorCode of a caught ActivationException picks which LoginCallbacks
 * method runs. On success, deviceConfiguration is read on the same dispatcher before
 * onLeavingSplashScreen is called. The local status value, set only on the main thread, decides at
 * the end whether onLoginDone is sent.
 */
package app.login

import android.util.Log
import errors.ActivationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Both authenticate and the deviceConfiguration read run on loginDispatcher, so a caller can pass
 * another dispatcher in place of Dispatchers.Default.
 */
suspend fun userLoginTask(
    loginName: String,
    loginCallback: LoginCallbacks,
    loginView: BadgeScanListener?,
    loginDispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    val status_keepScanningNext = 1
    val status_keepCredentialsNext = 2
    val status_keepLoginPage = 3
    // status starts at 0, and the outcome branches below store one of the three values above in
    // it.
    var status = 0

    withContext(Dispatchers.Main){
        loginView?.onPreLogin()
    }

    withContext(loginDispatcher){

        // Only ActivationException is caught and kept for the main-thread block; any other
        // exception from authenticate leaves this function before onPostLogin.
        var err : ActivationException? = null
        try {
            loginCallback.loginController.authenticate(loginName)
        } catch (e: ActivationException){
            err = e
        }

        withContext(Dispatchers.Main){

            // With no view, the function returns here, so no loginCallback method runs even though
            // authenticate was called.
            if(loginView == null){
                return@withContext
            }
            loginView.onPostLogin()

            if (Log.isLoggable("CalroNia", Log.DEBUG)) {
                err?.let {
                    Log.d("CalroNia","LoginCredentialsFragment login onPostExecute: status code = "+it.errorCode)
                }
            }

            if(status == status_keepCredentialsNext){
                return@withContext
            }

            if (err != null) {
                // status code 2: confirmation required, 4: login blocked
                if (err!!.errorCode == 2) {
                    // If errorInfo is null, every field passed to onCredentialsEntered is null;
                    // the last argument is always null.
                    val errorInfo = err!!.errorInfo
                    loginCallback.onCredentialsEntered(loginName,
                        errorInfo?.exhibitorName,
                        errorInfo?.firstName, errorInfo?.lastName,
                        errorInfo?.confirmationCode,
                        null)
                    status = status_keepCredentialsNext
                } else if (err!!.errorCode == 4) {
                    loginCallback.onAssociationRequired(loginName)
                    status = status_keepCredentialsNext
                } else {
                    // Any other code, for example 3, is passed to onAuthenticationFailure
                    // unchanged.
                    loginCallback.onAuthenticationFailure(err!!.errorCode)
                    status = status_keepCredentialsNext
                }
            } else {
                // login successful

                // asynchronously get the device configuration
                var deferred = async (loginDispatcher){
                    // await suspends the main-thread coroutine while this child runs on
                    // loginDispatcher, so the main thread is not blocked.
                    loginCallback.loginController.deviceConfiguration
                }

                if (status == status_keepScanningNext){
                    val result = deferred.await()
                    status = if (result != null) {
                        status_keepCredentialsNext
                    } else {
                        //on failure, stay on login page
                        status_keepLoginPage
                    }

                    // callback that login has completed (success or fail)
                    loginCallback.onLeavingSplashScreen()

                }else if (status == 0){

                    // if getting device config is successful, show the scan page next

                    val result = deferred.await()
                    // A non-null configuration gives status 1 and null gives 3;
                    // onLeavingSplashScreen runs in both cases.
                    status = if (result != null) {
                        //on success, show scanner next
                        status_keepScanningNext
                    } else {
                        //on failure, stay on login page
                        status_keepLoginPage
                    }

                    // callback that login has completed (success or fail)
                    loginCallback.onLeavingSplashScreen()

                }
            }
            // Only the three error branches set status to 2, so onLoginDone is not sent after a
            // successful authentication.
            if (status == status_keepCredentialsNext) {
                loginView.onLoginDone()
            }
        }
    }
}
