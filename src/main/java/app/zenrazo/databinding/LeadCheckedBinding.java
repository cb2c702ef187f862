/*
 * Binds a checked lead item layout to a LeadItemViewModel and keeps titleText in step with the
 * view model's title LiveData. The constructor maps seven view slots, passes six to
 * LeadItemBindingBase, keeps slot 0 as rootLayout and calls invalidateAll. setViewModel marks bit
 * 0x2, invalidateAll sets 0x4, and a title change marks 0x1 through onFieldChange. Any of these
 * makes executeBindings re-read the title, re-register its observer in slot 0 and set the text.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.login.LeadItemViewModel;

import com.zenlavo.zenrazo.R;

public class LeadCheckedBinding extends LeadItemBindingBase {

    /**
     * Slot 0 of the bindings array, held here because the base class takes no root layout.
     */
    public final ConstraintLayout rootLayout;
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Id-only views occupy slots 2 to 6; slots 0 and 1 are tagged views.
        VIEWS_WITH_IDS.put(R.id.sandboxPillContainer, 2);
        VIEWS_WITH_IDS.put(R.id.lead_checked, 3);
        VIEWS_WITH_IDS.put(R.id.primaryLabel, 4);
        VIEWS_WITH_IDS.put(R.id.descriptionLabel, 5);
        VIEWS_WITH_IDS.put(R.id.scanBadge, 6);
    }

    /**
     * Pending-change bits guarded by synchronized(this): 0x1 is the title value, 0x2 the view
     * model and 0x4 a full invalidate. Starting at -1 marks everything until invalidateAll
     * overwrites it.
     */
    public long mDirtyFlags = -1L;

    public LeadCheckedBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }
    public LeadCheckedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single LiveData observer slot that executeBindings
        // uses for the title.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[5]
            , (ImageView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (View) bindings[2]
            , (AppCompatButton) bindings[6]
            , (AppCompatTextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, leaving only the full-refresh bit, which falls
                // inside the 0x7 mask used by executeBindings.
                this.mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean onFieldChange(int BR_change, Object obj, int fieldId) {
        // Local field 0 is the title LiveData registered in executeBindings; any other slot
        // returns false.
        switch (BR_change) {
        case 0: {
            return onTitleChanged((androidx.lifecycle.MutableLiveData<String>) obj, fieldId);
        }
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.lifecycle.MutableLiveData<String> TitleState, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the whole-value change, is handled. Returning true makes
            // ViewDataBinding request a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int BR_change, Object variable) {
        boolean variableSet = true;
        // variable id 4 is the view model
        switch(BR_change) {
        case 4 :
            setViewModel((LeadItemViewModel) variable);
            break;
        default:
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(LeadItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps a pending title or invalidate bit; id 4 matches the setVariable case.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot lets changes made during binding queue another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LeadItemViewModel viewModel = mViewModel;
        // Every bit in 0x7 (title, view model, invalidate) leads to the same work, so one mask
        // covers all three.
        long viewModelDirtyFlags = dirtyFlags & 0x7L;
        String viewModelTitleJavaLangStringViewModelTitle = null;
        if (viewModelDirtyFlags != 0) {
            LiveData viewModelTitle;
            if (viewModel != null) {
                // getTitle is called on every such pass, so a view model that returns a different
                // LiveData gets that one observed.
                viewModelTitle = viewModel.getTitle();
            } else {
                viewModelTitle = null;
            }
            // Moves observer slot 0 to the current LiveData, or drops the old observation when it
            // is null; later value changes come back through onTitleChanged.
            updateLiveDataRegistration(0, viewModelTitle);
            // A null view model or LiveData leaves the text null, so the title is cleared.
            if (viewModelTitle != null) {
                viewModelTitleJavaLangStringViewModelTitle = (String) viewModelTitle.getValue();
            }
        }
        if (viewModelDirtyFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleJavaLangStringViewModelTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
