/*
 * A one-argument Kotlin function that maps a scan mode to whether it is mode 2 and writes the
 * result into the given live data.
 */
package app.lead.ui;

import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class NfcModeObserver extends Lambda implements Function1 {
 public final MediatorLiveData<Boolean> $liveData;

 @Override
 public Object invoke(Object value) {
  this.update((Integer)value);
  return Unit.INSTANCE;
 }

 public void update(Integer scanMode ) {
  // Null is checked first, so unboxing for the comparison never fails, and null gives false.
  this.$liveData.setValue(scanMode != null && scanMode == 2);
 }

 public NfcModeObserver(MediatorLiveData<Boolean> liveData) {
  super(1);
  this.$liveData = liveData;
 }
}
