/*
 * Drives a bottom sheet from one Boolean LiveData, hasQuestions, on a LeadDetailsViewModel.
 * setViewModel, or a change to that LiveData, sets a dirty bit and requests a rebind;
 * executeBindings takes the bits, re-registers the observer in slot 0, unboxes the value and
 * applies four view updates together. Because only one value is observed, every step uses the same
 * mask, 0x7, so any dirty bit refreshes all four views.
 */
package app.zenrazo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zenlavo.zenrazo.R;

public class BottomSheetBindingImpl extends BottomSheetBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no expressions sit in slots 5 to 9; slots 1 to 4 hold the bound
        // views, and slot 0 holds the root, which is also contentLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contents, 5);
        sViewsWithIds.put(R.id.emailIcon, 6);
        sViewsWithIds.put(R.id.veltazo_title, 7);
        sViewsWithIds.put(R.id.veltazo_subtitle, 8);
        sViewsWithIds.put(R.id.bottomButtonsContainer, 9);
    }

    public BottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 10 slots, 0 to 9, which matches the highest index listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public BottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because only hasQuestions is observed. Arguments follow the
        // superclass's order, so bindings[0], the root, becomes contentLayout and bindings[4]
        // becomes actionButton.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.Button) bindings[4]
            );
        // Tags are cleared only on the tagged bound views; contents is found by its id rather than
        // by a tag, so it has no tag to clear.
        this.contentLayout.setTag(null);
        this.emailProgressContainer.setTag(null);
        this.elementsList.setTag(null);
        this.scrollContainer.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 on its own satisfies the 0x7 mask, which forces the first pass to set
                // all four views even with no view model.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the only one this layout accepts; any other id returns false.
        if (4 == variableId) {
            setViewModel((app.lead.ui.LeadDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.lead.ui.LeadDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass fetch hasQuestions from the new view model and move the
            // slot 0 observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the hasQuestions LiveData registered in executeBindings, and
        // onChangeResendEnabled handles it.
        switch (localFieldId) {
            case 0 :
                return onChangeResendEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeResendEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ResendEnabled, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value, sets bit 0x1 and returns true to
        // request a rebind.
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
        // The flags are read and zeroed in one locked step, so a change that arrives during the
        // pass schedules a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.lead.ui.LeadDetailsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasQuestions = null;
        int viewModelHasQuestionsBooleanDynamicViewGONEViewVISIBLE = 0;
        int viewModelHasQuestionsBooleanDynamicViewVISIBLEViewGONE = 0;
        java.lang.String viewModelHasQuestionsResourcesGetStringViewModelHasQuestionsResendVeltazoActionSendVeltazoAction = null;
        boolean viewModelHasQuestionsBooleanDynamic = false;
        java.lang.Boolean viewModelHasQuestionsGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.hasQuestions
                    viewModelHasQuestions = viewModel.getHasQuestions();
                }
                // Called on every pass so that a replaced view model's LiveData takes over slot 0;
                // the null argument passed when viewModel is null clears the registration.
                updateLiveDataRegistration(0, viewModelHasQuestions);


                // safeUnbox below maps a null Boolean to false, so a missing view model or a
                // LiveData with no value is handled the same as false.
                if (viewModelHasQuestions != null) {
                    // read viewModel.hasQuestions.getValue()
                    viewModelHasQuestionsGetValue = viewModelHasQuestions.getValue();
                }

                // read safeUnbox(viewModel.hasQuestions.getValue())
                viewModelHasQuestionsBooleanDynamic = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasQuestionsGetValue);
            if ((dirtyFlags & 0x7L) != 0) {
                if(viewModelHasQuestionsBooleanDynamic) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelHasQuestionsBooleanDynamic) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }


                // read safeUnbox(viewModel.hasQuestions.getValue()) ? View.VISIBLE : View.GONE
                viewModelHasQuestionsBooleanDynamicViewVISIBLEViewGONE = ((viewModelHasQuestionsBooleanDynamic) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (safeUnbox(viewModel.hasQuestions.getValue())) ? (actionButton.getResources().getString(R.string.resendVeltazoAction)) : (actionButton.getResources().getString(R.string.sendVeltazoAction))
            viewModelHasQuestionsResourcesGetStringViewModelHasQuestionsResendVeltazoActionSendVeltazoAction = actionButton.getResources().getString((viewModelHasQuestionsBooleanDynamic) ? (R.string.resendVeltazoAction) : (R.string.sendVeltazoAction));
            // read safeUnbox(viewModel.hasQuestions.getValue()) ? View.GONE : View.VISIBLE
            viewModelHasQuestionsBooleanDynamicViewGONEViewVISIBLE = ((viewModelHasQuestionsBooleanDynamic) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // When false, the progress container shows, the list and scroll view are hidden, and the
        // button reads sendVeltazoAction. When true, the two visibilities swap and the button
        // reads resendVeltazoAction.
        if ((dirtyFlags & 0x7L) != 0) {

            this.emailProgressContainer.setVisibility(viewModelHasQuestionsBooleanDynamicViewGONEViewVISIBLE);
            this.elementsList.setVisibility(viewModelHasQuestionsBooleanDynamicViewVISIBLEViewGONE);
            this.scrollContainer.setVisibility(viewModelHasQuestionsBooleanDynamicViewVISIBLEViewGONE);
            // The label is looked up again from actionButton's resources on every pass that
            // reaches this block.
            TextViewBindingAdapter.setText(this.actionButton, viewModelHasQuestionsResourcesGetStringViewModelHasQuestionsResendVeltazoActionSendVeltazoAction);
        }
    }
    // dirty flags: bit 0 hasQuestions, bit 1 viewModel, bit 2 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
