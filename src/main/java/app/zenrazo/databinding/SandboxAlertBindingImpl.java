/*
 * Binds an ExhibitorViewModel's two String LiveData values, titleText and subtitleText, to the
 * inherited titleText and subtitleText views of an alert layout rooted at a RelativeLayout.
 * setViewModel, or a LiveData change, sets a dirty bit and requests a rebind; executeBindings
 * takes the bits, re-registers each observer in slot 0 or 1, and writes only the texts whose masks
 * match.
 */
package app.zenrazo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zenlavo.zenrazo.R;

public class SandboxAlertBindingImpl extends ExhibitorBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Four views that have ids but no expressions fill slots 3 to 6; slots 1 and 2 hold the
        // two text views and slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sandboxPillContainer, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.alertImage, 5);
        sViewsWithIds.put(R.id.okButton, 6);
    }
    public final android.widget.RelativeLayout mRoot;

    public SandboxAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public SandboxAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2, one slot for each observed LiveData; the six views go to the
        // superclass by position.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.view.View) bindings[3]
            );
        // Only the two bound text views and the root carry lookup tags to clear; the id-only views
        // have none.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in both the 0xd and 0xe masks, so the first pass sets both texts, to
                // null if no view model is set.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 4; a value that is not an ExhibitorViewModel fails the cast.
        if (4 == variableId) {
            setViewModel((app.login.ExhibitorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.login.ExhibitorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is also in both masks, so a new view model refreshes both texts and moves
            // both observers to its LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the titleText LiveData and slot 1 the subtitleText LiveData, matching the
        // updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> SubtitleText, int fieldId) {
        // Only fieldId 0, a change of value, sets bit 0x2 and requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> TitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps any change made during the pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.login.ExhibitorViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitleText = null;
        java.lang.String viewModelTitleTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitleText = null;
        java.lang.String viewModelSubtitleTextGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd is 0x8 | 0x4 | 0x1. Example: a subtitle update sets only 0x2, and 0x2 & 0xd
            // is 0, so the title is neither re-read nor rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                }
                // With no view model, the null LiveData clears slot 0's registration.
                updateLiveDataRegistration(0, viewModelTitleText);


                if (viewModelTitleText != null) {
                    // read viewModel.titleText.getValue()
                    viewModelTitleTextGetValue = viewModelTitleText.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitleText
                    viewModelSubtitleText = viewModel.getSubtitleText();
                }
                updateLiveDataRegistration(1, viewModelSubtitleText);


                if (viewModelSubtitleText != null) {
                    // read viewModel.subtitleText.getValue()
                    viewModelSubtitleTextGetValue = viewModelSubtitleText.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleTextGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextGetValue);
        }
    }
    // dirty flags: bit 0 titleText, bit 1 subtitleText, bit 2 viewModel, bit 3 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
