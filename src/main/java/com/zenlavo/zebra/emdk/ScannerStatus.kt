package com.zenlavo.zebra.emdk

/**
 * State of the Zebra scanner as the app sees it; UNKNOWN for a state it does not know.
 */
enum class ScannerStatus {
	IDLE,
	WAITING,
	SCANNING,
	DISABLED,
	ERROR,
	UNKNOWN
}
