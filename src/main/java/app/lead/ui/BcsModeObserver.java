package app.lead.ui;

import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function1;

import ha.z_2;
import ua.s_2;

/**
 * Maps scanMode to the BCS enabled flag for ScanModeViewModel.
 */
public final class BcsModeObserver extends s_2 implements Function1 {
	public final MediatorLiveData<Boolean> $liveData;

	/**
	 * True only for mode 1; null or any other mode gives false.
	 */
	public void update(Integer scanMode) {
		this.$liveData.n(scanMode != null && scanMode.intValue() == 1);
	}

	@Override
	public Object invoke(Object value) {
		this.update((Integer)value);
		return z_2.a;
	}

	public BcsModeObserver(MediatorLiveData<Boolean> liveData) {
		super(1);

		this.$liveData = liveData;
	}
}
