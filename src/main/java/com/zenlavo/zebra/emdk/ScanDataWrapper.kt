/*
 * Flattens an EMDK scan collection into the list of its decoded strings.
 */
package com.zenlavo.zebra.emdk

import com.symbol.emdk.barcode.ScanDataCollection

data class ScanDataWrapper(val stringScanDataCollection: List<String>) {
	constructor(zebraScanData: ScanDataCollection) : this(zebraScanData.scanData.map { it.data })
}
