package errors

import com.zenlavo.zenrazo.ui.login.controller.ErrorInfo
import java.io.IOException

/**
 * A failed login or activation. The code says why: 1 no network, 2 device not activated, 3 general
 * failure, 4 confirmation code not associated, 5 no ticket encryption secrets, 6 access refused.
 * It is an IOException because the auth client's interceptor throws it from inside the call.
 */
class ActivationException @JvmOverloads constructor(
    val errorCode: Int,
    val errorInfo: ErrorInfo? = null,
    cause: Throwable? = null
) : IOException("activation failed with code $errorCode", cause) {

    fun code(): Int = errorCode
}
