package errors

/** Generic exception for the app */
open class AppException(message: String) : RuntimeException(message) {
    /**
     * The empty companion object lets extension functions be called as AppException.name.
     */
    companion object
}
