/*
 * Binds a lead-details screen to four Boolean LiveData values on a LeadDetailsViewModel: match
 * visible, LCQ answers shown, scan visible and survey required. Each observed change, or a new
 * view model, sets a bit in dirtyFlags and asks for a rebind. executeBindings then snapshots and
 * clears those bits, reads only the values whose bits are set and re-registers their observers.
 * From them it derives the visibilities and the action button's enabled state, and writes only the
 * view groups whose inputs changed. The callbacks and the binding pass touch dirtyFlags only
 * inside synchronized blocks.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenlavo.zenrazo.R;

import app.lead.ui.LeadDetailsViewModel;

public class LeadDetailsBinding extends LoadingBinding {
    /**
     * No included layouts, so mapBindings gets null for them.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps the two views that carry ids straight to binding slots 9 and 10; mapBindings finds the
     * other slots by their binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppCompatTextView titleView2;
    /**
     * Bits 1, 2, 4 and 8 are match, LCQ answers, scan and survey; 16 is a new view model and 32 is
     * a full rebind. Higher bits are set only on the local copy inside executeBindings. Starts
     * with every bit set, and invalidateAll in the constructor replaces it with 32.
     */
    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.leadDetails, 9);
        sViewsWithIds.put(R.id.leadQualifiersContainer, 10);
    }

    public LeadDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // The root is scanned into an 11-slot array that the other constructor casts into typed
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, sViewsWithIds));
    }

    public LeadDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 reserves one observer slot for each LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 4, (LinearLayout) bindings[6], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (NestedScrollView) bindings[9], (ConstraintLayout) bindings[10], (ProgressBar) bindings[4], (Button) bindings[7], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[8]);
        // Clears the tags that mapBindings used to locate each view.
        this.contentLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleView2 = (AppCompatTextView) bindings[5];
        this.titleView2.setTag(null);
        this.progressBar.setTag(null);
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.counterText.setTag(null);
        // The root tag lets the binding be found again from its root view; invalidateAll then
        // schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result;
        // Only variable id 4, the same id that setViewModel notifies, is handled; false tells the
        // caller no field here takes that variable.
        if (4 == variableId) {
            setViewModel((LeadDetailsViewModel) variable);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setViewModel(LeadDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 16 is part of every mask in executeBindings, so a new model re-reads and
            // re-registers all four LiveData values.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument of updateLiveDataRegistration in
        // executeBindings: 0 match, 1 LCQ answers, 2 scan, 3 survey.
        switch (localFieldId) {
            case 0 :
                return onMatchVisibleChanged((MutableLiveData) object, fieldId);
            case 1 :
                return onLcqAnswersShownChanged((MutableLiveData) object, fieldId);
            case 2 :
                return onScanVisibleChanged((MutableLiveData) object, fieldId);
            case 3 :
                return onSurveyRequiredChanged((MutableLiveData) object, fieldId);
        }
        return false;
    }

    public final boolean onMatchVisibleChanged(MutableLiveData<Boolean> matchVisible, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the binding dirty; returning
        // true makes the framework request a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onLcqAnswersShownChanged(MutableLiveData<Boolean> lcqAnswersShown, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onScanVisibleChanged(MutableLiveData<Boolean> scanVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onSurveyRequiredChanged(MutableLiveData<Boolean> surveyRequired, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits and gets its own pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LeadDetailsViewModel viewModel = this.mViewModel;
        // 8 and 0 are View.GONE and View.VISIBLE. detailsVisibility keeps VISIBLE when none of its
        // inputs is dirty, because those views are not written then.
        int goneVisibility = 8;
        int detailsVisibility = 0;
        LiveData<Boolean> matchVisible;
        Boolean matchVisibleValue;
        boolean actionButtonEnabled;
        boolean lcqAnswersHidden;
        LiveData<Boolean> scanVisible;
        Boolean scanVisibleValue;
        int contentVisibility;
        int counterVisibility;
        int progressVisibility;
        boolean scanVisibleFlag;
        // Bits 0-3: observed fields, bit 4: view model, bit 5: full rebind
        if ((0x3f & dirtyFlags) != 0) {
            // 0x31 covers bits 0, 4 and 5: the match value, a new model or a full rebind.
            long matchMask = dirtyFlags & 0x31;
            if (matchMask != 0) {
                if (viewModel != null) {
                    matchVisible = viewModel.getMatchVisible();
                } else {
                    matchVisible = null;
                }

                // Re-registering on each read moves the observer to the current model's LiveData,
                // or removes it when the model or the LiveData is null.
                updateLiveDataRegistration(0, matchVisible);
                if (matchVisible != null) {
                    matchVisibleValue = matchVisible.getValue();
                } else {
                    matchVisibleValue = null;
                }
                // safeUnbox turns a null LiveData or null value into false. With no model, the
                // progress views are therefore GONE and the action button is enabled.
                boolean matchVisibleFlag = ViewDataBinding.safeUnbox(matchVisibleValue);
                if (matchMask != 0) {
                    if (matchVisibleFlag) {
                        // 0x2000 and 0x1000 only record on the local copy which branch ran; they
                        // never reach this.dirtyFlags.
                        dirtyFlags |= 0x2000;
                    } else {
                        dirtyFlags |= 0x1000;
                    }
                }
                actionButtonEnabled = !matchVisibleFlag;
                progressVisibility = matchVisibleFlag ? 0 : 8;
            } else {
                actionButtonEnabled = false;
                progressVisibility = 0;
                matchVisible = null;
                matchVisibleValue = null;
            }
            // Runs when match, LCQ answers or scan changed, since all three feed detailsVisibility
            // below.
            long lcqMask = dirtyFlags & 0x37;
            if (lcqMask != 0) {
                LiveData<Boolean> lcqAnswersShown;
                if (viewModel != null) {
                    lcqAnswersShown = viewModel.getLcqAnswersShown();
                } else {
                    lcqAnswersShown = null;
                }

                updateLiveDataRegistration(1, lcqAnswersShown);
                lcqAnswersHidden = !ViewDataBinding.safeUnbox(lcqAnswersShown != null ? lcqAnswersShown.getValue() : null);
                if (lcqMask != 0) {
                    if (lcqAnswersHidden) {
                        dirtyFlags |= 0x8000;
                    } else {
                        dirtyFlags |= 0x4000;
                    }
                }
            } else {
                lcqAnswersHidden = false;
            }
            // 0x34 covers the scan value, a new model or a full rebind; a visible scan hides the
            // content layout.
            long scanMask = dirtyFlags & 0x34;
            if (scanMask != 0) {
                if (viewModel != null) {
                    scanVisible = viewModel.getScanVisible();
                } else {
                    scanVisible = null;
                }

                updateLiveDataRegistration(2, scanVisible);
                if (scanVisible != null) {
                    scanVisibleValue = scanVisible.getValue();
                } else {
                    scanVisibleValue = null;
                }
                scanVisibleFlag = ViewDataBinding.safeUnbox(scanVisibleValue);
                if (scanMask != 0) {
                    if (scanVisibleFlag) {
                        dirtyFlags |= 0x20000;
                    } else {
                        dirtyFlags |= 0x10000;
                    }
                }
                contentVisibility = scanVisibleFlag ? 8 : 0;
            } else {
                contentVisibility = 0;
                scanVisibleFlag = false;
                scanVisible = null;
                scanVisibleValue = null;
            }
            // 0x38 covers the survey value, a new model or a full rebind; the counter shows only
            // when a survey is required.
            long surveyMask = dirtyFlags & 0x38;
            if (surveyMask != 0) {
                LiveData<Boolean> surveyRequired;
                if (viewModel != null) {
                    surveyRequired = viewModel.getSurveyRequired();
                } else {
                    surveyRequired = null;
                }

                updateLiveDataRegistration(3, surveyRequired);
                boolean required = ViewDataBinding.safeUnbox(surveyRequired != null ? surveyRequired.getValue() : null);
                if (surveyMask != 0) {
                    dirtyFlags |= required ? 128 : 64;
                }
                counterVisibility = required ? 0 : 8;
            } else {
                counterVisibility = 0;
            }
        } else {
            actionButtonEnabled = false;
            counterVisibility = 0;
            progressVisibility = 0;
            lcqAnswersHidden = false;
            contentVisibility = 0;
            scanVisibleFlag = false;
            matchVisible = null;
            matchVisibleValue = null;
            scanVisible = null;
            scanVisibleValue = null;
        }
        // Bit 0x8000 means LCQ answers are hidden, so actionButtonEnabled must hold its real
        // value. The match block is skipped when only LCQ or scan changed, which leaves the false
        // default, so match is read here. Example: only bit 1 dirty, match false, answers hidden
        // gives actionButtonEnabled true.
        if ((0x8000 & dirtyFlags) != 0) {
            if (viewModel != null) {
                matchVisible = viewModel.getMatchVisible();
            }

            updateLiveDataRegistration(0, matchVisible);
            boolean matchVisibleFlag = ViewDataBinding.safeUnbox(matchVisible != null ? matchVisible.getValue() : matchVisibleValue);
            if ((0x31 & dirtyFlags) != 0) {
                dirtyFlags |= matchVisibleFlag ? 8192 : 4096;
            }
            actionButtonEnabled = !matchVisibleFlag;
        }
        long detailsMask = dirtyFlags & 0x37;
        boolean hiddenAndEnabled;
        // hiddenAndEnabled is true only when LCQ answers are hidden and match is not visible.
        if (detailsMask != 0) {
            if (lcqAnswersHidden) {
                hiddenAndEnabled = actionButtonEnabled;
            } else {
                hiddenAndEnabled = false;
            }
            if (detailsMask != 0) {
                if (hiddenAndEnabled) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
        } else {
            hiddenAndEnabled = false;
        }
        // 0x100 means hiddenAndEnabled is false, so scan alone decides. Scan is read here because
        // the scan block is skipped when only match or LCQ changed.
        if ((0x100 & dirtyFlags) != 0) {
            if (viewModel != null) {
                scanVisible = viewModel.getScanVisible();
            }

            updateLiveDataRegistration(2, scanVisible);
            scanVisibleFlag = ViewDataBinding.safeUnbox(scanVisible != null ? scanVisible.getValue() : scanVisibleValue);
            if ((0x34 & dirtyFlags) != 0) {
                dirtyFlags |= scanVisibleFlag ? 131072 : 65536;
            }
        }
        long detailsMask2 = dirtyFlags & 0x37;
        // Details show when hiddenAndEnabled holds or scan is visible. Example: answers shown,
        // match false and scan false give GONE. Answers hidden with match false give VISIBLE
        // whatever scan is.
        if (detailsMask2 != 0) {
            if (hiddenAndEnabled) {
                scanVisibleFlag = true;
            }
            if (detailsMask2 != 0) {
                dirtyFlags |= scanVisibleFlag ? 2048 : 1024;
            }
            detailsVisibility = scanVisibleFlag ? 0 : goneVisibility;
        }
        // Each view group is written only when one of its inputs is in the snapshot, using the
        // same masks that computed its values.
        if ((0x34 & dirtyFlags) != 0) {
            this.contentLayout.setVisibility(contentVisibility);
        }
        if ((0x37 & dirtyFlags) != 0) {
            this.titleText.setVisibility(detailsVisibility);
            this.subtitleText.setVisibility(detailsVisibility);
            this.iconView.setVisibility(detailsVisibility);
        }
        if ((0x31 & dirtyFlags) != 0) {
            // The second title and the progress bar share one visibility, VISIBLE while match is
            // visible, and the action button is disabled during that time.
            this.titleView2.setVisibility(progressVisibility);
            this.progressBar.setVisibility(progressVisibility);
            this.actionButton.setEnabled(actionButtonEnabled);
        }
        if ((0x38 & dirtyFlags) != 0) {
            this.counterText.setVisibility(counterVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is in every mask, so the next pass recomputes and rewrites every bound view.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including bits set by callbacks since the last pass.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
