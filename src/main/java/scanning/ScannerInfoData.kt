package scanning

/**
 * What the Zebra ScannerController tells about its scanner.
 */
data class ScannerInfoData(
	val friendlyName: String?,
	val deviceType: String?,
	val isConnected: Boolean
)
