/*
 * Keeps a login form's views in step with a LoginCredentialsViewModel. Six LiveData values drive
 * the visibility, enabled state and text of an input, two text views, a progress bar, an icon and
 * two buttons; those values are animation done, app version, loading, attempting login, username,
 * and the value from getLoginFormVisibleLiveData. Observer callbacks and setViewModel only set
 * bits in mDirtyFlags under the object lock and then ask for a rebind. executeBindings later takes
 * and clears those bits, re-reads and re-registers only the LiveData whose bits are set, and
 * writes the results to the views. Text typed into emailInput travels the other way, through
 * accessCodeCallback into the username LiveData.
 */
package app.zenrazo.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zenlavo.zenrazo.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.login.LoginCredentialsViewModel;

public class AccessCodeBindingImpl extends EmailEntryBinding  {

  /**
   * No included layouts, so mapBindings has nothing to resolve beyond this layout's own views.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to their index in the array that mapBindings fills. Indexes 8 to 10 are found by
   * id; indexes 0 to 7 are found through the view tags that the constructor clears afterwards.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.constraint_layout, 8);
    sViewsWithIds.put(R.id.ccLogoImage, 9);
    sViewsWithIds.put(R.id.accessCodeContainer, 10);
  }
  /**
   * Index 0 of the bindings array is the root view. The base class takes no parameter for it, so
   * it is kept here.
   */
  public final ScrollView scrollView;
  // writes the text of emailInput back into viewModel.getUsernameLiveData()
  public InverseBindingListener accessCodeCallback = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Reads the input's current text as a String at the moment the watcher reports a change.
      String emailInputText = TextViewBindingAdapter.getTextString(emailInput);
      // viewModel
      LoginCredentialsViewModel viewModel = AccessCodeBindingImpl.this.mViewModel;
      // viewModel.getUsernameLiveData()
      androidx.lifecycle.MutableLiveData<String> viewModelCodeLiveData = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.getUsernameLiveData() != null
      boolean viewModelCodeLiveDataJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      // With no view model, or with a null username LiveData, the typed text is not stored
      // anywhere.
      if (viewModelJavaLangObjectNull) {
        viewModelCodeLiveData = viewModel.getUsernameLiveData();
        viewModelCodeLiveDataJavaLangObjectNull = (viewModelCodeLiveData) != (null);
        if (viewModelCodeLiveDataJavaLangObjectNull) {
          // LiveData.setValue must run on the main thread. The new value reaches
          // onChangeViewModelCode, sets bit 0x10 and causes a pass that writes the same text back
          // into emailInput. TextViewBindingAdapter.setText skips text that is already equal, so
          // the round trip ends there.
          viewModelCodeLiveData.setValue(((String) (emailInputText)));
        }
      }
    }
  };

  public AccessCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root and fills an 11-slot array, indexes 0 to 10, which the next
    // constructor casts to the expected view types.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  public AccessCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 6 is the number of LiveData observer slots, 0 to 5. updateLiveDataRegistration fills
    // these slots, and onFieldChange dispatches on them.
    super(bindingComponent, root, 6
        , (ConstraintLayout) bindings[10]
        , (AppCompatEditText) bindings[3]
        , (AppCompatTextView) bindings[1]
        , (ImageView) bindings[9]
        , (ConstraintLayout) bindings[8]
        , (AppCompatTextView) bindings[2]
        , (ProgressBar) bindings[7]
        , (ImageView) bindings[4]
        , (AppCompatButton) bindings[6]
        , (AppCompatButton) bindings[5]
        );
    // These tags were only needed by mapBindings to locate the views, so they are cleared once
    // each view is held in a field.
    this.emailInput.setTag(null);
    this.errorText.setTag(null);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.helperText.setTag(null);
    this.progressBar.setTag(null);
    this.statusIcon.setTag(null);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    // Links the root view to this binding so the binding can be found from the view later.
    setRootTag(root);
    // Schedules the first executeBindings. Until then mDirtyFlags still holds all ones.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from any invalidation until executeBindings has taken the flags. While any bit is
      // set, a pass is pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces all bits with the setup bit 0x80 rather than ORing it in. Every mask tested in
      // executeBindings includes 0x80, so the next pass re-reads each LiveData; 0x80 alone also
      // re-attaches the text watcher.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 4 is handled. For any other id it returns false, so the caller knows this
    // layout has no such variable.
    if (4 == variableId) {
      setViewModel((LoginCredentialsViewModel) variable);
    }
    else  {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(LoginCredentialsViewModel ViewModel) {
    // The field is written outside the lock and only the flag update is synchronized. Bit 0x40 is
    // part of every LiveData mask, so a new view model causes all six LiveData to be re-read and
    // their observers moved to the new instances.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    // Tells property-change listeners on this binding that variable 4 changed, before the rebind
    // is requested.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings. Each
    // handler sets the dirty bit equal to 1 shifted left by that slot. Returning true asks the
    // framework for a rebind; unknown slots return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelAnimationDone((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelAppVersion((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      case 2 :
        return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelCode((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      case 5 :
        return onChangeViewModelSubmitEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModelCode(androidx.lifecycle.MutableLiveData<String> ViewModelCode, int fieldId) {
    // LiveData observers report BR._all, and only that id marks bit 0x10. Any other field id
    // leaves the flags unchanged and returns false.
    if (fieldId == com.zenlavo.zenrazo.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
    if (fieldId == com.zenlavo.zenrazo.BR._all) {
      synchronized(this) {
        // Bit 0x4 falls inside the 0xc4 mask, so the next pass re-enables or disables the input,
        // helper text, status icon and primary button.
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeViewModelAnimationDone(androidx.lifecycle.MutableLiveData<Boolean> ViewModelAnimationDone, int fieldId) {
    if (fieldId == com.zenlavo.zenrazo.BR._all) {
      synchronized(this) {
        // Bit 0x1 falls inside the 0xc1 mask, which shows or hides six views together.
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<Boolean> ViewModelVisible, int fieldId) {
    if (fieldId == com.zenlavo.zenrazo.BR._all) {
      synchronized(this) {
        // Bit 0x8 falls inside the 0xc8 mask, which controls only the progress bar.
        mDirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeViewModelSubmitEnabled(androidx.lifecycle.MutableLiveData<Boolean> ViewModelSubmitEnabled, int fieldId) {
    if (fieldId == com.zenlavo.zenrazo.BR._all) {
      synchronized(this) {
        // Bit 0x20 falls inside the 0xf0 mask but not 0xd0. A change here therefore updates the
        // secondary button without rewriting the input text.
        mDirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeViewModelAppVersion(androidx.lifecycle.MutableLiveData<String> ViewModelAppVersion, int fieldId) {
    if (fieldId == com.zenlavo.zenrazo.BR._all) {
      synchronized(this) {
        // Bit 0x2 falls inside the 0xc2 mask, which rebuilds the version label.
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed in one locked step. Changes that arrive during the pass set
    // fresh bits and schedule another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LoginCredentialsViewModel viewModel = this.mViewModel;
    boolean secondaryButtonEnabled = false;
    int viewModelAnimationDoneViewVISIBLEViewGONE;
    String versionLabel;
    boolean viewModelLoading;
    String viewModelCode;
    boolean viewModelCodeNotEmpty;
    int viewModelVisibleViewVISIBLEViewGONE;

    // 0xff covers the six LiveData bits, the view model bit 0x40 and the setup bit 0x80. When none
    // are set, the final else gives every value a default, and no setter below runs.
    if ((dirtyFlags & 0xffL) != 0) {
      // 0xc1 is 0x80 | 0x40 | 0x1. The animation value is read after a full invalidation, after a
      // new view model, or after its own LiveData changes.
      long animationDoneFlags = dirtyFlags & 0xc1L;
      // Preset to GONE, so the attempting-login branch below only has to switch it to VISIBLE.
      viewModelVisibleViewVISIBLEViewGONE = View.GONE;
      if (animationDoneFlags != 0) {
        // read viewModel.getAnimationDoneLiveData()
        LiveData viewModelAnimationDoneLiveData;
        if (viewModel != null) {
          viewModelAnimationDoneLiveData = viewModel.getAnimationDoneLiveData();
        } else {
          viewModelAnimationDoneLiveData = null;
        }
        // Moves observer slot 0 onto the current LiveData, or detaches it when the LiveData is
        // null. Later changes then arrive at onFieldChange case 0.
        updateLiveDataRegistration(0, viewModelAnimationDoneLiveData);
        // safeUnbox maps null to false. A missing view model or an unset value therefore hides the
        // six views.
        boolean viewModelAnimationDone = ViewDataBinding.safeUnbox(viewModelAnimationDoneLiveData != null ? (Boolean) viewModelAnimationDoneLiveData.getValue() : null);
        if (animationDoneFlags != 0) {
          dirtyFlags |= viewModelAnimationDone ? 0x200L : 0x100L;
        }
        if (!viewModelAnimationDone) {
          viewModelAnimationDoneViewVISIBLEViewGONE = View.GONE;
        } else {
          viewModelAnimationDoneViewVISIBLEViewGONE = View.VISIBLE;
        }
      } else {
        // This placeholder is not applied, because the visibility setters below run under the same
        // 0xc1 mask.
        viewModelAnimationDoneViewVISIBLEViewGONE = 0;
      }
      if ((dirtyFlags & 0xc2L) != 0) {
        // read viewModel.getAppVersionLiveData()
        LiveData viewModelAppVersionLiveData;
        if (viewModel != null) {
          viewModelAppVersionLiveData = viewModel.getAppVersionLiveData();
        } else {
          viewModelAppVersionLiveData = null;
        }
        updateLiveDataRegistration(1, viewModelAppVersionLiveData);
        String viewModelAppVersion = viewModelAppVersionLiveData != null ? (String) viewModelAppVersionLiveData.getValue() : null;
        // Formats R.string.version_label with the app version as its argument, and a null version
        // is passed through as that argument. The result is shown in errorText.
        versionLabel = errorText.getResources().getString(R.string.version_label, viewModelAppVersion);
      } else {
        versionLabel = null;
      }
      if ((dirtyFlags & 0xc4L) != 0) {
        // read viewModel.getLoadingLiveData()
        LiveData viewModelLoadingLiveData;
        if (viewModel != null) {
          viewModelLoadingLiveData = viewModel.getLoadingLiveData();
        } else {
          viewModelLoadingLiveData = null;
        }
        updateLiveDataRegistration(2, viewModelLoadingLiveData);
        // A null loading value unboxes to false, so the controls stay enabled.
        viewModelLoading = ViewDataBinding.safeUnbox(viewModelLoadingLiveData != null ? (Boolean) viewModelLoadingLiveData.getValue() : null);
      } else {
        viewModelLoading = false;
      }
      // 0xc8 covers the attempting-login LiveData, which drives the progress bar.
      long visibleFlags = dirtyFlags & 0xc8L;
      if (visibleFlags != 0) {
        // read viewModel.getAttemptingLoginLiveData()
        LiveData viewModelVisibleLiveData;
        if (viewModel != null) {
          viewModelVisibleLiveData = viewModel.getAttemptingLoginLiveData();
        } else {
          viewModelVisibleLiveData = null;
        }
        updateLiveDataRegistration(3, viewModelVisibleLiveData);
        boolean viewModelVisible = ViewDataBinding.safeUnbox(viewModelVisibleLiveData != null ? (Boolean) viewModelVisibleLiveData.getValue() : null);
        if (visibleFlags != 0) {
          dirtyFlags |= viewModelVisible ? 0x800L : 0x400L;
        }
        // Example: a value of true gives VISIBLE; false or null keeps the GONE preset.
        if (viewModelVisible) {
          viewModelVisibleViewVISIBLEViewGONE = View.VISIBLE;
        }
      } else {
        // This placeholder is not applied, because the progress bar setter runs under the same
        // 0xc8 mask.
        viewModelVisibleViewVISIBLEViewGONE = 0;
      }
      // 0xf0 is 0x80 | 0x40 | 0x20 | 0x10. The username is also re-read when only the 0x20 value
      // changes, because the secondary button depends on both values.
      long codeFlags = dirtyFlags & 0xf0L;
      if (codeFlags != 0) {
        // read viewModel.getUsernameLiveData()
        LiveData viewModelCodeLiveData;
        if (viewModel != null) {
          viewModelCodeLiveData = viewModel.getUsernameLiveData();
        } else {
          viewModelCodeLiveData = null;
        }
        updateLiveDataRegistration(4, viewModelCodeLiveData);
        if (viewModelCodeLiveData != null) {
          viewModelCode = (String) viewModelCodeLiveData.getValue();
        } else {
          viewModelCode = null;
        }
        // TextUtils.isEmpty is true for both null and "". The resulting bit, 0x2000 or 0x1000,
        // decides below whether the 0x20 value is read at all.
        viewModelCodeNotEmpty = !TextUtils.isEmpty(viewModelCode);
        if (codeFlags != 0) {
          if (viewModelCodeNotEmpty) {
            dirtyFlags |= 0x2000L;
          } else {
            dirtyFlags |= 0x1000L;
          }
        }
      } else {
        viewModelCodeNotEmpty = false;
        viewModelCode = null;
      }
    } else {
      viewModelAnimationDoneViewVISIBLEViewGONE = 0;
      viewModelLoading = false;
      viewModelCodeNotEmpty = false;
      viewModelVisibleViewVISIBLEViewGONE = 0;
      versionLabel = null;
      viewModelCode = null;
    }
    boolean viewModelSubmitEnabled;
    // Example: a code of "ab" sets 0x2000, so slot 5 is registered and its value is read. A code
    // of "" leaves this false without reading it.
    if ((dirtyFlags & 0x2000L) != 0) {
      // read viewModel.getLoginFormVisibleLiveData(), only needed while the code is not empty
      LiveData viewModelSubmitEnabledLiveData;
      if (viewModel != null) {
        viewModelSubmitEnabledLiveData = viewModel.getLoginFormVisibleLiveData();
      } else {
        viewModelSubmitEnabledLiveData = null;
      }
      updateLiveDataRegistration(5, viewModelSubmitEnabledLiveData);
      viewModelSubmitEnabled = ViewDataBinding.safeUnbox(viewModelSubmitEnabledLiveData != null ? (Boolean) viewModelSubmitEnabledLiveData.getValue() : null);
    } else {
      viewModelSubmitEnabled = false;
    }
    long secondaryButtonFlags = 0xf0L & dirtyFlags;
    // The result is codeNotEmpty AND the slot-5 value. Example: "ab" with true enables the button;
    // "" always disables it.
    if (secondaryButtonFlags != 0 && viewModelCodeNotEmpty) {
      secondaryButtonEnabled = viewModelSubmitEnabled;
    }
    // While loading, the input, helper text, status icon and primary button are disabled. A null
    // loading value keeps them enabled.
    if ((dirtyFlags & 0xc4L) != 0) {
        this.emailInput.setEnabled(!viewModelLoading);
        this.helperText.setEnabled(!viewModelLoading);
        this.statusIcon.setEnabled(!viewModelLoading);
        this.primaryButton.setEnabled(!viewModelLoading);
    }
    // 0xd0 is 0x80 | 0x40 | 0x10, so changes to 0x20 alone do not overwrite what the user is
    // typing.
    if ((dirtyFlags & 0xd0L) != 0) {
        TextViewBindingAdapter.setText(this.emailInput, viewModelCode);
    }
    // All six views share one visibility: GONE until the animation-done value is true, then
    // VISIBLE.
    if ((dirtyFlags & 0xc1L) != 0) {
        this.emailInput.setVisibility(viewModelAnimationDoneViewVISIBLEViewGONE);
        this.errorText.setVisibility(viewModelAnimationDoneViewVISIBLEViewGONE);
        this.helperText.setVisibility(viewModelAnimationDoneViewVISIBLEViewGONE);
        this.statusIcon.setVisibility(viewModelAnimationDoneViewVISIBLEViewGONE);
        this.primaryButton.setVisibility(viewModelAnimationDoneViewVISIBLEViewGONE);
        this.secondaryButton.setVisibility(viewModelAnimationDoneViewVISIBLEViewGONE);
    }
    // The watcher is attached only on passes that carry the setup bit. accessCodeCallback is
    // passed as the text-change listener, which feeds edits back to the view model.
    if ((dirtyFlags & 0x80L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, accessCodeCallback);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
        // errorText shows the formatted version label.
        TextViewBindingAdapter.setText(this.errorText, versionLabel);
    }
    if ((dirtyFlags & 0xc8L) != 0) {
        // Applies the value computed from the attempting-login LiveData.
        this.progressBar.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
    }
    if (secondaryButtonFlags != 0) {
        // Runs under the same 0xf0 mask as the username read, so the button state is recomputed
        // whenever either input or the view model changes.
        this.secondaryButton.setEnabled(secondaryButtonEnabled);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.getAnimationDoneLiveData()
      flag 1 (0x2L): viewModel.getAppVersionLiveData()
      flag 2 (0x4L): viewModel.getLoadingLiveData()
      flag 3 (0x8L): viewModel.getAttemptingLoginLiveData()
      flag 4 (0x10L): viewModel.getUsernameLiveData()
      flag 5 (0x20L): viewModel.getLoginFormVisibleLiveData()
      flag 6 (0x40L): viewModel
      flag 7 (0x80L): null
      flag 8 (0x100L): animation not done
      flag 9 (0x200L): animation done
      flag 10 (0x400L): not visible
      flag 11 (0x800L): visible
      flag 12 (0x1000L): code is empty
      flag 13 (0x2000L): code is not empty
    flag mapping end*/
}
