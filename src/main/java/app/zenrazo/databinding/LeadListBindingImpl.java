/*
 * Keeps four views of the lead list screen in step with six LiveData values of a
 * LeadFilterViewModel. Three string values become the text of filtersButton, submitButton and
 * leadListButton, and three boolean values decide the visibility of leadListButton, headerTitle
 * and filtersButton. Observer callbacks and setViewModel set bits in mDirtyFlags under the object
 * lock and ask for a rebind. executeBindings then takes and clears the bits, re-reads and
 * re-registers only the LiveData whose bits are set, and applies the results.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.zenrazo.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.lead.ui.LeadFilterViewModel;

public class LeadListBindingImpl extends LeadListBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Indexes 6 to 9 are located by id; indexes 0 to 5 are located through tags cleared in the
    // constructor.
    sViewsWithIds.put(R.id.filtersContainer, 6);
    sViewsWithIds.put(R.id.headerDivider, 7);
    sViewsWithIds.put(R.id.lead_list, 8);
    sViewsWithIds.put(R.id.sandboxPillContainer, 9);
  }
  /**
   * Index 0, the root ConstraintLayout, is kept here because the base class has no field of that
   * type for it.
   */
  public final ConstraintLayout rootLayout;

  public LeadListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a 10-slot array, indexes 0 to 9.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public LeadListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Six observer slots, 0 to 5, match the six LiveData registered in executeBindings.
    super(bindingComponent, root, 6
        , (AppCompatButton) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (AppCompatButton) bindings[2]
        , (LinearLayout) bindings[6]
        , (View) bindings[7]
        , (RecyclerView) bindings[8]
        , (AppCompatButton) bindings[1]
        , (FrameLayout) bindings[5]
        , (View) bindings[9]
        );
    // The tags were only needed by mapBindings to locate these views.
    this.filtersButton.setTag(null);
    this.headerTitle.setTag(null);
    this.leadListButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.submitButton.setTag(null);
    this.filtersContainer.setTag(null);
    // Links the root to this binding so the binding can be found from the view.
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
      // The setup bit 0x80 is part of every mask tested in executeBindings, so the first pass
      // reads all six values.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 4 is accepted; any other id returns false.
    if (4 == variableId) {
      setViewModel((LeadFilterViewModel) variable);
    }
    else  {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(LeadFilterViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x40 is in every mask, so all six LiveData are re-read and their observers moved to
      // the new view model.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids follow the registration order in executeBindings: 0 appointments label, 1 preference set
    // (literature documents), 2 qualification label, 3 applied filters, 4 app enabled, 5 literature
    // label.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitle((androidx.lifecycle.MediatorLiveData<String>) object, fieldId);
      case 1 :
        return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelSubtitleText((androidx.lifecycle.MediatorLiveData<String>) object, fieldId);
      case 3 :
        return onChangeViewModelFiltersVisible((androidx.lifecycle.MediatorLiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      case 5 :
        return onChangeViewModelCount((androidx.lifecycle.MediatorLiveData<String>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModelFiltersVisible(androidx.lifecycle.MediatorLiveData<Boolean> ViewModelFiltersVisible, int fieldId) {
    // Only BR._all, as sent by LiveData observers, marks a change. Each handler sets 1 shifted
    // left by its slot: 0x8 for slot 3.
    if (fieldId == com.zenlavo.zenrazo.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
    if (fieldId == com.zenlavo.zenrazo.BR._all) {
      synchronized(this) {
        // Slot 4, bit 0x10, belongs to the 0xd0 mask that sets filtersButton's visibility.
        mDirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeViewModelTitle(androidx.lifecycle.MediatorLiveData<String> ViewModelTitle, int fieldId) {
    if (fieldId == com.zenlavo.zenrazo.BR._all) {
      synchronized(this) {
        // Slot 0, bit 0x1, belongs to the 0xc1 mask for filtersButton's text.
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData<Boolean> ViewModelSubtitle, int fieldId) {
    if (fieldId == com.zenlavo.zenrazo.BR._all) {
      synchronized(this) {
        // Slot 1, bit 0x2, belongs to the 0xc2 mask for leadListButton's visibility.
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeViewModelCount(androidx.lifecycle.MediatorLiveData<String> ViewModelCount, int fieldId) {
    if (fieldId == com.zenlavo.zenrazo.BR._all) {
      synchronized(this) {
        // Slot 5, bit 0x20, belongs to the 0xe0 mask for leadListButton's text.
        mDirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeViewModelSubtitleText(androidx.lifecycle.MediatorLiveData<String> ViewModelSubtitleText, int fieldId) {
    if (fieldId == com.zenlavo.zenrazo.BR._all) {
      synchronized(this) {
        // Slot 2, bit 0x4, belongs to the 0xc4 mask for submitButton's text.
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed in one locked step, so a change during the pass sets fresh
      // bits for another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LeadFilterViewModel viewModel = this.mViewModel;
    int viewModelQualificationAppliedLabelViewVISIBLEViewGONE;
    String viewModelVeltazoAppliedLabel;
    String viewModelAppointmentsAppliedLabel;
    String viewModelLeadListLabel;
    int viewModelIsAppEnabledViewVISIBLEViewGONE;
    int viewModelHasAppliedFiltersViewVISIBLEViewGONE;

    // 0xff covers the six LiveData bits plus 0x40 and 0x80; when none are set, every value takes
    // its default and no setter runs.
    if ((dirtyFlags & 0xffL) != 0) {
      if ((dirtyFlags & 0xc1L) != 0) {
        // read viewModel.getAppointmentsAppliedLabel()
        LiveData viewModelAppointmentsAppliedLabelLiveData;
        if (viewModel != null) {
          viewModelAppointmentsAppliedLabelLiveData = viewModel.getAppointmentsAppliedLabel();
        } else {
          viewModelAppointmentsAppliedLabelLiveData = null;
        }
        // Moves observer slot 0 to this LiveData, or detaches it when the LiveData is null.
        updateLiveDataRegistration(0, viewModelAppointmentsAppliedLabelLiveData);
        if (viewModelAppointmentsAppliedLabelLiveData != null) {
          viewModelAppointmentsAppliedLabel = (String) viewModelAppointmentsAppliedLabelLiveData.getValue();
        } else {
          viewModelAppointmentsAppliedLabel = null;
        }
      } else {
        viewModelAppointmentsAppliedLabel = null;
      }
      long isAppEnabledFlags = dirtyFlags & 0xc2L;
      // Preset to GONE, so the getIsAppEnabled branch below only has to switch it to VISIBLE.
      viewModelHasAppliedFiltersViewVISIBLEViewGONE = View.GONE;
      if (isAppEnabledFlags != 0) {
        // read viewModel.getIsPreferenceSet()
        LiveData viewModelIsAppEnabledLiveData;
        if (viewModel != null) {
          viewModelIsAppEnabledLiveData = viewModel.getIsPreferenceSet();
        } else {
          viewModelIsAppEnabledLiveData = null;
        }
        updateLiveDataRegistration(1, viewModelIsAppEnabledLiveData);
        // safeUnbox maps null to false. Example: an unset preference value gives false, and
        // leadListButton becomes GONE.
        boolean viewModelIsAppEnabled = ViewDataBinding.safeUnbox(viewModelIsAppEnabledLiveData != null ? (Boolean) viewModelIsAppEnabledLiveData.getValue() : null);
        if (isAppEnabledFlags != 0) {
          dirtyFlags |= viewModelIsAppEnabled ? 0x2000L : 0x1000L;
        }
        if (!viewModelIsAppEnabled) {
          viewModelIsAppEnabledViewVISIBLEViewGONE = View.GONE;
        } else {
          viewModelIsAppEnabledViewVISIBLEViewGONE = View.VISIBLE;
        }
      } else {
        // This placeholder is not applied, because the visibility setter runs under the same 0xc2
        // mask.
        viewModelIsAppEnabledViewVISIBLEViewGONE = 0;
      }
      if ((dirtyFlags & 0xc4L) != 0) {
        // read viewModel.getQualificationAppliedLabel()
        LiveData viewModelVeltazoAppliedLabelLiveData;
        if (viewModel != null) {
          viewModelVeltazoAppliedLabelLiveData = viewModel.getQualificationAppliedLabel();
        } else {
          viewModelVeltazoAppliedLabelLiveData = null;
        }
        // Slot 2 holds the LiveData whose string becomes submitButton's text.
        updateLiveDataRegistration(2, viewModelVeltazoAppliedLabelLiveData);
        if (viewModelVeltazoAppliedLabelLiveData != null) {
          viewModelVeltazoAppliedLabel = (String) viewModelVeltazoAppliedLabelLiveData.getValue();
        } else {
          viewModelVeltazoAppliedLabel = null;
        }
      } else {
        viewModelVeltazoAppliedLabel = null;
      }
      // 0xc8 is 0x80 | 0x40 | 0x8, the mask for headerTitle's visibility.
      long qualificationFlags = dirtyFlags & 0xc8L;
      if (qualificationFlags != 0) {
        // read viewModel.getHasAppliedFilters()
        LiveData viewModelQualificationAppliedLabelLiveData;
        if (viewModel != null) {
          viewModelQualificationAppliedLabelLiveData = viewModel.getHasAppliedFilters();
        } else {
          viewModelQualificationAppliedLabelLiveData = null;
        }
        updateLiveDataRegistration(3, viewModelQualificationAppliedLabelLiveData);
        // hasAppliedFilters drives the clear-filters title's visibility. A null value hides it.
        boolean viewModelQualificationAppliedLabel = ViewDataBinding.safeUnbox(viewModelQualificationAppliedLabelLiveData != null ? (Boolean) viewModelQualificationAppliedLabelLiveData.getValue() : null);
        if (qualificationFlags != 0) {
          dirtyFlags |= viewModelQualificationAppliedLabel ? 0x200L : 0x100L;
        }
        if (!viewModelQualificationAppliedLabel) {
          viewModelQualificationAppliedLabelViewVISIBLEViewGONE = View.GONE;
        } else {
          viewModelQualificationAppliedLabelViewVISIBLEViewGONE = View.VISIBLE;
        }
      } else {
        // This placeholder is not applied, because the headerTitle setter runs under the same 0xc8
        // mask.
        viewModelQualificationAppliedLabelViewVISIBLEViewGONE = 0;
      }
      // 0xd0 is 0x80 | 0x40 | 0x10; the value read here decides filtersButton's visibility.
      long hasAppliedFiltersFlags = dirtyFlags & 0xd0L;
      if (hasAppliedFiltersFlags != 0) {
        // read viewModel.getIsAppEnabled()
        LiveData viewModelHasAppliedFiltersLiveData;
        if (viewModel != null) {
          viewModelHasAppliedFiltersLiveData = viewModel.getIsAppEnabled();
        } else {
          viewModelHasAppliedFiltersLiveData = null;
        }
        updateLiveDataRegistration(4, viewModelHasAppliedFiltersLiveData);
        // Example: true makes filtersButton VISIBLE, while false or null keeps the GONE preset.
        boolean viewModelHasAppliedFilters = ViewDataBinding.safeUnbox(viewModelHasAppliedFiltersLiveData != null ? (Boolean) viewModelHasAppliedFiltersLiveData.getValue() : null);
        if (hasAppliedFiltersFlags != 0) {
          dirtyFlags |= viewModelHasAppliedFilters ? 0x800L : 0x400L;
        }
        if (viewModelHasAppliedFilters) {
          viewModelHasAppliedFiltersViewVISIBLEViewGONE = View.VISIBLE;
        }
      } else {
        // This placeholder is not applied, because the filtersButton visibility setter runs under
        // the same 0xd0 mask.
        viewModelHasAppliedFiltersViewVISIBLEViewGONE = 0;
      }
      // 0xe0 is 0x80 | 0x40 | 0x20; the string read here becomes leadListButton's text.
      if ((dirtyFlags & 0xe0L) != 0) {
        // read viewModel.getVeltazoAppliedLabel()
        LiveData viewModelLeadListLabelLiveData;
        if (viewModel != null) {
          viewModelLeadListLabelLiveData = viewModel.getVeltazoAppliedLabel();
        } else {
          viewModelLeadListLabelLiveData = null;
        }
        updateLiveDataRegistration(5, viewModelLeadListLabelLiveData);
        if (viewModelLeadListLabelLiveData != null) {
          viewModelLeadListLabel = (String) viewModelLeadListLabelLiveData.getValue();
        } else {
          viewModelLeadListLabel = null;
        }
      } else {
        viewModelLeadListLabel = null;
      }
    } else {
      viewModelIsAppEnabledViewVISIBLEViewGONE = 0;
      viewModelLeadListLabel = null;
      viewModelHasAppliedFiltersViewVISIBLEViewGONE = 0;
      viewModelAppointmentsAppliedLabel = null;
      viewModelQualificationAppliedLabelViewVISIBLEViewGONE = 0;
      viewModelVeltazoAppliedLabel = null;
    }
    if ((dirtyFlags & 0xc1L) != 0) {
        // A null label is passed through to setText as is.
        TextViewBindingAdapter.setText(this.filtersButton, viewModelAppointmentsAppliedLabel);
    }
    if ((dirtyFlags & 0xd0L) != 0) {
        // Applies the getIsAppEnabled result to filtersButton.
        this.filtersButton.setVisibility(viewModelHasAppliedFiltersViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xc8L) != 0) {
        // Applies the getHasAppliedFilters result to headerTitle.
        this.headerTitle.setVisibility(viewModelQualificationAppliedLabelViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xe0L) != 0) {
        // Shows the string read in slot 5.
        TextViewBindingAdapter.setText(this.leadListButton, viewModelLeadListLabel);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
        // Applies the getIsPreferenceSet result to leadListButton.
        this.leadListButton.setVisibility(viewModelIsAppEnabledViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xc4L) != 0) {
        // Shows the string read in slot 2.
        TextViewBindingAdapter.setText(this.submitButton, viewModelVeltazoAppliedLabel);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.getAppointmentsAppliedLabel()
      flag 1 (0x2L): viewModel.getIsPreferenceSet()
      flag 2 (0x4L): viewModel.getQualificationAppliedLabel()
      flag 3 (0x8L): viewModel.getHasAppliedFilters()
      flag 4 (0x10L): viewModel.getIsAppEnabled()
      flag 5 (0x20L): viewModel.getVeltazoAppliedLabel()
      flag 6 (0x40L): viewModel
      flag 7 (0x80L): null
      flag 8 (0x100L): viewModel.getQualificationAppliedLabel() ? View.VISIBLE : View.GONE
      flag 9 (0x200L): viewModel.getQualificationAppliedLabel() ? View.VISIBLE : View.GONE
      flag 10 (0x400L): viewModel.getHasAppliedFilters() ? View.VISIBLE : View.GONE
      flag 11 (0x800L): viewModel.getHasAppliedFilters() ? View.VISIBLE : View.GONE
      flag 12 (0x1000L): viewModel.getIsAppEnabled() ? View.VISIBLE : View.GONE
      flag 13 (0x2000L): viewModel.getIsAppEnabled() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
