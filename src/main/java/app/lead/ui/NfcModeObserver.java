package app.lead.ui;

import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function1;

import ha.z_2;
import ua.s_2;

/**
 * Maps scanMode to the NFC enabled flag.
 */
public final class NfcModeObserver extends s_2 implements Function1 {
 public final MediatorLiveData<Boolean> $liveData;

 @Override
 public Object invoke(Object value) {
  this.update((Integer)value);
  return z_2.a;
 }

 public void update(Integer scanMode ) {
  // True only for mode 2. The null check prevents unboxing a null.
  this.$liveData.n(scanMode != null && scanMode == 2);
 }

 public NfcModeObserver(MediatorLiveData<Boolean> liveData) {
  super(1);
  this.$liveData = liveData;
 }
}
