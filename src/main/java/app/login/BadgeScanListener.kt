package app.login

/**
 * What a login task (userLoginTask) tells the screen that started it: the login call starts, it
 * has returned, and, after a failed login once its error is shown, that the screen may take the
 * next attempt.
 */
interface BadgeScanListener {
    fun onPreLogin()

    fun onPostLogin()

    fun onLoginDone()
}
