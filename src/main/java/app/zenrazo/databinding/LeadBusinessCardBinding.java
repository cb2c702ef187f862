package app.zenrazo.databinding;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zenlavo.zenrazo.R;

import app.lead.ui.LeadDetailsViewModel;

/**
 * Binds one LeadDetailsViewModel to the business-card layout. It keeps each view in step with one
 * observed LiveData per local field id (0 to 20), and hides views and containers whose text is
 * empty.
 */
public class LeadBusinessCardBinding extends LeadBusinessCardBindingBase {
  public static final ViewDataBinding.IncludedLayouts includes = null;
  
  /**
   * Maps the ids of views that get no binding expressions to their slots in the bindings array, so
   * the base class can reach them.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();
  
  public final ConstraintLayout rootLayout;
  
  /**
   * Bits 0 to 20 mark a changed LiveData, using the same number as its local field id. Bit 21
   * marks a new view model and bit 22 marks a full invalidation. Every per-field mask is that
   * field's bit ORed with 0x600000, so either of the two top bits forces all fields to be
   * recomputed.
   */
  public long dirtyFlags = -1L;
  
  /**
   * Holds outcome bits for a pass that do not fit in dirtyFlags. Only bit 0 (0x1) and bit 4 (0x10)
   * are read back, and each one triggers a deferred LiveData read.
   */
  public long dirtyFlagsExtra = -1L;
  
  static {
    // Slots 24 and 25 come after the bound views, which take slots 0 to 23, so the 26 slots asked
    // for in the other constructor cover every view.
    viewsWithIds.put(R.id.contentContainer, 24);
    viewsWithIds.put(R.id.leadBusinessCardImage, 25);
  }
  
  public LeadBusinessCardBinding(DataBindingComponent bindingComponent, View root) {
    // 26 must stay equal to the highest slot index plus one. A larger index would fall outside the
    // array that mapBindings returns.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, includes, viewsWithIds));
  }
  
