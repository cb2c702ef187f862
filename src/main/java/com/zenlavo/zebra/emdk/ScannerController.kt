/*
 * Drives one EMDK barcode imager: initScanner requests the EMDK manager, and its onOpened callback
 * picks a connected imager, attaches the data and status listeners, sets initialized and selects
 * the hard trigger. Once enableScanner has run, every IDLE status submits the next read, so reads
 * repeat until disabled; softScan only sets a flag that makes that next read a single
 * soft-triggered one. Decoded data, every status and caught scanner exceptions go to the optional
 * onData, onStatus and onError callbacks. close tears the scanner down and releases the manager.
 */
package com.zenlavo.zebra.emdk

import android.content.Context

import com.symbol.emdk.EMDKManager
import com.symbol.emdk.EMDKResults
import com.symbol.emdk.barcode.BarcodeManager
import com.symbol.emdk.barcode.Scanner
import com.symbol.emdk.barcode.ScannerException
import com.symbol.emdk.barcode.ScannerInfo
import com.symbol.emdk.barcode.StatusData

import java.io.Closeable

import scanning.ScannerError
import scanning.ScannerInfoData

class ScannerController @JvmOverloads constructor(
	var onData: ((ScanDataWrapper) -> Unit)? = null,
	var onStatus: ((StatusDataWrapper) -> Unit)? = null,
	var onError: ((Throwable) -> Unit)? = null
) : Closeable {

	private var emdkManager: EMDKManager? = null
	private var barcodeManager: BarcodeManager? = null
	private var scanner: Scanner? = null
	/**
	 * Becomes true only inside onOpened when an imager was found; enableScanner, disableScanner
	 * and softScan throw a ScannerError while it is false.
	 */
	var initialized = false
		private set
	private var isEnabled = false
	/**
	 * Read and cleared by the next IDLE status, which then arms SOFT_ONCE instead of HARD.
	 */
	private var doSoftScan = false
	
	private val dataListener = Scanner.DataListener { scanDataCollection ->
		onData?.invoke(ScanDataWrapper(scanDataCollection))
	}
	
	private val statusListener = Scanner.StatusListener { statusData ->
		when (statusData.state) {
			StatusData.ScannerStates.IDLE -> {
				// Scanner is idle & ready, submit a read.
				if (initialized && isEnabled) {
					try {
						// Short pause before the next read
						try {
							Thread.sleep(100)
						} catch (e: InterruptedException) {
						}
						
						// A pending soft scan switches the trigger to fire once
						if (doSoftScan) {
							doSoftScan = false
							scanner?.triggerType = Scanner.TriggerType.SOFT_ONCE
						}
						else {
							scanner?.triggerType = Scanner.TriggerType.HARD
						}
						
						// Skips read() when one is already queued, for instance one started by
						// startScan.
						if (scanner != null && !scanner!!.isReadPending) {
							scanner!!.read()
						}
					} catch (e: ScannerException) {
						onError?.invoke(e)
					}
				}
			}
			else -> {}
		}
		// Forwarded for every state, after any IDLE re-arming above.
		onStatus?.invoke(StatusDataWrapper(statusData))
	}
		
	private fun deInitScanner() {
		// Cleared first so an IDLE status arriving during teardown does not submit another read.
		initialized = false
		scanner?.apply {
			try {
				cancelRead()
				disable()
			} catch (e: ScannerException) {
				onError?.invoke(e)
			}
			
			// Each teardown step has its own try so that a failure still lets the later steps and
			// the reset of scanner run.
			try {
				removeDataListener(dataListener)
				removeStatusListener(statusListener)
			} catch (e: Exception) {
				onError?.invoke(e)
			}
			
			try {
				release()
			} catch (e: ScannerException) {
				onError?.invoke(e)
			}
		}
		scanner = null
	}
	
	private fun startScan() {
		// Checks both the controller's flag and the device's own enabled state.
		if (!isEnabled || scanner == null || !scanner!!.isEnabled) {
			throw ScannerError("Scanner not enabled")
		}
		
		scanner!!.apply {
			// With a read pending, the call cancels it instead of reading, leaving doSoftScan for
			// the IDLE handler to apply on the next read it submits.
			if (isReadPending) {
				cancelRead()
			}
			else {
				read()
			}
		}
	}
	
	override fun close() {
		deInitScanner()
		emdkManager?.release()
	}
	
	/**
	 * Disable Scanning
	 * Throws a ScannerError if the scanner hasn't been initialized
	 */
	fun disableScanner() {
		if (!initialized) {
			throw ScannerError("Scanner not initialized")
		}
		isEnabled = false
		scanner?.disable()
	}
	
	/**
	 * Enable Scanning
	 * Throws a ScannerError if the scanner hasn't been initialized
	 */
	fun enableScanner() {
		if (!initialized) {
			throw ScannerError("Scanner not initialized")
		}
		isEnabled = true
		scanner?.enable()
	}
	
	fun getScannerInfo(): ScannerInfoData? {
		return scanner?.scannerInfo?.let {
			ScannerInfoMapper.getScannerInfo(it)
		}
	}
	
	/**
	 * Initialize the Scanner
	 * By default, the scanner is in hard trigger mode and reads indefinitely until stopped
	 */
	@JvmOverloads
	fun initScanner(context: Context, onInit: (() -> Unit)? = null) {
		// Only a completed initialization makes this a no-op; before onOpened has run, a second
		// call requests another manager.
		if (initialized) {
			return
		}
		
		// initialized is set later inside onOpened, so it can still be false after this call
		// returns successfully.
		val results = EMDKManager.getEMDKManager(context, object: EMDKManager.EMDKListener {
			override fun onOpened(manager: EMDKManager?) {
				emdkManager = manager
				barcodeManager = manager?.getInstance(EMDKManager.FEATURE_TYPE.BARCODE) as BarcodeManager
				
				if (scanner == null && barcodeManager != null) {
					val imagers = barcodeManager!!.supportedDevicesInfo
					// Takes the first device that is both connected and an imager; other device
					// types are ignored.
					val connectedImager = imagers?.firstOrNull() {
						it.isConnected &&
								it.getDeviceType() == ScannerInfo.DeviceType.IMAGER
					}
					scanner = barcodeManager!!.getDevice(connectedImager)
					try {
						if (scanner != null) {
							scanner!!.addDataListener(dataListener)
							scanner!!.addStatusListener(statusListener)
						}
					} catch (e: ScannerException) {
						onError?.invoke(e)
					}
				}
				
				// A ScannerException while adding listeners leaves scanner set, so initialization
				// still completes here.
				if (scanner == null) {
					onError?.invoke(ScannerError("Failed to get a connected imager"))
				}
				else {
					initialized = true
					// onInit runs before the trigger type is set to HARD.
					onInit?.invoke()
					scanner?.triggerType = Scanner.TriggerType.HARD
				}
			}
			
			override fun onClosed() {
				barcodeManager = null
				emdkManager?.release()
				emdkManager = null
			}
		})
		
		if (results.statusCode != EMDKResults.STATUS_CODE.SUCCESS) {
			throw ScannerError("Couldn't get EMDK manager")
		}
	}
	
	/**
	 * Perform a soft scan
	 * Throws a ScannerError if the scanner hasn't been initialized
	 */
	fun softScan() {
		if (!initialized) {
			throw ScannerError("Scanner not initialized")
		}
		
		if (scanner != null) {
			try {
				doSoftScan = true
				startScan()
			} catch (t: Exception) {
				doSoftScan = false
				// The flag is cleared on any failure; exceptions other than these two types are
				// rethrown.
				if (t is ScannerException || t is ScannerError) {
					onError?.invoke(t)
				}
				else {
					throw t
				}
			}
		}
	}
}
