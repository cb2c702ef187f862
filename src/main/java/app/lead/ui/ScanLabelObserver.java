/*
 * A one-argument Kotlin function that turns a scan mode into a label string, read from the view
 * model's context, and writes it into the given live data.
 */
package app.lead.ui;

import androidx.lifecycle.MediatorLiveData;

import com.zenlavo.zenrazo.R;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ScanLabelObserver extends Lambda implements Function1 {
	public final MediatorLiveData<String> $liveData;
	public final ScanModeViewModel viewModel;

	public void update(Integer scanMode) {
		// Mode 2 gives the nfcScan string, 1 gives bcsScan, and anything else, including null and
		// 0, gives cameraScan.
		this.$liveData.setValue(scanMode != null && scanMode == 2 ? this.viewModel.context.getString(R.string.nfcScan) : (scanMode != null && scanMode == 1 ? this.viewModel.context.getString(R.string.bcsScan) : this.viewModel.context.getString(R.string.cameraScan)));
	}

	@Override
	public Object invoke(Object value) {
		this.update((Integer)value);
		return Unit.INSTANCE;
	}

	public ScanLabelObserver(MediatorLiveData<String> liveData, ScanModeViewModel viewModel) {
		super(1);
		this.$liveData = liveData;
		this.viewModel = viewModel;
	}
}
