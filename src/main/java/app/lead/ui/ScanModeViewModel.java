/*
 * Holds the current scan mode and derives from it a label string and one on/off value per mode,
 * alongside three feature flags. The constructor wires four MediatorLiveData objects to the single
 * scanMode source, each fed through its own observer. Writing scanMode therefore updates all four
 * once they are observed. scanMode starts with no value, so the derived values stay unset until it
 * is written.
 */
package app.lead.ui;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ScanModeViewModel extends ViewModel
{
	/**
	 * ScanLabelObserver uses this context to look up the label strings.
	 */
	public final Context context;
	public final MutableLiveData<Boolean> flagOne;
	public final MutableLiveData<Boolean> flagTwo;
	public final MutableLiveData<Boolean> flagThree;
	// 0 = camera, 1 = BCS, 2 = NFC
	public final MutableLiveData<Integer> scanMode;
	public final LiveData<String> scanLabel;
	public final LiveData<Boolean> bcsEnabled;
	public final LiveData<Boolean> cameraEnabled;
	public final LiveData<Boolean> nfcEnabled;

	public ScanModeViewModel(Context context, boolean scanOnlyFeature, boolean nfcEnabledFeature)
	{
		super();

		this.context = context;
		flagOne = new MutableLiveData<>();
		flagTwo = new MutableLiveData<>();
		flagThree = new MutableLiveData<>();
		scanMode = new MutableLiveData<>();

		final MediatorLiveData scanLabel = new MediatorLiveData();
		final ScanLabelObserver onChanged = new ScanLabelObserver(scanLabel, this);
		// Each lambda hands the new scanMode value to its observer's invoke, which does the
		// mapping.
		scanLabel.addSource((LiveData) this.scanMode, value -> onChanged.invoke(value));
		this.scanLabel = (LiveData)scanLabel;
		final MediatorLiveData bcsEnabled = new MediatorLiveData();
		final BcsModeObserver bcsObserver = new BcsModeObserver(bcsEnabled);
		bcsEnabled.addSource((LiveData)this.scanMode, value -> bcsObserver.invoke(value));
		this.bcsEnabled = (LiveData)bcsEnabled;
		final MediatorLiveData cameraEnabled = new MediatorLiveData();
		final CameraModeObserver cameraObserver = new CameraModeObserver(cameraEnabled);
		cameraEnabled.addSource((LiveData)this.scanMode, value -> cameraObserver.invoke(value));
		this.cameraEnabled = (LiveData)cameraEnabled;
		final MediatorLiveData nfcEnabled = new MediatorLiveData();
		final NfcModeObserver nfcObserver = new NfcModeObserver(nfcEnabled);
		nfcEnabled.addSource((LiveData)this.scanMode, value -> nfcObserver.invoke(value));
		this.nfcEnabled = (LiveData)nfcEnabled;
		// flagOne takes scanOnlyFeature and flagTwo takes nfcEnabledFeature; flagThree is not set
		// here and stays without a value until a caller writes it.
		this.flagOne.setValue(scanOnlyFeature);
		this.flagTwo.setValue(nfcEnabledFeature);
	}

	public final MutableLiveData<Boolean> getFlagTwo()
	{
		return this.flagTwo;
	}

	public final LiveData<Boolean> getBcsEnabled()
	{
		return this.bcsEnabled;
	}

	public final LiveData<Boolean> getCameraEnabled()
	{
		return this.cameraEnabled;
	}

	public final MutableLiveData<Boolean> getFlagOne()
	{
		return this.flagOne;
	}

	public final LiveData<Boolean> getNfcEnabled()
	{
		return this.nfcEnabled;
	}

	/**
	 * Returned as mutable so callers can pick the mode; for example, setting 2 makes nfcEnabled
	 * true, the other two flags false, and the label the nfcScan string.
	 */
	public final MutableLiveData<Integer> getScanMode()
	{
		return this.scanMode;
	}

	public final LiveData<String> getScanLabel()
	{
		return this.scanLabel;
	}

	public final MutableLiveData<Boolean> getFlagThree()
	{
		return this.flagThree;
	}
}
