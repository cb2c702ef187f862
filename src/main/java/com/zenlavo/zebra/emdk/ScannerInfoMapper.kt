/*
 * Copies an EMDK ScannerInfo into ScannerInfoData; a null device type yields a null type name.
 */
package com.zenlavo.zebra.emdk

import com.symbol.emdk.barcode.ScannerInfo

import scanning.ScannerInfoData

object ScannerInfoMapper {
	fun getScannerInfo(scannerInfo: ScannerInfo): ScannerInfoData =
		ScannerInfoData(scannerInfo.friendlyName, scannerInfo.deviceType?.name, scannerInfo.isConnected)
}
