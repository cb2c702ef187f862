/*
 * Keeps a dashboard layout in step with two view models: a RatingViewModel that decides whether
 * the header or the content block is shown, and a HomeViewModel whose observed LiveData values
 * drive texts, visibilities, top margins and clickability. Setters and LiveData callbacks only OR
 * bits into dirtyFlags under the object lock and request a rebind. executeBindings later takes and
 * clears those bits, re-reads and re-registers only the LiveData whose bits are set, and writes
 * only the views whose masks match. Bit 0x4000 marks the rating model, 0x8000 the home model and
 * 0x10000 a full invalidate, and every view mask includes 0x10000. The included appointment-list
 * binding receives the home model and the lifecycle owner, and it is executed at the end of each
 * pass.
 */
package app.zenrazo.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.home.HomeViewModel;
import app.home.RatingViewModel;
import app.zenrazo.core.LeadFieldViewsKt;
import com.zenlavo.zenrazo.ui.SixClickButton;

public class DashboardBinding extends BaseLeadFormBinding {

    /**
     * Describes the include placed in layout slot 16, so that mapBindings creates its child
     * binding in slot 19. The static block below fills it in.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids that have no binding expression to their slots (18 and 20 to 27), so
     * mapBindings still stores those views in the bindings array.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Root view of the layout, taken from slot 0 of the bindings array.
     */
    public final ScrollView scrollView;

    // Bit set of bindings that still have to be evaluated; -1 marks everything dirty.
    public long dirtyFlags = -1L;

