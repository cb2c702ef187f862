/*
 * A one-argument Kotlin function that maps a scan mode to whether it is mode 1 and writes the
 * result into the given live data.
 */
package app.lead.ui;

import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class BcsModeObserver extends Lambda implements Function1 {
	public final MediatorLiveData<Boolean> $liveData;

	public void update(Integer scanMode) {
		// Null and every other mode give false.
		this.$liveData.setValue(scanMode != null && scanMode.intValue() == 1);
	}

	@Override
	public Object invoke(Object value) {
		this.update((Integer)value);
		return Unit.INSTANCE;
	}

	public BcsModeObserver(MediatorLiveData<Boolean> liveData) {
		super(1);

		this.$liveData = liveData;
	}
}
