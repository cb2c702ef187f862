/*
 * Maps each EMDK scanner state onto the ScannerStatus value of the same name.
 */
package com.zenlavo.zebra.emdk

import com.symbol.emdk.barcode.StatusData

object StatusMapper {
	/**
	 * Any state other than these five becomes UNKNOWN.
	 */
	fun getStatus(statusData: StatusData): ScannerStatus = when (statusData.state) {
		StatusData.ScannerStates.IDLE -> ScannerStatus.IDLE
		StatusData.ScannerStates.WAITING -> ScannerStatus.WAITING
		StatusData.ScannerStates.SCANNING -> ScannerStatus.SCANNING
		StatusData.ScannerStates.DISABLED -> ScannerStatus.DISABLED
		StatusData.ScannerStates.ERROR -> ScannerStatus.ERROR
		else -> ScannerStatus.UNKNOWN
	}
}
