/*
 * Holds an error code plus the exhibitor name and person name tied to it, readable by other code
 * but settable only here; two constants name codes.
 */
package com.zenlavo.zenrazo.ui.login.controller

class ErrorInfo {

    var errorCode: String? = null
        private set
    var confirmationCode: String? = null
        private set
    var exhibitorName: String? = null
        private set
    var firstName: String? = null
        private set
    var lastName: String? = null
        private set

    companion object {
        const val NOT_ACTIVATED = "NOT_ACTIVATED"
        const val NOT_ASSOCIATED = "NOT_ASSOCIATED"
    }
}
