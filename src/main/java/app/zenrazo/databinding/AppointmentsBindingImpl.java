/*
 * Binds AppointmentListViewModel.isStaffView() to the visibility of animateContainer, and does
 * nothing else with the view model. It observes no LiveData, so a new value is applied only after
 * setViewModel or invalidateAll ask for a rebind. executeBindings then reads isStaffView once and
 * shows the container for staff and hides it otherwise.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenlavo.zenrazo.R;
import com.zenlavo.oss.android.views.AnimateContentChangeView;
import com.google.android.material.tabs.TabLayout;

import app.appointments.AppointmentListViewModel;

public class AppointmentsBindingImpl extends AppointmentsBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Indexes 2 to 5 are located by id. Indexes 0 and 1 are located through tags that the
    // constructor clears.
    sViewsWithIds.put(R.id.appointmentTabs, 2);
    sViewsWithIds.put(R.id.animateContentChangeView, 3);
    sViewsWithIds.put(R.id.recycler_view_appointments, 4);
    sViewsWithIds.put(R.id.sandboxPillContainer, 5);
  }

  public AppointmentsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a 6-slot array covering the two tagged views and the four id-mapped ones.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public AppointmentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observer slots: no LiveData is registered, which is why onFieldChange has no cases.
    super(bindingComponent, root, 0
        , (AnimateContentChangeView) bindings[3]
        , (TabLayout) bindings[2]
        , (RecyclerView) bindings[4]
        , (FrameLayout) bindings[1]
        , (SwipeRefreshLayout) bindings[0]
        , (View) bindings[5]
        );
    // Only the two tagged views, swipeRefresh at index 0 and animateContainer at index 1, need
    // their tags cleared.
    this.animateContainer.setTag(null);
    this.swipeRefresh.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the setup bit; together with the view model bit 0x1 it forms the 0x3 mask used in
      // executeBindings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 3 is accepted; any other id returns false.
    if (3 == variableId) {
      setViewModel((AppointmentListViewModel) variable);
    }
    else  {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(AppointmentListViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 makes the next pass read isStaffView from the new view model.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No slots are registered, so every call returns false and no rebind is requested from here.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AppointmentListViewModel viewModel = this.mViewModel;
    // 0x3 is the view model bit or the setup bit; when neither is set, the visibility is left as
    // it is.
    long viewModelFlags = dirtyFlags & 0x3L;
    int viewModelIsStaffViewViewVISIBLEViewGONE = 0;

    if (viewModelFlags != 0) {
        // read viewModel.isStaffView()
        boolean viewModelIsStaffView;
        if (viewModel != null) {
          // A plain boolean call with no observer. Changes inside the view model show up only
          // after setViewModel or invalidateAll.
          viewModelIsStaffView = viewModel.isStaffView();
        } else {
          viewModelIsStaffView = false;
        }
      if (viewModelFlags != 0) {
        if (viewModelIsStaffView) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
        // Example: a staff view keeps 0, which is View.VISIBLE. A non-staff view, or a null view
        // model treated as false, gives GONE.
        if (!viewModelIsStaffView) {
          viewModelIsStaffViewViewVISIBLEViewGONE = View.GONE;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.animateContainer.setVisibility(viewModelIsStaffViewViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
      flag 2 (0x4L): viewModel.isStaffView() ? View.VISIBLE : View.GONE
      flag 3 (0x8L): viewModel.isStaffView() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
