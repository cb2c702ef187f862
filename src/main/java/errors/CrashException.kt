/*
 * Defines an AppException subtype that carries only a message string.
 */
package errors

class CrashException(message: String) : AppException(message) {
    companion object
}
