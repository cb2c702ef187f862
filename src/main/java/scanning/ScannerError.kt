package scanning

/**
 * Thrown by the Zebra ScannerController when the scanner can't be reached or isn't ready.
 */
class ScannerError(message: String) : RuntimeException(message)
