/*
 * Shows or hides listContainer from a Boolean LiveData on a VeltazoGroupViewModel. setViewModel
 * and the LiveData callback OR bits into mDirtyFlags and request a rebind. executeBindings takes
 * and clears the bits, re-registers slot 0 against the current model's getHasMoreLiveData() and
 * sets the container's visibility. The other views are only mapped and exposed through the base
 * class.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.zenlavo.zenrazo.R;

import app.veltazo.ui.VeltazoGroupViewModel;

/**
 * Binds an VeltazoGroupViewModel to the visibility of listContainer. The bits are: 0x1
 * hasMoreLiveData (slot 0), 0x2 viewModel, 0x4 full rebind.
 */
public class SelectDocumentsBinding extends SelectDocumentsBaseBinding  {

    /**
     * There are no includes. Five views carry no expressions and are found by id into slots 2 to
     * 6, leaving the tagged root at 0 and listContainer at 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_document_to_send_title, 2);
        sViewsWithIds.put(R.id.barrier, 3);
        sViewsWithIds.put(R.id.select_all_top_level_cb, 4);
        sViewsWithIds.put(R.id.select_all_top_level_text, 5);
        sViewsWithIds.put(R.id.elit_list, 6);
    }

    // views
    public final ConstraintLayout rootLayout;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4.
     */
    public long mDirtyFlags = -1L;

    public SelectDocumentsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public SelectDocumentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, for getHasMoreLiveData().
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.Barrier) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the two tagged views have their tags cleared. The id-found ones are left as they
        // are.
        this.listContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so bits set on another thread are seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 4 is the generated viewModel id. Other ids return false.
        if (4 == variableId) {
            setViewModel((VeltazoGroupViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHasItemsChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onHasItemsChanged(MutableLiveData<Boolean> viewModelHasMoreLiveData, int fieldId) {
        // fieldId 0 is the whole-object change LiveData reports. Returning true makes
        // ViewDataBinding schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(VeltazoGroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together keeps changes that arrive mid-pass for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VeltazoGroupViewModel viewModel1 = mViewModel;
        boolean hasMoreLiveDataGetValueBoolean = false;
        androidx.lifecycle.LiveData<? extends java.lang.Boolean> hasMoreLiveData = null;
        int hasMoreLiveDataViewVISIBLEViewGONE = 0;
        java.lang.Boolean hasMoreLiveDataGet = null;

        // 0x7 is any of the three bits, so every change recomputes the single visibility.
        if ((dirtyFlags & 0x7) != 0) {

                // read viewModel != null ? viewModel.getHasMoreLiveData() : null
                hasMoreLiveData = ((viewModel1) != (null)) ? (viewModel1.getHasMoreLiveData()) : (null);
            // With a null model the LiveData is null, and the slot 0 registration is removed.
            updateLiveDataRegistration(0, hasMoreLiveData);

            if (hasMoreLiveData != null) {
                // read viewModel.hasMoreLiveData.getValue()
                hasMoreLiveDataGet = hasMoreLiveData.getValue();
            }

                // Example: no model, or a LiveData holding null, gives false and listContainer
                // becomes GONE. True makes it VISIBLE.
                hasMoreLiveDataGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(hasMoreLiveDataGet);
            if ((dirtyFlags & 0x7) != 0) {
                if(hasMoreLiveDataGetValueBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read viewModel.hasMoreLiveData.getValue() ? View.VISIBLE : View.GONE
                hasMoreLiveDataViewVISIBLEViewGONE = hasMoreLiveDataGetValueBoolean ? android.view.View.VISIBLE : android.view.View.GONE;

        }
        if ((dirtyFlags & 0x7) != 0) {

            this.listContainer.setVisibility(hasMoreLiveDataViewVISIBLEViewGONE);
        }
    }
}