  public LeadBusinessCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 21 is the number of observable local fields, which must match the ids 0 to 20 handled in
    // onFieldChange and passed to updateLiveDataRegistration. The slot order in this call must
    // follow the parameter order of the base constructor.
    super(bindingComponent, root, 21, (ConstraintLayout) bindings[17], (AppCompatImageView) bindings[16], (ConstraintLayout) bindings[24], (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[15], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[25], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[23], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[20], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[19], (ConstraintLayout) bindings[5], (AppCompatImageView) bindings[4], (ConstraintLayout) bindings[10]);
    this.phoneCtaContainer.setTag(null);
    this.homePhoneContainer.setTag(null);
    this.ctaPhoneView.setTag(null);
    this.ctaTextView.setTag(null);
    this.addressCtaView.setTag(null);
    this.addressGroup.setTag(null);
    this.titleView.setTag(null);
    this.scanDateView.setTag(null);
    this.addressView.setTag(null);
    this.homePhoneView.setTag(null);
    this.mobilePhoneView.setTag(null);
    this.nameView.setTag(null);
    this.descriptionView.setTag(null);
    this.hintView.setTag(null);
    this.companyView.setTag(null);
    this.streetView.setTag(null);
    this.cityView.setTag(null);
    this.stateView.setTag(null);
    this.postalCodeView.setTag(null);
    this.officePhoneView.setTag(null);
    // Slot 0 always holds the layout root.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.editableView.setTag(null);
    this.companyContainer.setTag(null);
    this.addressCtaContainer.setTag(null);
    setRootTag(root);
    // This replaces the -1 field initialisers with just the invalidate bit, so the first
    // executeBindings computes every view from the current view model.
    invalidateAll();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 4 belongs to this layout. Returning false for any other id tells the caller
    // the variable was not taken.
    if (4 == variableId) {
      setViewModel((LeadDetailsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  public void setViewModel(LeadDetailsViewModel ViewModel) {
    this.viewModel = ViewModel;
    // The flag is set under the same lock that executeBindings uses to snapshot and clear, so a
    // view model set during a pass is bound by the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags |= 0x200000L;
    }
    // The property id 4 here must match the id accepted in setVariable.
    this.notifyPropertyChanged(4);
    super.requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index given to updateLiveDataRegistration for that LiveData. Each case
    // sets that field's bit in dirtyFlags. An unknown id returns false, so no rebind is scheduled.
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      }
      case 1: {
        return onChangeViewModelName((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      }
      case 2: {
        return onChangeViewModelSelected((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      }
      case 3: {
        return onChangeViewModelEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      }
      case 4: {
        return onChangeViewModelWebsite((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      }
      case 5: {
        return onChangeViewModelCompany((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      }
      case 6: {
        return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      }
      case 7: {
        return onChangeViewModelNotes((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      }
      case 8: {
        return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      }
      case 9: {
        return onChangeViewModelFax((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      }
      case 10: {
        return onChangeViewModelPosition((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      }
      case 11: {
        return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      }
      case 12: {
        return onChangeViewModelStatus((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      }
      case 13: {
        return onChangeViewModelLabel((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      }
      case 14: {
        return onChangeViewModelPostcode((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      }
      case 15: {
        return onChangeViewModelAddressCtaText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      }
      case 16: {
        return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      }
      case 17: {
        return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      }
      case 18: {
        return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      }
      case 19: {
        return onChangeViewModelCity((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      }
      case 20: {
        return onChangeViewModelCountry((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      }
    }
    return false;
  }
  
  public final boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<String> ViewModelTitle, int fieldId) {
    // Only fieldId 0 counts as a change. Returning false for any other id leaves the flags
    // unchanged and asks for no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<String> ViewModelName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeViewModelSelected(androidx.lifecycle.MutableLiveData<Boolean> ViewModelSelected, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeViewModelEnabled(androidx.lifecycle.MutableLiveData<Boolean> ViewModelEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeViewModelWebsite(androidx.lifecycle.MutableLiveData<String> ViewModelWebsite, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeViewModelCompany(androidx.lifecycle.MutableLiveData<String> ViewModelCompany, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData<String> ViewModelSubtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeViewModelNotes(androidx.lifecycle.MutableLiveData<String> ViewModelNotes, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeViewModelAddress(androidx.lifecycle.MutableLiveData<String> ViewModelAddress, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeViewModelFax(androidx.lifecycle.MutableLiveData<String> ViewModelFax, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeViewModelPosition(androidx.lifecycle.MutableLiveData<String> ViewModelPosition, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeViewModelStatus(androidx.lifecycle.MutableLiveData<String> ViewModelStatus, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeViewModelLabel(androidx.lifecycle.MutableLiveData<String> ViewModelLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeViewModelPostcode(androidx.lifecycle.MutableLiveData<String> ViewModelPostcode, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeViewModelAddressCtaText(androidx.lifecycle.MutableLiveData<String> ViewModelAddressCtaText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8000L;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<String> ViewModelEmail, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10000L;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<String> ViewModelPhone, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20000L;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<Boolean> ViewModelVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40000L;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeViewModelCity(androidx.lifecycle.MutableLiveData<String> ViewModelCity, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x80000L;
      }
      return true;
    }
    return false;
  }
  
  public final boolean onChangeViewModelCountry(androidx.lifecycle.MutableLiveData<String> ViewModelCountry, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x100000L;
      }
      return true;
    }
    return false;
  }
  
  @Override
  public void executeBindings() {
    long dirtyFlags;
    long dirtyFlagsExtra;
    // Snapshot and clear under the lock. Later steps OR outcome bits only into the local copies,
    // so those bits never reach the next pass. A change that arrives while binding sets fresh bits
    // and triggers another pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
      dirtyFlagsExtra = this.dirtyFlagsExtra;
      this.dirtyFlagsExtra = 0L;
    }
    LeadDetailsViewModel viewModel = this.viewModel;
    String stateText = null;
    LiveData cityData;
    boolean companyEmpty;
    boolean postalCodeEmpty;
    LiveData postalCodeData;
    boolean officePhoneEmpty;
    LiveData officePhoneData;
    boolean mobilePhoneEmpty;
    LiveData mobilePhoneData;
    boolean homePhoneEmpty;
    LiveData homePhoneData;
    String nameText;
    int addressVisibility;
    String descriptionText;
    String hintText;
    int cityVisibility;
    int companyVisibility;
    String companyText;
    int officePhoneVisibility;
    int postalCodeVisibility;
    int mobilePhoneVisibility;
    int addressCtaTextVisibility;
    int homePhoneVisibility;
    int nameTextColor;
    int stateVisibility;
    int editableVisibility;
    String addressText;
    LiveData titleData;
    String ctaText;
    int hintVisibility;
    int phoneCtaVisibility;
    String ctaPhoneText;
    LiveData stateData;
    boolean addressEmpty;
    String addressCtaText;
    boolean streetEmpty;
    int ctaPhoneVisibility;
    int ctaTextVisibility;
    boolean cityEmpty;
    int descriptionVisibility;
    boolean titleEmpty;
    int addressCtaVisibility;
    String streetText;
    int streetVisibility;
    int scanDateVisibility;
    String scanDateText;
    int titleVisibility;
    String cityText;
    String mobilePhoneText;
    String officePhoneText;
    boolean stateEmpty;
    String titleText;
    String homePhoneText;
    String postalCodeText;
    // 0x7fffff covers bits 0 to 22. If none is set, only the deferred reads below can run, and
    // every value defaults to null, false or 0.
    if ((0x7fffffL & dirtyFlags) != 0L) {
      // The title bit plus the view-model and invalidate bits. A change to any other field leaves
      // the title alone.
      long titleFlags = dirtyFlags & 0x600001L;
      if (titleFlags != 0L) {
        if (viewModel != null) {
          titleData = viewModel.getTitle();
        }
        else {
          titleData = null;
        }
        // Registration id 0 ties this LiveData to onChangeViewModelTitle. Passing null drops the
        // observer of a previous view model.
        updateLiveDataRegistration(0, titleData);
        if (titleData != null) {
          titleText = (String) titleData.getValue();
        }
        else {
          titleText = null;
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing value hides the view just as an
        // empty one does.
        titleEmpty = TextUtils.isEmpty(titleText);
        if (titleFlags != 0L) {
          // Bit 62 or bit 61 records which side was taken. Only the local copy changes.
          dirtyFlags |= titleEmpty ? 4611686018427387904L : 2305843009213693952L;
        }
        if (titleEmpty) {
          titleVisibility = View.GONE;
        }
        else {
          titleVisibility = View.VISIBLE;
        }
      }
      else {
        // 0 equals View.VISIBLE. This default is never applied, because the setter below uses the
        // same mask.
        titleVisibility = 0;
        titleEmpty = false;
        titleData = null;
        titleText = null;
      }
      if ((dirtyFlags & 0x600002L) != 0L) {
        LiveData nameData;
        if (viewModel != null) {
          nameData = viewModel.getNameText();
        }
        else {
          nameData = null;
        }
        updateLiveDataRegistration(1, nameData);
        if (nameData != null) {
          nameText = (String) nameData.getValue();
        }
        else {
          nameText = null;
        }
      }
      else {
        nameText = null;
      }
      long editableFlags = dirtyFlags & 0x600004L;
      if (editableFlags != 0L) {
        LiveData editableData;
        if (viewModel != null) {
          editableData = viewModel.getEditable();
        }
        else {
          editableData = null;
        }
        updateLiveDataRegistration(2, editableData);
        // safeUnbox turns a null Boolean, or a null LiveData, into false, so the editable view
        // starts GONE until a true value arrives.
        boolean editable = ViewDataBinding.safeUnbox(editableData != null ? (Boolean) editableData.getValue() : null);
        if (editableFlags != 0L) {
          dirtyFlags |= editable ? 1099511627776L : 549755813888L;
        }
        if (!editable) {
          editableVisibility = View.GONE;
        }
        else {
          editableVisibility = View.VISIBLE;
        }
      }
      else {
        editableVisibility = 0;
      }
      long phoneCtaFlags = dirtyFlags & 0x600008L;
      if (phoneCtaFlags != 0L) {
        LiveData phoneCtaData;
        if (viewModel != null) {
          phoneCtaData = viewModel.getPhoneCtaVisible();
        }
        else {
          phoneCtaData = null;
        }
        updateLiveDataRegistration(3, phoneCtaData);
        boolean phoneCtaShown = ViewDataBinding.safeUnbox(phoneCtaData != null ? (Boolean) phoneCtaData.getValue() : null);
        if (phoneCtaFlags != 0L) {
          dirtyFlags |= phoneCtaShown ? 1125899906842624L : 562949953421312L;
        }
        if (!phoneCtaShown) {
          phoneCtaVisibility = View.GONE;
        }
        else {
          phoneCtaVisibility = View.VISIBLE;
        }
      }
      else {
        phoneCtaVisibility = 0;
      }
      long descriptionFlags = 0x600010L & dirtyFlags;
      if (descriptionFlags != 0L) {
        LiveData descriptionData;
        if (viewModel != null) {
          descriptionData = viewModel.getDescriptionText();
        }
        else {
          descriptionData = null;
        }
        updateLiveDataRegistration(4, descriptionData);
        if (descriptionData != null) {
          descriptionText = (String) descriptionData.getValue();
        }
        else {
          descriptionText = null;
        }
        boolean descriptionEmpty = TextUtils.isEmpty(descriptionText);
        if (descriptionFlags != 0L) {
          dirtyFlags |= descriptionEmpty ? 288230376151711744L : 144115188075855872L;
        }
        if (descriptionEmpty) {
          descriptionVisibility = View.GONE;
        }
        else {
          descriptionVisibility = View.VISIBLE;
        }
      }
      else {
        descriptionText = null;
        descriptionVisibility = 0;
      }
      // 0x634020 is the address bit plus the office (0x4000), mobile (0x10000) and home (0x20000)
      // phone bits. Address is reread whenever any phone changes, because the phone container
      // depends on all four.
      if ((dirtyFlags & 0x634020L) != 0L) {
        LiveData addressData;
        if (viewModel != null) {
          addressData = viewModel.getAddress();
        }
        else {
          addressData = null;
        }
        updateLiveDataRegistration(5, addressData);
        if (addressData != null) {
          addressText = (String) addressData.getValue();
        }
        else {
          addressText = null;
        }
        addressEmpty = TextUtils.isEmpty(addressText);
        if ((dirtyFlags & 0x600020L) != 0L) {
          dirtyFlags |= addressEmpty ? 70368744177664L : 35184372088832L;
        }
        // An empty address sets extra bit 0, which triggers the deferred mobile-phone read below.
        // A non-empty address sets bit 63. The long turns negative, but every test here compares
        // against 0, so the sign does not matter.
        if ((dirtyFlags & 0x634020L) != 0L) {
          if (addressEmpty) {
            dirtyFlagsExtra |= 1L;
          }
          else {
            dirtyFlags |= 0x8000000000000000L;
          }
        }
        // The address view hides only when its own bits are set. When only a phone changed, it
        // keeps VISIBLE, and that value is not applied anyway.
        if ((dirtyFlags & 0x600020L) != 0L && addressEmpty) {
          addressVisibility = View.GONE;
        }
        else {
          addressVisibility = View.VISIBLE;
        }
      }
      else {
        addressText = null;
        addressEmpty = false;
        addressVisibility = 0;
      }
      long ctaPhoneFlags = dirtyFlags & 0x600040L;
      if (ctaPhoneFlags != 0L) {
        LiveData ctaPhoneData;
        if (viewModel != null) {
          ctaPhoneData = viewModel.getCtaPhone();
        }
        else {
          ctaPhoneData = null;
        }
        updateLiveDataRegistration(6, ctaPhoneData);
        if (ctaPhoneData != null) {
          ctaPhoneText = (String) ctaPhoneData.getValue();
        }
        else {
          ctaPhoneText = null;
        }
        boolean ctaPhoneEmpty = TextUtils.isEmpty(ctaPhoneText);
        if (ctaPhoneFlags != 0L) {
          dirtyFlags |= ctaPhoneEmpty ? 4398046511104L : 2199023255552L;
        }
        if (ctaPhoneEmpty) {
          ctaPhoneVisibility = View.GONE;
        }
        else {
          ctaPhoneVisibility = View.VISIBLE;
        }
      }
      else {
        ctaPhoneText = null;
        ctaPhoneVisibility = 0;
      }
      long hintFlags = dirtyFlags & 0x600080L;
      if (hintFlags != 0L) {
        LiveData hintData;
        if (viewModel != null) {
          hintData = viewModel.getHintText();
        }
        else {
          hintData = null;
        }
        updateLiveDataRegistration(7, hintData);
        if (hintData != null) {
          hintText = (String) hintData.getValue();
        }
        else {
          hintText = null;
        }
        boolean hintEmpty = TextUtils.isEmpty(hintText);
        if (hintFlags != 0L) {
          dirtyFlagsExtra |= hintEmpty ? 16384L : 8192L;
        }
        if (hintEmpty) {
          hintVisibility = View.GONE;
        }
        else {
          hintVisibility = View.VISIBLE;
        }
      }
      else {
        hintText = null;
        hintVisibility = 0;
      }
      long scanDateFlags = dirtyFlags & 0x600100L;
      if (scanDateFlags != 0L) {
        LiveData scanDateData;
        if (viewModel != null) {
          scanDateData = viewModel.getScanDate();
        }
        else {
          scanDateData = null;
        }
        updateLiveDataRegistration(8, scanDateData);
        if (scanDateData != null) {
          scanDateText = (String) scanDateData.getValue();
        }
        else {
          scanDateText = null;
        }
        boolean scanDateEmpty = TextUtils.isEmpty(scanDateText);
        if (scanDateFlags != 0L) {
          dirtyFlagsExtra |= scanDateEmpty ? 262144L : 131072L;
        }
        if (scanDateEmpty) {
          scanDateVisibility = View.GONE;
        }
        else {
          scanDateVisibility = View.VISIBLE;
        }
      }
      else {
        scanDateText = null;
        scanDateVisibility = 0;
      }
      long cityFlags = dirtyFlags & 0x600200L;
      if (cityFlags != 0L) {
        if (viewModel != null) {
          cityData = viewModel.getCity();
        }
        else {
          cityData = null;
        }
        updateLiveDataRegistration(9, cityData);
        if (cityData != null) {
          cityText = (String) cityData.getValue();
        }
        else {
          cityText = null;
        }
        cityEmpty = TextUtils.isEmpty(cityText);
        if (cityFlags != 0L) {
          dirtyFlags |= cityEmpty ? 72057594037927936L : 36028797018963968L;
        }
        if (cityEmpty) {
          cityVisibility = View.GONE;
        }
        else {
          cityVisibility = View.VISIBLE;
        }
      }
      else {
        cityText = null;
        cityData = null;
        cityVisibility = 0;
        cityEmpty = false;
      }
      // The mask includes the title bit (0x1) as well as company (0x400), because companyContainer
      // depends on both.
      long companyFlags = dirtyFlags & 0x600401L;
      if (companyFlags != 0L) {
        LiveData companyData;
        if (viewModel != null) {
          companyData = viewModel.getCompany();
        }
        else {
          companyData = null;
        }
        updateLiveDataRegistration(10, companyData);
        if (companyData != null) {
          companyText = (String) companyData.getValue();
        }
        else {
          companyText = null;
        }
        companyEmpty = TextUtils.isEmpty(companyText);
        // An empty company sets bit 38, which makes the title read further down. With a non-empty
        // company the title does not matter to the container.
        if (companyFlags != 0L) {
          if (companyEmpty) {
            dirtyFlags |= 0x4000000000L;
          }
          else {
            dirtyFlags |= 0x2000000000L;
          }
        }
        long companyTextFlags = dirtyFlags & 0x600400L;
        if (companyTextFlags != 0L) {
          dirtyFlagsExtra |= companyEmpty ? 256L : 128L;
        }
        // Example: with only the title changed, companyEmpty may be true, but companyVisibility
        // stays VISIBLE and companyView is not touched, since 0x600400 is clear.
        if (companyTextFlags != 0L && companyEmpty) {
          companyVisibility = View.GONE;
        }
        else {
          companyVisibility = View.VISIBLE;
        }
      }
      else {
        companyText = null;
        companyEmpty = false;
        companyVisibility = 0;
      }
      long addressCtaFlags = dirtyFlags & 0x600800L;
      if (addressCtaFlags != 0L) {
        LiveData addressCtaData;
        if (viewModel != null) {
          addressCtaData = viewModel.getAddressCtaVisible();
        }
        else {
          addressCtaData = null;
        }
        updateLiveDataRegistration(11, addressCtaData);
        boolean addressCtaShown = ViewDataBinding.safeUnbox(addressCtaData != null ? (Boolean) addressCtaData.getValue() : null);
        if (addressCtaFlags != 0L) {
          dirtyFlagsExtra |= addressCtaShown ? 1024L : 512L;
        }
        if (!addressCtaShown) {
          addressCtaVisibility = View.GONE;
        }
        else {
          addressCtaVisibility = View.VISIBLE;
        }
      }
      else {
        addressCtaVisibility = 0;
      }
      long postalCodeFlags = dirtyFlags & 0x601000L;
      if (postalCodeFlags != 0L) {
        if (viewModel != null) {
          postalCodeData = viewModel.getPostalCode();
        }
        else {
          postalCodeData = null;
        }
        updateLiveDataRegistration(12, postalCodeData);
        if (postalCodeData != null) {
          postalCodeText = (String) postalCodeData.getValue();
        }
        else {
          postalCodeText = null;
        }
        postalCodeEmpty = TextUtils.isEmpty(postalCodeText);
        if (postalCodeFlags != 0L) {
          dirtyFlags |= postalCodeEmpty ? 68719476736L : 34359738368L;
        }
        if (postalCodeEmpty) {
          postalCodeVisibility = View.GONE;
        }
        else {
          postalCodeVisibility = View.VISIBLE;
        }
      }
      else {
        postalCodeData = null;
        postalCodeText = null;
        postalCodeVisibility = 0;
        postalCodeEmpty = false;
      }
      long ctaTextFlags = dirtyFlags & 0x602000L;
      if (ctaTextFlags != 0L) {
        LiveData ctaTextData;
        if (viewModel != null) {
          ctaTextData = viewModel.getCtaText();
        }
        else {
          ctaTextData = null;
        }
        updateLiveDataRegistration(13, ctaTextData);
        if (ctaTextData != null) {
          ctaText = (String) ctaTextData.getValue();
        }
        else {
          ctaText = null;
        }
        boolean ctaTextEmpty = TextUtils.isEmpty(ctaText);
        if (ctaTextFlags != 0L) {
          dirtyFlags |= ctaTextEmpty ? 4503599627370496L : 2251799813685248L;
        }
        if (ctaTextEmpty) {
          ctaTextVisibility = View.GONE;
        }
        else {
          ctaTextVisibility = View.VISIBLE;
        }
      }
      else {
        ctaText = null;
        ctaTextVisibility = 0;
      }
      long officePhoneFlags = dirtyFlags & 0x604000L;
      if (officePhoneFlags != 0L) {
        if (viewModel != null) {
          officePhoneData = viewModel.getOfficePhone();
        }
        else {
          officePhoneData = null;
        }
        updateLiveDataRegistration(14, officePhoneData);
        if (officePhoneData != null) {
          officePhoneText = (String) officePhoneData.getValue();
        }
        else {
          officePhoneText = null;
        }
        officePhoneEmpty = TextUtils.isEmpty(officePhoneText);
        if (officePhoneFlags != 0L) {
          dirtyFlags |= officePhoneEmpty ? 4294967296L : 2147483648L;
        }
        if (officePhoneEmpty) {
          officePhoneVisibility = View.GONE;
        }
        else {
          officePhoneVisibility = View.VISIBLE;
        }
      }
      else {
        officePhoneData = null;
        officePhoneText = null;
        officePhoneVisibility = 0;
        officePhoneEmpty = false;
      }
      long addressCtaTextFlags = dirtyFlags & 0x608000L;
      if (addressCtaTextFlags != 0L) {
        LiveData addressCtaTextData;
        if (viewModel != null) {
          addressCtaTextData = viewModel.getAddressCtaText();
        }
        else {
          addressCtaTextData = null;
        }
        updateLiveDataRegistration(15, addressCtaTextData);
        if (addressCtaTextData != null) {
          addressCtaText = (String) addressCtaTextData.getValue();
        }
        else {
          addressCtaText = null;
        }
        boolean addressCtaTextEmpty = TextUtils.isEmpty(addressCtaText);
        if (addressCtaTextFlags != 0L) {
          dirtyFlags |= addressCtaTextEmpty ? 1073741824L : 536870912L;
        }
        if (addressCtaTextEmpty) {
          addressCtaTextVisibility = View.GONE;
        }
        else {
          addressCtaTextVisibility = View.VISIBLE;
        }
      }
      else {
        addressCtaText = null;
        addressCtaTextVisibility = 0;
      }
      long mobilePhoneFlags = dirtyFlags & 0x610000L;
      if (mobilePhoneFlags != 0L) {
        if (viewModel != null) {
          mobilePhoneData = viewModel.getMobilePhone();
        }
        else {
          mobilePhoneData = null;
        }
        updateLiveDataRegistration(16, mobilePhoneData);
        if (mobilePhoneData != null) {
          mobilePhoneText = (String) mobilePhoneData.getValue();
        }
        else {
          mobilePhoneText = null;
        }
        mobilePhoneEmpty = TextUtils.isEmpty(mobilePhoneText);
        if (mobilePhoneFlags != 0L) {
          dirtyFlags |= mobilePhoneEmpty ? 67108864L : 33554432L;
        }
        if (mobilePhoneEmpty) {
          mobilePhoneVisibility = View.GONE;
        }
        else {
          mobilePhoneVisibility = View.VISIBLE;
        }
      }
      else {
        mobilePhoneData = null;
        mobilePhoneText = null;
        mobilePhoneVisibility = 0;
        mobilePhoneEmpty = false;
      }
      long homePhoneFlags = dirtyFlags & 0x620000L;
      if (homePhoneFlags != 0L) {
        if (viewModel != null) {
          homePhoneData = viewModel.getHomePhone();
        }
        else {
          homePhoneData = null;
        }
        updateLiveDataRegistration(17, homePhoneData);
        if (homePhoneData != null) {
          homePhoneText = (String) homePhoneData.getValue();
        }
        else {
          homePhoneText = null;
        }
        homePhoneEmpty = TextUtils.isEmpty(homePhoneText);
        if (homePhoneFlags != 0L) {
          dirtyFlagsExtra |= homePhoneEmpty ? 64L : 32L;
        }
        if (homePhoneEmpty) {
          homePhoneVisibility = View.GONE;
        }
        else {
          homePhoneVisibility = View.VISIBLE;
        }
      }
      else {
        homePhoneData = null;
        homePhoneText = null;
        homePhoneVisibility = 0;
        homePhoneEmpty = false;
      }
      long transcribeFailedFlags = dirtyFlags & 0x640000L;
      if (transcribeFailedFlags != 0L) {
        LiveData transcribeFailedData;
        if (viewModel != null) {
          transcribeFailedData = viewModel.getTranscribeFailed();
        }
        else {
          transcribeFailedData = null;
        }
        updateLiveDataRegistration(18, transcribeFailedData);
        boolean transcribeFailed = ViewDataBinding.safeUnbox(transcribeFailedData != null ? (Boolean) transcribeFailedData.getValue() : null);
        if (transcribeFailedFlags != 0L) {
          dirtyFlags |= transcribeFailed ? 268435456L : 134217728L;
        }
        Context context;
        int colorRes;
        // A failed transcription colours the name with warning_colour_2. Otherwise the name uses
        // black5.
        if (transcribeFailed) {
          context = getRoot().getContext();
          colorRes = R.color.warning_colour_2;
        }
        else {
          context = getRoot().getContext();
          colorRes = R.color.black5;
        }
        nameTextColor = androidx.core.content.ContextCompat.getColor(context, colorRes);
      }
      else {
        nameTextColor = 0;
      }
      // 0x781200 covers street (0x80000), state (0x100000), city (0x200) and postal code (0x1000),
      // because addressGroup depends on all four.
      long streetFlags = dirtyFlags & 0x781200L;
      if (streetFlags != 0L) {
        LiveData streetData;
        if (viewModel != null) {
          streetData = viewModel.getStreet();
        }
        else {
          streetData = null;
        }
        updateLiveDataRegistration(19, streetData);
        if (streetData != null) {
          streetText = (String) streetData.getValue();
        }
        else {
          streetText = null;
        }
        streetEmpty = TextUtils.isEmpty(streetText);
        if (streetFlags != 0L) {
          // An empty street sets bit 44, which triggers the deferred city read. A street with text
          // already keeps addressGroup visible.
          if (streetEmpty) {
            dirtyFlags |= 0x100000000000L;
          }
          else {
            dirtyFlags |= 0x80000000000L;
          }
        }
        // The street view itself updates only for a street change or a full rebind, not for
        // changes to the other address parts.
        long streetTextFlags = dirtyFlags & 0x680000L;
        if (streetTextFlags != 0L) {
          dirtyFlagsExtra |= streetEmpty ? 4096L : 2048L;
        }
        if (streetTextFlags != 0L && streetEmpty) {
          streetVisibility = View.GONE;
        }
        else {
          streetVisibility = View.VISIBLE;
        }
      }
      else {
        streetText = null;
        streetVisibility = 0;
        streetEmpty = false;
      }
      long stateFlags = dirtyFlags & 0x700000L;
      if (stateFlags != 0L) {
        if (viewModel != null) {
          stateData = viewModel.getState();
        }
        else {
          stateData = null;
        }
        updateLiveDataRegistration(20, stateData);
        if (stateData != null) {
          stateText = (String) stateData.getValue();
        }
        stateEmpty = TextUtils.isEmpty(stateText);
        if (stateFlags != 0L) {
          dirtyFlags |= stateEmpty ? 281474976710656L : 140737488355328L;
        }
        stateVisibility = stateEmpty ? View.GONE : View.VISIBLE;
      }
      else {
        stateVisibility = 0;
        stateData = null;
        stateEmpty = false;
        stateText = null;
      }
    }
    else {
      scanDateText = null;
      ctaPhoneText = null;
      ctaText = null;
      addressCtaText = null;
      titleData = null;
      titleText = null;
      stateData = null;
      stateText = null;
      cityText = null;
      cityData = null;
      addressText = null;
      postalCodeData = null;
      officePhoneData = null;
      officePhoneText = null;
      mobilePhoneData = null;
      mobilePhoneText = null;
      homePhoneData = null;
      homePhoneText = null;
      postalCodeText = null;
      nameText = null;
      descriptionText = null;
      hintText = null;
      companyText = null;
      streetText = null;
      scanDateVisibility = 0;
      phoneCtaVisibility = 0;
      titleVisibility = 0;
      ctaTextVisibility = 0;
      ctaPhoneVisibility = 0;
      addressCtaTextVisibility = 0;
      streetEmpty = false;
      stateEmpty = false;
      addressCtaVisibility = 0;
      editableVisibility = 0;
      addressEmpty = false;
      postalCodeVisibility = 0;
      streetVisibility = 0;
      hintVisibility = 0;
      descriptionVisibility = 0;
      nameTextColor = 0;
      titleEmpty = false;
      companyEmpty = false;
      cityEmpty = false;
      postalCodeEmpty = false;
      officePhoneEmpty = false;
      mobilePhoneEmpty = false;
      homePhoneEmpty = false;
      addressVisibility = 0;
      cityVisibility = 0;
      companyVisibility = 0;
      officePhoneVisibility = 0;
      mobilePhoneVisibility = 0;
      homePhoneVisibility = 0;
      stateVisibility = 0;
    }
    // This runs only when the company was found empty (bit 38). It reads the title even if the
    // title block was skipped, so the container check sees a current value.
    if ((dirtyFlags & 0x4000000000L) != 0L) {
      LiveData titleRead = viewModel != null ? viewModel.getTitle() : titleData;
      updateLiveDataRegistration(0, titleRead);
      if (titleRead != null) {
        titleText = (String) titleRead.getValue();
      }
      titleEmpty = TextUtils.isEmpty(titleText);
      if ((dirtyFlags & 0x600001L) != 0L) {
        dirtyFlags |= titleEmpty ? 4611686018427387904L : 2305843009213693952L;
      }
    }
    // This runs only when the street was found empty (bit 44), so the city is read even when only
    // the street or state changed.
    if ((dirtyFlags & 0x100000000000L) != 0L) {
      LiveData cityRead = viewModel != null ? viewModel.getCity() : cityData;
      updateLiveDataRegistration(9, cityRead);
      if (cityRead != null) {
        cityText = (String) cityRead.getValue();
      }
      cityEmpty = TextUtils.isEmpty(cityText);
      if ((dirtyFlags & 0x600200L) != 0L) {
        dirtyFlags |= cityEmpty ? 72057594037927936L : 36028797018963968L;
      }
    }
    // This runs only when the address was found empty (extra bit 0), for the phone-container
    // chain.
    if ((dirtyFlagsExtra & 1L) != 0L) {
      LiveData mobilePhoneRead = viewModel != null ? viewModel.getMobilePhone() : mobilePhoneData;
      updateLiveDataRegistration(16, mobilePhoneRead);
      if (mobilePhoneRead != null) {
        mobilePhoneText = (String) mobilePhoneRead.getValue();
      }
      mobilePhoneEmpty = TextUtils.isEmpty(mobilePhoneText);
      if ((dirtyFlags & 0x610000L) != 0L) {
        dirtyFlags |= mobilePhoneEmpty ? 67108864L : 33554432L;
      }
    }
    // From here on the "empty" flags are reused for chained checks: each one becomes true only when the earlier fields are empty as well.
    long companyContainerFlags = dirtyFlags & 0x600401L;
    int companyContainerVisibility;
    // After this step titleEmpty means company and title are both empty. Example: company "" and
    // title "Engineer" give false, so the container stays VISIBLE. Bit 34 or bit 33 records the
    // outcome.
    if (companyContainerFlags != 0L) {
      if (!companyEmpty) {
        titleEmpty = false;
      }
      if (companyContainerFlags != 0L) {
        dirtyFlags |= titleEmpty ? 17179869184L : 8589934592L;
      }
      if (titleEmpty) {
        companyContainerVisibility = View.GONE;
      }
      else {
        companyContainerVisibility = View.VISIBLE;
      }
    }
    else {
      companyContainerVisibility = 0;
    }
    long streetCityFlags = dirtyFlags & 0x781200L;
    if (streetCityFlags != 0L) {
      // After this step cityEmpty means street and city are both empty. Only then is bit 60 set,
      // which triggers the state read.
      if (!streetEmpty) {
        cityEmpty = false;
      }
      if (streetCityFlags != 0L) {
        dirtyFlags |= cityEmpty ? 1152921504606846976L : 576460752303423488L;
      }
    }
    else {
      cityEmpty = false;
    }
    long addressMobileFlags = dirtyFlags & 0x634020L;
    if (addressMobileFlags != 0L) {
      // After this step mobilePhoneEmpty means address and mobile are both empty. Only then is bit
      // 24 set, which triggers the office-phone read.
      if (!addressEmpty) {
        mobilePhoneEmpty = false;
      }
      if (addressMobileFlags != 0L) {
        dirtyFlags |= mobilePhoneEmpty ? 16777216L : 8388608L;
      }
    }
    else {
      mobilePhoneEmpty = false;
    }
    // Bit 24 is set just above, so this read depends on the address-mobile step running first.
    if ((dirtyFlags & 0x1000000L) != 0L) {
      LiveData officePhoneRead = viewModel != null ? viewModel.getOfficePhone() : officePhoneData;
      updateLiveDataRegistration(14, officePhoneRead);
      if (officePhoneRead != null) {
        officePhoneText = (String) officePhoneRead.getValue();
      }
      officePhoneEmpty = TextUtils.isEmpty(officePhoneText);
      if ((dirtyFlags & 0x604000L) != 0L) {
        dirtyFlags |= officePhoneEmpty ? 4294967296L : 2147483648L;
      }
    }
    // Bit 60 comes from the street-city step, so this must run after it.
    if ((dirtyFlags & 0x1000000000000000L) != 0L) {
      LiveData stateRead = viewModel != null ? viewModel.getState() : stateData;
      updateLiveDataRegistration(20, stateRead);
      if (stateRead != null) {
        stateText = (String) stateRead.getValue();
      }
      stateEmpty = TextUtils.isEmpty(stateText);
      if ((dirtyFlags & 0x700000L) != 0L) {
        dirtyFlags |= stateEmpty ? 281474976710656L : 140737488355328L;
      }
    }
    long officePhoneChainFlags = dirtyFlags & 0x634020L;
    if (officePhoneChainFlags != 0L) {
      // After this step officePhoneEmpty means address, mobile and office are all empty. That sets
      // extra bit 4 (16), which triggers the home-phone read.
      if (!mobilePhoneEmpty) {
        officePhoneEmpty = false;
      }
      if (officePhoneChainFlags != 0L) {
        dirtyFlagsExtra |= officePhoneEmpty ? 16L : 8L;
      }
    }
    else {
      officePhoneEmpty = false;
    }
    long stateChainFlags = dirtyFlags & 0x781200L;
    if (stateChainFlags != 0L) {
      // After this step stateEmpty means street, city and state are all empty. Only then is bit 54
      // set, which triggers the postal-code read.
      if (!cityEmpty) {
        stateEmpty = false;
      }
      if (stateChainFlags != 0L) {
        dirtyFlags |= stateEmpty ? 18014398509481984L : 9007199254740992L;
      }
    }
    else {
      stateEmpty = false;
    }
    // Example: street "", city "" and state "NY" leave stateEmpty false, so bit 54 stays clear,
    // postal code is not read here, and addressGroup stays VISIBLE.
    if ((dirtyFlags & 0x40000000000000L) != 0L) {
      LiveData postalCodeRead = viewModel != null ? viewModel.getPostalCode() : postalCodeData;
      updateLiveDataRegistration(12, postalCodeRead);
      if (postalCodeRead != null) {
        postalCodeText = (String) postalCodeRead.getValue();
      }
      postalCodeEmpty = TextUtils.isEmpty(postalCodeText);
      if ((dirtyFlags & 0x601000L) != 0L) {
        dirtyFlags |= postalCodeEmpty ? 68719476736L : 34359738368L;
      }
    }
    // This needs extra bit 4 from the office-phone step. No outcome bit is set afterwards, because
    // nothing later depends on the home phone.
    if ((dirtyFlagsExtra & 0x10L) != 0L) {
      LiveData homePhoneRead = viewModel != null ? viewModel.getHomePhone() : homePhoneData;
      updateLiveDataRegistration(17, homePhoneRead);
      if (homePhoneRead != null) {
        homePhoneText = (String) homePhoneRead.getValue();
      }
      homePhoneEmpty = TextUtils.isEmpty(homePhoneText);
    }
    long addressGroupFlags = dirtyFlags & 0x781200L;
    // GONE only when street, city, state and postal code are all empty, since stateEmpty and
    // postalCodeEmpty now carry the whole chain.
    int addressGroupVisibility = addressGroupFlags != 0L && (stateEmpty && postalCodeEmpty) ? View.GONE : View.VISIBLE;
    long phoneContainerFlags = dirtyFlags & 0x634020L;
    // GONE only when address, mobile, office and home phone are all empty. When the mask is clear
    // the value is 0 (VISIBLE), but it is not applied.
    int phoneContainerVisibility = phoneContainerFlags != 0L ? (officePhoneEmpty && homePhoneEmpty) ? View.GONE : View.VISIBLE : 0;
    // Each view is written only when one of its own bits is set. This keeps unrelated views
    // untouched and means the unused defaults above never reach the screen.
    if ((dirtyFlags & 0x600008L) != 0L) {
      this.phoneCtaContainer.setVisibility(phoneCtaVisibility);
    }
    if (phoneContainerFlags != 0L) {
      this.homePhoneContainer.setVisibility(phoneContainerVisibility);
    }
    if ((0x600040L & dirtyFlags) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ctaPhoneView, ctaPhoneText);
      this.ctaPhoneView.setVisibility(ctaPhoneVisibility);
    }
    if ((0x602000L & dirtyFlags) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ctaTextView, ctaText);
      this.ctaTextView.setVisibility(ctaTextVisibility);
    }
    if ((0x608000L & dirtyFlags) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressCtaView, addressCtaText);
      this.addressCtaView.setVisibility(addressCtaTextVisibility);
    }
    if (addressGroupFlags != 0L) {
      this.addressGroup.setVisibility(addressGroupVisibility);
    }
    if ((dirtyFlags & 0x600001L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
      this.titleView.setVisibility(titleVisibility);
    }
    if ((0x600100L & dirtyFlags) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scanDateView, scanDateText);
      this.scanDateView.setVisibility(scanDateVisibility);
    }
    if ((dirtyFlags & 0x600020L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, addressText);
      this.addressView.setVisibility(addressVisibility);
    }
    if ((dirtyFlags & 0x620000L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homePhoneView, homePhoneText);
      this.homePhoneView.setVisibility(homePhoneVisibility);
    }
    if ((dirtyFlags & 0x610000L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobilePhoneView, mobilePhoneText);
      this.mobilePhoneView.setVisibility(mobilePhoneVisibility);
    }
    if ((dirtyFlags & 0x600002L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, nameText);
    }
    // The name colour has its own mask (0x640000), so a change to transcribeFailed recolours the
    // name without rewriting its text.
    if ((0x640000L & dirtyFlags) != 0L) {
      this.nameView.setTextColor(nameTextColor);
    }
    if ((0x600010L & dirtyFlags) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, descriptionText);
      this.descriptionView.setVisibility(descriptionVisibility);
    }
    if ((0x600080L & dirtyFlags) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, hintText);
      this.hintView.setVisibility(hintVisibility);
    }
    if ((0x600400L & dirtyFlags) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyView, companyText);
      this.companyView.setVisibility(companyVisibility);
    }
    if ((0x680000L & dirtyFlags) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streetView, streetText);
      this.streetView.setVisibility(streetVisibility);
    }
    if ((dirtyFlags & 0x600200L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityView, cityText);
      this.cityView.setVisibility(cityVisibility);
    }
    if ((dirtyFlags & 0x700000L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateView, stateText);
      this.stateView.setVisibility(stateVisibility);
    }
    if ((dirtyFlags & 0x601000L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postalCodeView, postalCodeText);
      this.postalCodeView.setVisibility(postalCodeVisibility);
    }
    if ((dirtyFlags & 0x604000L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.officePhoneView, officePhoneText);
      this.officePhoneView.setVisibility(officePhoneVisibility);
    }
    if ((0x600004L & dirtyFlags) != 0L) {
      this.editableView.setVisibility(editableVisibility);
    }
    if ((dirtyFlags & 0x600401L) != 0L) {
      this.companyContainer.setVisibility(companyContainerVisibility);
    }
    if ((dirtyFlags & 0x600800L) != 0L) {
      this.addressCtaContainer.setVisibility(addressCtaVisibility);
    }
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Either word may hold pending bits. invalidateAll clears the extra word, so it alone is
      // never nonzero between passes.
      return dirtyFlags != 0 || dirtyFlagsExtra != 0;
    }
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only bit 22. It is in every per-field mask, so the next pass recomputes everything
      // while the field bits stay clear.
      dirtyFlags = 0x400000L;
      dirtyFlagsExtra = 0;
    }
    requestRebind();
  }
}
