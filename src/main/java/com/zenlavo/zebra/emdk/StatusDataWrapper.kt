/*
 * Wraps a scanner state, converting raw EMDK status data through StatusMapper.
 */
package com.zenlavo.zebra.emdk

import com.symbol.emdk.barcode.StatusData

data class StatusDataWrapper(val state: ScannerStatus) {
	constructor(zebraStatusData: StatusData) : this(StatusMapper.getStatus(zebraStatusData))
}
