/*
 * Turns each filter map passed to invoke into one Boolean and writes it to the MediatorLiveData
 * given at construction. The Boolean is true when the qualification, veltazo or appointments entry
 * is non-null.
 */
package app.lead.ui;

import androidx.lifecycle.MediatorLiveData;

import com.zenlavo.zenrazo.ui.leads.LeadCategory;

import kotlin.Unit;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class AppliedFlagObserver
  extends Lambda
  implements Function1
{
  public final MediatorLiveData<Boolean> target;

  public AppliedFlagObserver( MediatorLiveData<Boolean> liveData)
  {
    super(1);
    target = liveData;
  }

  // True when any category has a filter value set
  public final void accept(HashMap<LeadCategory, Boolean> map) {
    // A stored FALSE counts as applied just like TRUE; only a null or absent entry counts as
    // unset.
    boolean hasApplied = (map.get(LeadCategory.QUALIFICATION) != null)
        || (map.get(LeadCategory.VELTAZO) != null)
        || (map.get(LeadCategory.APPOINTMENTS) != null);
    target.setValue(hasApplied);
  }

  @Override
  public Object invoke(Object object) {
    accept((HashMap) object);
    return Unit.INSTANCE;
  }
}