    /**
     * Collects all 28 tagged and id-mapped views under root in one pass and hands the array to the
     * main constructor.
     */
    public DashboardBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 28, includedLayouts, viewIdMap));
    }

    /**
     * Passes the owner on to the included binding as well, so its LiveData observers follow the
     * same lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        buttonRow.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts variable id 2 for the rating model and id 3 for the home model. Any other id returns
     * false and is left untouched. A value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean eventFormModelBoolean0 = true;
        if (2 == variableId) {
            setEventFormModel((app.home.RatingViewModel) variable);
        } else if (3 == variableId) {
            setContactFormModel((app.home.HomeViewModel) variable);
        } else {
            eventFormModelBoolean0 = false;
        }
        return eventFormModelBoolean0;
    }

    /**
     * Stores the rating model and marks bit 0x4000, so the next executeBindings re-reads its
     * visible LiveData. It then notifies listeners of property 2 before scheduling a rebind.
     */
    @Override
    public void setEventFormModel(final app.home.RatingViewModel EventFormModel) {
        this.mEventFormModel = EventFormModel;
        // The bit is set under the lock because executeBindings reads and clears dirtyFlags under
        // the same lock, so a change that lands mid-pass is kept for the next pass.
        synchronized (this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Follows the same steps as setEventFormModel, with bit 0x8000 and property 3. That bit is in
     * every view mask except 0x14004, so replacing the home model re-evaluates every home-driven
     * view.
     */
    @Override
    public void setContactFormModel(final app.home.HomeViewModel ContactFormModel) {
        this.mContactFormModel = ContactFormModel;
        synchronized (this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Routes a change reported by an observed LiveData to the handler that marks its bit. The
     * LiveData is keyed by the local field id it was registered under in executeBindings. Id n
     * sets bit 1 << n, so id 3 sets 0x8 and id 13 sets 0x2000. Unknown ids return false.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeScanning((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeCount((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeSummaryLabel((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeHasAppointments((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeAppointmentItem((AppointmentListItemDashboardBinding) object, fieldId);
            case 9 :
                return onChangeSubtitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 10 :
                return onChangeEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeTotalCount((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 12 :
                return onChangeMessage((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 13 :
                return onChangeIsLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Local id 2 is registered with the rating model's visible LiveData, so this bit feeds the
     * 0x14004 mask that toggles header and content. Only fieldId 0, a change of the whole value,
     * marks it; any other fieldId returns false and changes nothing.
     */
    public final boolean onChangeLoading(final LiveData<Boolean> Loading, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern as the other handlers, for local id 8 and bit 0x100.
     */
    public final boolean onChangeAppointmentItem(final AppointmentListItemDashboardBinding AppointmentItem, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2000 feeds mask 0x1a000, which drives bodyLayout's visibility.
     */
    public final boolean onChangeIsLoading(final androidx.lifecycle.MutableLiveData<Boolean> IsLoading, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 feeds mask 0x18010, which rewrites titleText from the device-name text.
     */
    public final boolean onChangeSummaryLabel(final androidx.lifecycle.MutableLiveData<String> SummaryLabel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 feeds mask 0x18080, which rewrites subtitleText from the event title.
     */
    public final boolean onChangeTitle(final androidx.lifecycle.MutableLiveData<String> Title, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 feeds mask 0x18200, which rewrites hintText from the exhibitor name.
     */
    public final boolean onChangeSubtitle(final androidx.lifecycle.MutableLiveData<String> Subtitle, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 feeds mask 0x18400, which shows or hides the included row's root view.
     */
    public final boolean onChangeEnabled(final androidx.lifecycle.MutableLiveData<Boolean> Enabled, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 feeds masks 0x18002 and 0x18003, because the name views, the scan views and
     * titleText's visibility all depend on the booth-staff flag.
     */
    public final boolean onChangeVisible(final androidx.lifecycle.MutableLiveData<Boolean> Visible, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 feeds mask 0x18008, which covers the collected-leads text and the submit and cancel
     * button visibilities.
     */
    public final boolean onChangeCount(final androidx.lifecycle.MutableLiveData<Integer> Count, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 sits in mask 0x18001 for the two top margins and in mask 0x18003 for titleText's
     * visibility.
     */
    public final boolean onChangeScanning(final androidx.lifecycle.MutableLiveData<Boolean> Scanning, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 feeds mask 0x18020 for footerLayout's visibility.
     */
    public final boolean onChangeHasAppointments(final androidx.lifecycle.MutableLiveData<Boolean> HasAppointments, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 feeds mask 0x18800 for the total-leads counter text.
     */
    public final boolean onChangeTotalCount(final androidx.lifecycle.MutableLiveData<Integer> TotalCount, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 feeds mask 0x19000 for legalText.
     */
    public final boolean onChangeMessage(final androidx.lifecycle.MutableLiveData<String> Message, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 feeds mask 0x18040 for the clickability of headerLayout, titleText and emailText.
     */
    public final boolean onChangeFlag(final androidx.lifecycle.MutableLiveData<Boolean> Flag, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three stages: compute values for each dirty group, settle titleVisibility from two
     * inputs, then write to views. Views are written only under the same masks used for computing,
     * so locals left at 0, false or null in skipped branches are never written.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so bits set by callbacks while this pass
        // runs survive in the field for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final RatingViewModel EventFormModel = mEventFormModel;
        final HomeViewModel ContactFormModel = mContactFormModel;
        // 0x14004 matches a full invalidate, a new rating model or a change in its visible
        // LiveData.
        final long eventFormModelVisibleDirty = dirtyFlags & 0x14004L;
        int contentVisibility;
        int headerVisibility;
        if (eventFormModelVisibleDirty != 0L) {
            LiveData<Boolean> eventFormModelVisible;
            if (EventFormModel != null) {
                eventFormModelVisible = EventFormModel.getVisible();
            } else {
                eventFormModelVisible = null;
            }
            // Points the observer slot for local id 2 at the current model's LiveData; passing
            // null clears the slot, so a replaced model's LiveData no longer marks this binding
            // dirty.
            updateLiveDataRegistration(2, eventFormModelVisible);
            // safeUnbox turns a null model, a null LiveData or a null value into false, so by
            // default the header shows and the content is hidden.
            final boolean eventVisible = ViewDataBinding.safeUnbox(
                    eventFormModelVisible != null ? eventFormModelVisible.getValue() : null);
            if (eventFormModelVisibleDirty != 0L) {
                if (eventVisible) {
                    // The bits OR'd here and in the later branches all lie above 0x10000, so they
                    // never change which of the view masks below match.
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x80000000L;
                }
            }
            // Example: visible true gives contentLayout VISIBLE and headerLayout GONE; false swaps
            // the two.
            contentVisibility = eventVisible ? View.VISIBLE : View.GONE;
            headerVisibility = eventVisible ? View.GONE : View.VISIBLE;
        } else {
            // Placeholders only; the two views are written under the same 0x14004 mask, so these
            // values are never applied.
            headerVisibility = 0;
            contentVisibility = 0;
        }
        Boolean scanningValue;
        String message;
        int nameVisibility;
        int scanViewsVisibility;
        boolean clickable;
        String totalLeadsText;
        int bodyVisibility;
        float contentTopMargin;
        String summaryLabel;
        String title;
        int noLeadsVisibility;
        float headerTopMargin;
        int detailsVisibility;
        boolean notVisible;
        int appointmentItemVisibility;
        String subtitle;
        int leadsVisibility;
        String leadsCollectedText;
        LiveData<Boolean> scanningData;
        boolean scanning;
        // 0x1befb covers invalidate, the home model and every home LiveData bit (0x1, 0x2, 0x8
        // through 0x80, 0x200 through 0x2000). It leaves out 0x4, 0x100 and 0x4000, so a
        // rating-only change skips this whole block.
        if ((dirtyFlags & 0x1befbL) != 0L) {
            final long scanningDirty = dirtyFlags & 0x18001L;
            if (scanningDirty != 0L) {
                if (ContactFormModel != null) {
                    // The showDeviceName value becomes the scanning flag, which picks both margins
                    // and, later, titleText's visibility.
                    scanningData = ContactFormModel.getShowDeviceName();
                } else {
                    scanningData = null;
                }
                updateLiveDataRegistration(0, scanningData);
                if (scanningData != null) {
                    scanningValue = scanningData.getValue();
                } else {
                    scanningValue = null;
                }
                scanning = ViewDataBinding.safeUnbox(scanningValue);
                if (scanningDirty != 0L) {
                    if (scanning) {
                        dirtyFlags |= 0x40000000L | 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x20000000L | 0x800000000L;
                    }
                }
                // Each margin resolves through its own layout's Resources. Scanning true picks
                // add_new_lead_top_margin, and false or null picks add_new_lead_top_margin_large.
                final Resources headerResources = headerLayout.getResources();
                if (scanning) {
                    headerTopMargin = headerResources.getDimension(com.zenlavo.zenrazo.R.dimen.add_new_lead_top_margin);
                } else {
                    headerTopMargin = headerResources.getDimension(com.zenlavo.zenrazo.R.dimen.add_new_lead_top_margin_large);
                }
                final Resources contentResources = contentLayout.getResources();
                if (scanning) {
                    contentTopMargin = contentResources.getDimension(com.zenlavo.zenrazo.R.dimen.add_new_lead_top_margin);
                } else {
                    contentTopMargin = contentResources.getDimension(com.zenlavo.zenrazo.R.dimen.add_new_lead_top_margin_large);
                }
            } else {
                // Leaves scanningData and scanningValue null, so the title stage below fetches
                // them itself when it needs them.
                scanning = false;
                headerTopMargin = 0.0F;
                contentTopMargin = 0.0F;
                scanningData = null;
                scanningValue = null;
            }
            // 0x18003 includes bit 0x1 as well as 0x2, because notVisible (computed here) and
            // scanning together decide titleText's visibility.
            if ((dirtyFlags & 0x18003L) != 0L) {
                LiveData<Boolean> contactVisibleData;
                if (ContactFormModel != null) {
                    // A true booth-staff flag shows iconView, labelText and errorText and hides
                    // the first and last name texts; false or null does the opposite.
                    contactVisibleData = ContactFormModel.isBoothStaffOnly();
                } else {
                    contactVisibleData = null;
                }
                updateLiveDataRegistration(1, contactVisibleData);
                final boolean contactVisible = ViewDataBinding.safeUnbox(
                        contactVisibleData != null ? contactVisibleData.getValue() : null);
                if ((dirtyFlags & 0x18002L) != 0L) {
                    if (contactVisible) {
                        dirtyFlags |= 0x4000000000L | 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L | 0x20000000000L;
                    }
                }
                notVisible = !contactVisible;
                if ((dirtyFlags & 0x18003L) != 0L) {
                    if (notVisible) {
                        // Bit 0x100000 tells the title stage below that notVisible is true and
                        // scanning must be read. This matters when only bit 0x2 changed and the
                        // scanning block above was skipped.
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // The name and scan visibilities need only 0x18002, so a scanning-only change
                // leaves them at 0, and that 0 is never written.
                if ((dirtyFlags & 0x18002L) != 0L) {
                    scanViewsVisibility = contactVisible ? View.VISIBLE : View.GONE;
                    nameVisibility = contactVisible ? View.GONE : View.VISIBLE;
                } else {
                    nameVisibility = 0;
                    scanViewsVisibility = 0;
                }
            } else {
                nameVisibility = 0;
                notVisible = false;
                scanViewsVisibility = 0;
            }
            final long countDirty = dirtyFlags & 0x18008L;
            if (countDirty != 0L) {
                LiveData<Integer> countData;
                if (ContactFormModel != null) {
                    countData = ContactFormModel.getNewLeadCount();
                } else {
                    countData = null;
                }
                updateLiveDataRegistration(3, countData);
                // Example: a count of 0 makes cancelButton VISIBLE and submitButton GONE, and a
                // count of 3 does the reverse. A null count unboxes to 0, and a negative count
                // hides both buttons. The collected-leads plural form is chosen by count but is
                // given no format argument.
                final int count = ViewDataBinding.safeUnbox(countData != null ? countData.getValue() : null);
                leadsCollectedText = lastNameText.getResources()
                        .getQuantityString(com.zenlavo.zenrazo.R.plurals.dashboardLeadsCollected, count);
                final boolean noLeads = count == 0;
                final boolean hasLeads = count > 0;
                if (countDirty != 0L) {
                    dirtyFlags |= noLeads ? 0x400000L : 0x200000L;
                }
                if ((dirtyFlags & 0x18008L) != 0L) {
                    dirtyFlags |= hasLeads ? 0x10000000000L : 0x8000000000L;
                }
                noLeadsVisibility = noLeads ? View.VISIBLE : View.GONE;
                leadsVisibility = hasLeads ? View.VISIBLE : View.GONE;
            } else {
                leadsCollectedText = null;
                leadsVisibility = 0;
                noLeadsVisibility = 0;
            }
            if ((dirtyFlags & 0x18010L) != 0L) {
                LiveData<String> summaryLabelData;
                if (ContactFormModel != null) {
                    // This device-name text is written to titleText further down.
                    summaryLabelData = ContactFormModel.getDeviceNameText();
                } else {
                    summaryLabelData = null;
                }
                updateLiveDataRegistration(4, summaryLabelData);
                if (summaryLabelData != null) {
                    summaryLabel = summaryLabelData.getValue();
                } else {
                    summaryLabel = null;
                }
            } else {
                summaryLabel = null;
            }
            final long hasAppointmentsDirty = dirtyFlags & 0x18020L;
            if (hasAppointmentsDirty != 0L) {
                LiveData<Boolean> hasAppointmentsData;
                if (ContactFormModel != null) {
                    // The upcoming flag becomes detailsVisibility for footerLayout.
                    hasAppointmentsData = ContactFormModel.isUpcomingVisible();
                } else {
                    hasAppointmentsData = null;
                }
                updateLiveDataRegistration(5, hasAppointmentsData);
                final boolean hasAppointments = ViewDataBinding.safeUnbox(
                        hasAppointmentsData != null ? hasAppointmentsData.getValue() : null);
                if (hasAppointmentsDirty != 0L) {
                    dirtyFlags |= hasAppointments ? 0x1000000L : 0x800000L;
                }
                // footerLayout (details) shows only when hasAppointments is true; null counts as false.
                if (!hasAppointments) {
                    detailsVisibility = View.GONE;
                } else {
                    detailsVisibility = View.VISIBLE;
                }
            } else {
                detailsVisibility = 0;
            }
            if ((dirtyFlags & 0x18040L) != 0L) {
                LiveData<Boolean> flagData;
                if (ContactFormModel != null) {
                    // One flag sets the clickability of headerLayout, titleText and emailText;
                    // null counts as false.
                    flagData = ContactFormModel.isDeviceNameVisible();
                } else {
                    flagData = null;
                }
                updateLiveDataRegistration(6, flagData);
                clickable = ViewDataBinding.safeUnbox(flagData != null ? flagData.getValue() : null);
            } else {
                clickable = false;
            }
            if ((dirtyFlags & 0x18080L) != 0L) {
                LiveData<String> titleData;
                if (ContactFormModel != null) {
                    // The event title is written to subtitleText.
                    titleData = ContactFormModel.getEventTitle();
                } else {
                    titleData = null;
                }
                updateLiveDataRegistration(7, titleData);
                if (titleData != null) {
                    title = titleData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x18200L) != 0L) {
                LiveData<String> subtitleData;
                if (ContactFormModel != null) {
                    // The exhibitor name is written to hintText.
                    subtitleData = ContactFormModel.getExhibitorName();
                } else {
                    subtitleData = null;
                }
                updateLiveDataRegistration(9, subtitleData);
                if (subtitleData != null) {
                    subtitle = subtitleData.getValue();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            final long enabledDirty = dirtyFlags & 0x18400L;
            if (enabledDirty != 0L) {
                LiveData<Boolean> enabledData;
                if (ContactFormModel != null) {
                    // The schedule flag is inverted: true hides the included row's root, while
                    // false or null shows it.
                    enabledData = ContactFormModel.isScheduleVisible();
                } else {
                    enabledData = null;
                }
                updateLiveDataRegistration(10, enabledData);
                final boolean enabled = ViewDataBinding.safeUnbox(enabledData != null ? enabledData.getValue() : null);
                if (enabledDirty != 0L) {
                    dirtyFlags |= enabled ? 0x4000000L : 0x2000000L;
                }
                if (enabled) {
                    appointmentItemVisibility = View.GONE;
                } else {
                    appointmentItemVisibility = View.VISIBLE;
                }
            } else {
                appointmentItemVisibility = 0;
            }
            if ((dirtyFlags & 0x18800L) != 0L) {
                LiveData<Integer> totalCountData;
                if (ContactFormModel != null) {
                    totalCountData = ContactFormModel.getTotalLeadCount();
                } else {
                    totalCountData = null;
                }
                updateLiveDataRegistration(11, totalCountData);
                // The total is passed both as the plural quantity and as its format argument. For
                // example, 5 picks the form for 5 and inserts 5. Null counts as 0.
                final int totalCount = ViewDataBinding.safeUnbox(totalCountData != null ? totalCountData.getValue() : null);
                counterText.getResources()
                        .getQuantityString(com.zenlavo.zenrazo.R.plurals.dashboardTotalLeadsPlural, totalCount,
                        Integer.valueOf(totalCount));
                totalLeadsText = counterText.getResources()
                        .getQuantityString(com.zenlavo.zenrazo.R.plurals.dashboardTotalLeadsPlural, totalCount,
                        Integer.valueOf(totalCount));
            } else {
                totalLeadsText = null;
            }
            if ((dirtyFlags & 0x19000L) != 0L) {
                LiveData<String> messageData;
                if (ContactFormModel != null) {
                    // This title is written to legalText.
                    messageData = ContactFormModel.getUpcomingAppointmentsTitle();
                } else {
                    messageData = null;
                }
                updateLiveDataRegistration(12, messageData);
                if (messageData != null) {
                    message = messageData.getValue();
                } else {
                    message = null;
                }
            } else {
                message = null;
            }
            final long isLoadingDirty = dirtyFlags & 0x1a000L;
            if (isLoadingDirty != 0L) {
                LiveData<Boolean> isLoadingData;
                if (ContactFormModel != null) {
                    // Loading true shows bodyLayout; false or null hides it.
                    isLoadingData = ContactFormModel.isLoading();
                } else {
                    isLoadingData = null;
                }
                updateLiveDataRegistration(13, isLoadingData);
                final boolean isLoading = ViewDataBinding.safeUnbox(isLoadingData != null ? isLoadingData.getValue() : null);
                if (isLoadingDirty != 0L) {
                    dirtyFlags |= isLoading ? 0x10000000L : 0x8000000L;
                }
                bodyVisibility = isLoading ? View.VISIBLE : View.GONE;
            } else {
                bodyVisibility = 0;
            }
        } else {
            // No home-related bit is set, so none of these values is written below.
            contentTopMargin = 0.0F;
            headerTopMargin = 0.0F;
            scanViewsVisibility = 0;
            clickable = false;
            summaryLabel = null;
            title = null;
            bodyVisibility = 0;
            subtitle = null;
            nameVisibility = 0;
            leadsCollectedText = null;
            scanningValue = null;
            scanningData = null;
            message = null;
            appointmentItemVisibility = 0;
            totalLeadsText = null;
            detailsVisibility = 0;
            scanning = false;
            notVisible = false;
            noLeadsVisibility = 0;
            leadsVisibility = 0;
        }
        // The title is shown only while the contact model is not visible and scanning is on.
        int titleVisibility = 0;
        // Re-reads scanning when notVisible is true. The registration keeps local id 0 observing
        // the current model's LiveData even when the scanning block above did not run.
        if ((dirtyFlags & 0x100000L) != 0L) {
            if (ContactFormModel != null) {
                scanningData = ContactFormModel.getShowDeviceName();
            }
            updateLiveDataRegistration(0, scanningData);
            // Uses scanningValue from the block above when no LiveData is available, and false if
            // that is null too.
            scanning = ViewDataBinding.safeUnbox(scanningData != null ? scanningData.getValue() : scanningValue);
            if ((dirtyFlags & 0x18001L) != 0L) {
                if (scanning) {
                    dirtyFlags |= 0x40000000L | 0x1000000000L;
                } else {
                    dirtyFlags |= 0x20000000L | 0x800000000L;
                }
            }
        }
        // Example: booth-staff false with showDeviceName true gives VISIBLE. Booth-staff true
        // forces scanning to false and so gives GONE, whatever the device-name flag holds.
        final long titleVisibilityDirty = dirtyFlags & 0x18003L;
        if (titleVisibilityDirty != 0L) {
            if (!notVisible) {
                scanning = false;
            }
            if (titleVisibilityDirty != 0L) {
                dirtyFlags |= scanning ? 0x400000000L : 0x200000000L;
            }
            titleVisibility = scanning ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x18001L) != 0L) {
            // The margins move only on an invalidate, a new home model or a scanning change.
            LeadFieldViewsKt.setMarginDp(headerLayout, headerTopMargin);
            LeadFieldViewsKt.setMarginDp(contentLayout, contentTopMargin);
        }
        // Only rating-side bits decide these two visibilities; home-model changes leave them as
        // they are.
        if ((dirtyFlags & 0x14004L) != 0L) {
            headerLayout.setVisibility(headerVisibility);
            contentLayout.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x18040L) != 0L) {
            // The three views always share one clickable flag.
            headerLayout.setClickable(clickable);
            titleText.setClickable(clickable);
            emailText.setClickable(clickable);
        }
        if ((dirtyFlags & 0x1a000L) != 0L) {
            bodyLayout.setVisibility(bodyVisibility);
        }
        if ((dirtyFlags & 0x18010L) != 0L) {
            TextViewBindingAdapter.setText(titleText, summaryLabel);
        }
        if ((dirtyFlags & 0x18003L) != 0L) {
            titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x18080L) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, title);
        }
        if ((dirtyFlags & 0x18200L) != 0L) {
            TextViewBindingAdapter.setText(hintText, subtitle);
        }
        // The two name texts share one visibility, and the three scan views share the opposite
        // one.
        if ((dirtyFlags & 0x18002L) != 0L) {
            firstNameText.setVisibility(nameVisibility);
            lastNameText.setVisibility(nameVisibility);
            iconView.setVisibility(scanViewsVisibility);
            labelText.setVisibility(scanViewsVisibility);
            errorText.setVisibility(scanViewsVisibility);
        }
        if ((dirtyFlags & 0x18008L) != 0L) {
            TextViewBindingAdapter.setText(lastNameText, leadsCollectedText);
            submitButton.setVisibility(leadsVisibility);
            cancelButton.setVisibility(noLeadsVisibility);
        }
        if ((dirtyFlags & 0x18020L) != 0L) {
            footerLayout.setVisibility(detailsVisibility);
        }
        if ((dirtyFlags & 0x18800L) != 0L) {
            TextViewBindingAdapter.setText(counterText, totalLeadsText);
        }
        if ((dirtyFlags & 0x18400L) != 0L) {
            // Only the included row's root is hidden; its own bindings still run through
            // executeBindingsOn below.
            buttonRow.getRoot().setVisibility(appointmentItemVisibility);
        }
        if ((dirtyFlags & 0x18000L) != 0L) {
            // Passes the home model, possibly null, to the included row when the model or an
            // invalidate is dirty, not on LiveData changes.
            buttonRow.setViewModel(ContactFormModel);
        }
        if ((dirtyFlags & 0x19000L) != 0L) {
            TextViewBindingAdapter.setText(legalText, message);
        }
        // Runs the included binding's pending work in this same pass, after setViewModel above, so
        // it reflects the model just passed.
        ViewDataBinding.executeBindingsOn(buttonRow);
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included binding has pending
     * bindings of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (buttonRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with just 0x10000, the bit every view mask includes, so the next pass
     * recomputes and writes all views. The included binding is invalidated too before the rebind
     * is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10000L;
        }
        buttonRow.invalidateAll();
        requestRebind();
    }

    /**
     * Hands the mapped views to the base class with 14 observable local field ids, matching ids 0
     * to 13 in onFieldChange. Each cast must match the view type in its slot, or construction
     * fails.
     */
    public DashboardBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 14
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[16]
                , (Barrier) bindings[22]
                , (ConstraintLayout) bindings[4]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (ConstraintLayout) bindings[12]
                , (ConstraintLayout) bindings[20]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[13]
                , (View) bindings[18]
                , (Barrier) bindings[26]
                , (ImageView) bindings[23]
                , (AppCompatTextView) bindings[24]
                , (AppCompatTextView) bindings[25]
                , (SixClickButton) bindings[15]
                , (ImageView) bindings[7]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (SixClickButton) bindings[14]
                , (ConstraintLayout) bindings[21]
                , (AppCompatTextView) bindings[3]
                , (AppointmentListItemDashboardBinding) bindings[19]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[27]
        );
        // Clears the tags that mapBindings used to find these views; setRootTag then marks root as
        // belonging to this binding.
        this.headerLayout.setTag(null);
        this.bodyLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.hintText.setTag(null);
        this.contentLayout.setTag(null);
        this.firstNameText.setTag(null);
        this.lastNameText.setTag(null);
        this.scrollView = ((ScrollView) bindings[0]);
        this.scrollView.setTag(null);
        this.emailText.setTag(null);
        this.submitButton.setTag(null);
        this.iconView.setTag(null);
        this.labelText.setTag(null);
        this.errorText.setTag(null);
        this.cancelButton.setTag(null);
        this.counterText.setTag(null);
        // Registers the included binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(this.buttonRow);
        this.legalText.setTag(null);
        setRootTag(root);
        // Starts from the full-invalidate state, so the first pass writes every view.
        invalidateAll();
    }

    static  {
        // 28 slots, matching the count passed to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(28);
        includedLayouts.setIncludes(16, new String[]{"appointment_list_item_dashboard"}, new int[]{19}, new int[]{com.zenlavo.zenrazo.R.layout.appointment_list_item_dashboard});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.zenlavo.zenrazo.R.id.sandboxPillContainer, 18);
        viewIdMap.put(com.zenlavo.zenrazo.R.id.homeRootContainer, 20);
        viewIdMap.put(com.zenlavo.zenrazo.R.id.titleContainer, 21);
        viewIdMap.put(com.zenlavo.zenrazo.R.id.barrier, 22);
        viewIdMap.put(com.zenlavo.zenrazo.R.id.scanIcon, 23);
        viewIdMap.put(com.zenlavo.zenrazo.R.id.scanTextView, 24);
        viewIdMap.put(com.zenlavo.zenrazo.R.id.scannerReadyLabel, 25);
        viewIdMap.put(com.zenlavo.zenrazo.R.id.scanBarrier, 26);
        viewIdMap.put(com.zenlavo.zenrazo.R.id.viewAllAppointmentsButton, 27);
    }
}
