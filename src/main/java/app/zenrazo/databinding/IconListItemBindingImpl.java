/*
 * Shows a logout row's progress bar, icon or subtitle according to the Integer in the view model's
 * logoutSyncState LiveData. setViewModel and invalidateAll set bits in mDirtyFlags and request a
 * rebind, and the observer registered in local slot 0 sets a bit whenever that LiveData changes.
 * executeBindings then takes the flags, re-registers the LiveData, reads its value and applies all
 * three visibilities together.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zenlavo.zenrazo.R;

import app.logout.LogOutViewModel;

public class IconListItemBindingImpl extends IconListItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 4 and 5 are views found by id alone; slots 0 to 3 are the tagged root and the views
     * whose visibility is bound.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x4.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds.put(R.id.icon_container, 4);
        sViewsWithIds.put(R.id.text_first_line, 5);
    }

    public IconListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots in all: the root, three bound views and two views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public IconListItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One local field, the logoutSyncState LiveData in slot 0; the casts follow slot numbers,
        // so titleText is the view with id text_first_line.
        super(bindingComponent, root, 1,
            (AppCompatImageView) bindings[2],
            (FrameLayout) bindings[4],
            (ProgressBar) bindings[1],
            (AppCompatTextView) bindings[5],
            (AppCompatTextView) bindings[3]
            );
        // Clears the binding tags that mapBindings matched on for the root and the bound views.
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the invalidate-all bit; with 0x1 (sync state) and 0x2 (view model) it forms
            // the 0x7 mask tested in executeBindings.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 3 is the id of the viewModel variable in this layout; other ids return false.
        if (3 == variableId) {
            setViewModel((LogOutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LogOutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls inside the 0x7 mask, so on the next bind the new model's LiveData is read
            // and registered.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered in executeBindings; any other slot returns
                // false.
                return onViewModelLiveDataChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * LiveData observers report fieldId 0, which sets bit 0x1; other ids are ignored.
     */
    public final boolean onViewModelLiveDataChanged(androidx.lifecycle.MutableLiveData<Integer> ViewModelLiveData, int fieldId) {
        switch (fieldId) {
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped out under the lock, so a change arriving mid-bind schedules a
            // new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int visibilitySubtitleText = 0;
        int visibilityProgressBar = 0;
        int visibilityIconImage = 0;
        LogOutViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Integer> viewModelLogoutSyncState = null;
            if (viewModel != null) {
                viewModelLogoutSyncState = viewModel.getLogoutSyncState();
            }
            // With no model this registers null, dropping the observer on any earlier LiveData.
            updateLiveDataRegistration(0, viewModelLogoutSyncState);

            // A missing model, missing LiveData or null value unboxes to 0, which leaves only the
            // progress bar visible.
            int syncState = ViewDataBinding.safeUnbox(viewModelLogoutSyncState != null ? viewModelLogoutSyncState.getValue() : null);
            // 3 shows the icon, 2 the subtitle; any other value keeps the progress bar visible
            boolean showProgress = syncState != 3;
            boolean showIcon = syncState == 3;
            boolean showSubtitle = syncState == 2;

            if((dirtyFlags & 0x7L) != 0) {
                if(showProgress) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(showIcon) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(showSubtitle) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // Example: state 3 makes the icon VISIBLE and the progress bar and subtitle GONE,
            // while state 2 makes the progress bar and subtitle VISIBLE and the icon GONE; GONE
            // also removes the view from layout.
            visibilityProgressBar = showProgress ? View.VISIBLE : View.GONE;
            visibilityIconImage = showIcon ? View.VISIBLE : View.GONE;
            visibilitySubtitleText = showSubtitle ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // All three views are updated together because they derive from one value.
            this.iconImage.setVisibility(visibilityIconImage);
            this.progressBar.setVisibility(visibilityProgressBar);
            this.subtitleText.setVisibility(visibilitySubtitleText);
        }
    }
}
