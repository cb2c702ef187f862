/*
 * Maps this module's layouts to their data binding classes for the androidx data binding runtime.
 * getLayoutId turns a root view's tag string into an R.layout value through sKeys. getDataBinder
 * turns that value into a local id from 1 to 40 through INTERNAL_LAYOUT_ID_LOOKUP, then switches
 * on the local id and compares the tag to pick one of 44 binding classes. Four layouts accept a
 * second, layout-sw700dp tag. Both tables are filled once in static initializers and are only read
 * afterwards.
 */
package com.zenlavo.zenrazo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.zenrazo.databinding.AccessCodeBindingImpl;
import app.zenrazo.databinding.ActivateDeviceBinding;
import app.zenrazo.databinding.AppointmentActionsBottomSheetBinding;
import app.zenrazo.databinding.AppointmentDetailBinding;
import app.zenrazo.databinding.AppointmentDetailBindingImpl;
import app.zenrazo.databinding.AppointmentListItemDashboardBindingImpl;
import app.zenrazo.databinding.AppointmentFragmentDetailOverviewBinding;
import app.zenrazo.databinding.AppointmentsBindingSw700dpImpl;
import app.zenrazo.databinding.AppointmentsBindingImpl;
import app.zenrazo.databinding.BottomSheetBindingImpl;
import app.zenrazo.databinding.DashboardBinding;
import app.zenrazo.databinding.DialogHeaderBindingImpl;
import app.zenrazo.databinding.IconListItemBindingImpl;
import app.zenrazo.databinding.LeadBusinessCardBinding;
import app.zenrazo.databinding.LeadCheckedBinding;
import app.zenrazo.databinding.LeadDetailsBaseBinding;
import app.zenrazo.databinding.LeadDetailsBinding;
import app.zenrazo.databinding.LeadFieldBindingImpl;
import app.zenrazo.databinding.LeadFieldListBinding;
import app.zenrazo.databinding.LeadFragmentDetailBinding;
import app.zenrazo.databinding.LeadListBindingSw700dpImpl;
import app.zenrazo.databinding.LeadListBindingImpl;
import app.zenrazo.databinding.LeadSavedBinding;
import app.zenrazo.databinding.LeadSearchBindingImpl;
import app.zenrazo.databinding.LeadSearchFailureLayoutBinding;
import app.zenrazo.databinding.LeadSummaryAppointmentBinding;
import app.zenrazo.databinding.LeadSummaryBinding;
import app.zenrazo.databinding.ListBindingImpl;
import app.zenrazo.databinding.LoginScannerBinding;
import app.zenrazo.databinding.MethodSelectionBindingImpl;
import app.zenrazo.databinding.OfflineUnsyncLeadsLayoutBinding;
import app.zenrazo.databinding.SandboxAlertBindingImpl;
import app.zenrazo.databinding.SandboxLeadBinding;
import app.zenrazo.databinding.ScanOptionsBinding;
import app.zenrazo.databinding.SearchFieldBindingImpl;
import app.zenrazo.databinding.SearchResultsBinding;
import app.zenrazo.databinding.SelectDocumentsBinding;
import app.zenrazo.databinding.SortOptionsBinding;
import app.zenrazo.databinding.SyncStatusBinding;
import app.zenrazo.databinding.TabletOfflineUnsyncLeadsLayoutBinding;
import app.zenrazo.databinding.TabsBinding;
import app.zenrazo.databinding.TextOnlyBinding;
import app.zenrazo.databinding.ToolbarContainerBindingImpl;
import app.zenrazo.databinding.ToolbarFragmentBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Every branch of getDataBinder builds its binding from bindingComponent and view, passed through
 * unchanged, and no binding class is built in more than one branch.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids run from 1 to 40 with no gaps and no 0. SparseIntArray.get returns 0 for a missing
     * key, and getDataBinder reads 0 as a layout this mapper does not handle.
     */
    private static final int LAYOUT_APPOINTMENTACTIONSBOTTOMSHEET = 1;

    /**
     * The constants are private, so their numbers matter only inside this class. Any distinct
     * positive values would work, because the static block and the switch both refer to the
     * constants by name.
     */
    private static final int LAYOUT_APPOINTMENTACTIVITY = 2;

    private static final int LAYOUT_APPOINTMENTCARDCONTAINER = 3;

    private static final int LAYOUT_APPOINTMENTDETAILSBASE = 4;

    private static final int LAYOUT_APPOINTMENTFRAGMENTDETAILATTENDEES = 5;

    private static final int LAYOUT_APPOINTMENTFRAGMENTDETAILOVERVIEW = 6;

    private static final int LAYOUT_APPOINTMENTLISTITEMDASHBOARD = 7;

    /**
     * One of four local ids whose case accepts two tags, one from the default layout folder and
     * one from layout-sw700dp; the other three are 21, 27 and 38.
     */
    private static final int LAYOUT_APPOINTMENTSFRAGMENTLIST = 8;

    private static final int LAYOUT_CAPTURELEADACTIVITY = 9;

    private static final int LAYOUT_CAPTUREREQUIREDELITERATUREFIELDS = 10;

    private static final int LAYOUT_FRAGMENTHOME = 11;

    private static final int LAYOUT_LEADACTIVITY = 12;

    private static final int LAYOUT_LEADDETAILSBASE = 13;

    private static final int LAYOUT_LEADDETAILSCONTAINER = 14;

    private static final int LAYOUT_LEADFIELDDROPDOWNITEM = 15;

    private static final int LAYOUT_LEADFIELDHEADERITEM = 16;

    private static final int LAYOUT_LEADFIELDLISTITEM = 17;

    private static final int LAYOUT_LEADFRAGMENTAPPOINTMENTACTION = 18;

    private static final int LAYOUT_LEADFRAGMENTDETAIL = 19;

    private static final int LAYOUT_LEADFRAGMENTELITERATURE = 20;

    /**
     * Local id 21 is the only two-tag case that tests the layout-sw700dp tag before the default
     * one.
     */
    private static final int LAYOUT_LEADFRAGMENTLIST = 21;

    private static final int LAYOUT_LEADFRAGMENTQUALIFY = 22;

    private static final int LAYOUT_LEADFRAGMENTQUALIFYSURVEY = 23;

    private static final int LAYOUT_LEADFRAGMENTSENDELITERATURE = 24;

    private static final int LAYOUT_LEADLISTFILTERLAYOUT = 25;

    private static final int LAYOUT_LEADSEARCHFAILURELAYOUT = 26;

    private static final int LAYOUT_LEADSEARCHLAYOUT = 27;

    private static final int LAYOUT_LEADSORTLAYOUT = 28;

    private static final int LAYOUT_LEADSUMMARYAPPOINTMENTLISTITEM = 29;

    private static final int LAYOUT_LOGINFRAGMENTACTIVATE = 30;

    private static final int LAYOUT_LOGINFRAGMENTALERT = 31;

    private static final int LAYOUT_LOGINFRAGMENTCREDENTIALS = 32;

    private static final int LAYOUT_LOGINFRAGMENTMANUALLOOKUP = 33;

    private static final int LAYOUT_LOGINFRAGMENTQRCODESCANSUCCESS = 34;

    private static final int LAYOUT_LOGINFRAGMENTSCANBADGE = 35;

    private static final int LAYOUT_LOGOUTEVENTREVIEW = 36;

    private static final int LAYOUT_LOGOUTSYNCSTATELAYOUT = 37;

    private static final int LAYOUT_OFFLINEUNSYNCLEADSLAYOUT = 38;

    private static final int LAYOUT_SCANOPTIONSBOTTOMSHEET = 39;

    /**
     * The highest local id. 40 also equals the number of put calls below and the SparseIntArray's
     * initial capacity, so the table does not have to grow while it is filled.
     */
    private static final int LAYOUT_SELECTELITERATUREDOCUMENTS = 40;

    // Maps layout resource ids to the local ids handled in getDataBinder
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

    static {
        // Keys are R.layout values and values are local ids. Each layout is put once, even one
        // with a sw700dp copy, because both copies share one R.layout value and getDataBinder
        // tells them apart only by tag.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appointment_actions_bottom_sheet, LAYOUT_APPOINTMENTACTIONSBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appointment_activity, LAYOUT_APPOINTMENTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appointment_card_container, LAYOUT_APPOINTMENTCARDCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appointment_details_base, LAYOUT_APPOINTMENTDETAILSBASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appointment_fragment_detail_attendees, LAYOUT_APPOINTMENTFRAGMENTDETAILATTENDEES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appointment_fragment_detail_overview, LAYOUT_APPOINTMENTFRAGMENTDETAILOVERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appointment_list_item_dashboard, LAYOUT_APPOINTMENTLISTITEMDASHBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appointments_fragment_list, LAYOUT_APPOINTMENTSFRAGMENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.capture_lead_activity, LAYOUT_CAPTURELEADACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.capture_required_veltazo_fields, LAYOUT_CAPTUREREQUIREDELITERATUREFIELDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_activity, LAYOUT_LEADACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_details_base, LAYOUT_LEADDETAILSBASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_details_container, LAYOUT_LEADDETAILSCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_field_dropdown_item, LAYOUT_LEADFIELDDROPDOWNITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_field_header_item, LAYOUT_LEADFIELDHEADERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_field_list_item, LAYOUT_LEADFIELDLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_fragment_appointment_action, LAYOUT_LEADFRAGMENTAPPOINTMENTACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_fragment_detail, LAYOUT_LEADFRAGMENTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_fragment_veltazo, LAYOUT_LEADFRAGMENTELITERATURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_fragment_list, LAYOUT_LEADFRAGMENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_fragment_qualify, LAYOUT_LEADFRAGMENTQUALIFY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_fragment_qualify_survey, LAYOUT_LEADFRAGMENTQUALIFYSURVEY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_fragment_send_veltazo, LAYOUT_LEADFRAGMENTSENDELITERATURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_list_filter_layout, LAYOUT_LEADLISTFILTERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_search_failure_layout, LAYOUT_LEADSEARCHFAILURELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_search_layout, LAYOUT_LEADSEARCHLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_sort_layout, LAYOUT_LEADSORTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_summary_appointment_list_item, LAYOUT_LEADSUMMARYAPPOINTMENTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment_activate, LAYOUT_LOGINFRAGMENTACTIVATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment_alert, LAYOUT_LOGINFRAGMENTALERT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment_credentials, LAYOUT_LOGINFRAGMENTCREDENTIALS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment_manual_lookup, LAYOUT_LOGINFRAGMENTMANUALLOOKUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment_qr_code_scan_success, LAYOUT_LOGINFRAGMENTQRCODESCANSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment_scan_badge, LAYOUT_LOGINFRAGMENTSCANBADGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.logout_event_review, LAYOUT_LOGOUTEVENTREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.logout_sync_state_layout, LAYOUT_LOGOUTSYNCSTATELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_unsync_leads_layout, LAYOUT_OFFLINEUNSYNCLEADSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scan_options_bottom_sheet, LAYOUT_SCANOPTIONSBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_veltazo_documents, LAYOUT_SELECTELITERATUREDOCUMENTS);
    }

    /**
     * Returns the androidx baseAdapters mapper as this mapper's only dependency. A new list of
     * capacity 1 and a new mapper are made on each call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Worked example: R.layout.lead_fragment_list yields 21. An R.layout value never put in
        // the static block yields 0, and the method then returns null without reading the tag.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // All local ids are positive, so this test passes exactly for layouts put in the static
        // block.
        if(localizedLayoutId > 0) {
            // Every mapped layout needs a tag before the switch runs, so a view without one fails
            // here with a RuntimeException rather than inside a case.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each of the 40 local ids has a case, and every case either returns or throws. The
            // return null at the end is therefore reached only for unmapped layouts.
            switch(localizedLayoutId) {
                // Case labels use the same private constants as the static block, so a constant's
                // value can change without editing the switch.
                case  LAYOUT_APPOINTMENTACTIONSBOTTOMSHEET: {
                    // Tags are compared as literal.equals(tag). A tag of a type other than String,
                    // or a String belonging to another layout, never matches and falls through to
                    // the throw. Each literal is also a key in sKeys.
                    if("layout/appointment_actions_bottom_sheet_0".equals(tag)) {
                        // The binding is built around the view already passed in; nothing is
                        // inflated here.
                        return new AppointmentActionsBottomSheetBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for appointment_actions_bottom_sheet is invalid. Received: " + tag);
                }
                case  LAYOUT_APPOINTMENTACTIVITY: {
                    if("layout/appointment_activity_0".equals(tag)) {
                        // appointment_activity is bound by ToolbarFragmentBindingImpl, while
                        // lead_activity under local id 12 uses ToolbarContainerBindingImpl.
                        return new ToolbarFragmentBindingImpl(bindingComponent, view);
                    }
                    // Code that catches IllegalArgumentException catches tag mismatches like this
                    // one, but not the missing-tag RuntimeException thrown before the switch.
                    throw new IllegalArgumentException("The tag for appointment_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_APPOINTMENTCARDCONTAINER: {
                    if("layout/appointment_card_container_0".equals(tag)) {
                        // Builds AppointmentDetailBinding; the similarly named
                        // AppointmentDetailBindingImpl belongs to local id 29,
                        // lead_summary_appointment_list_item.
                        return new AppointmentDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for appointment_card_container is invalid. Received: " + tag);
                }
                case  LAYOUT_APPOINTMENTDETAILSBASE: {
                    if("layout/appointment_details_base_0".equals(tag)) {
                        return new TabsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for appointment_details_base is invalid. Received: " + tag);
                }
                case  LAYOUT_APPOINTMENTFRAGMENTDETAILATTENDEES: {
                    if("layout/appointment_fragment_detail_attendees_0".equals(tag)) {
                        return new ListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for appointment_fragment_detail_attendees is invalid. Received: " + tag);
                }
                case  LAYOUT_APPOINTMENTFRAGMENTDETAILOVERVIEW: {
                    if("layout/appointment_fragment_detail_overview_0".equals(tag)) {
                        return new AppointmentFragmentDetailOverviewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for appointment_fragment_detail_overview is invalid. Received: " + tag);
                }
                case  LAYOUT_APPOINTMENTLISTITEMDASHBOARD: {
                    if("layout/appointment_list_item_dashboard_0".equals(tag)) {
                        return new AppointmentListItemDashboardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for appointment_list_item_dashboard is invalid. Received: " + tag);
                }
                // Traced path: a view tagged layout-sw700dp/appointments_fragment_list_0 has
                // R.layout.appointments_fragment_list and local id 8. It fails the first equals
                // and gets AppointmentsBindingSw700dpImpl.
                case  LAYOUT_APPOINTMENTSFRAGMENTLIST: {
                    if("layout/appointments_fragment_list_0".equals(tag)) {
                        return new AppointmentsBindingImpl(bindingComponent, view);
                    }
                    // The layout-sw700dp variant is the one used at a smallest width of 700dp or
                    // more. It gets AppointmentsBindingSw700dpImpl instead of AppointmentsBindingImpl.
                    if("layout-sw700dp/appointments_fragment_list_0".equals(tag)) {
                        return new AppointmentsBindingSw700dpImpl(bindingComponent, view);
                    }
                    // Reached only when the tag is neither of the two appointments_fragment_list
                    // literals above.
                    throw new IllegalArgumentException("The tag for appointments_fragment_list is invalid. Received: " + tag);
                }
                case  LAYOUT_CAPTURELEADACTIVITY: {
                    if("layout/capture_lead_activity_0".equals(tag)) {
                        // capture_lead_activity is bound by ScanOptionsBinding, whereas
                        // scan_options_bottom_sheet under local id 39 uses
                        // MethodSelectionBindingImpl.
                        return new ScanOptionsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for capture_lead_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_CAPTUREREQUIREDELITERATUREFIELDS: {
                    if("layout/capture_required_veltazo_fields_0".equals(tag)) {
                        return new LeadFieldListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for capture_required_veltazo_fields is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOME: {
                    if("layout/fragment_home_0".equals(tag)) {
                        return new DashboardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case  LAYOUT_LEADACTIVITY: {
                    if("layout/lead_activity_0".equals(tag)) {
                        return new ToolbarContainerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lead_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_LEADDETAILSBASE: {
                    if("layout/lead_details_base_0".equals(tag)) {
                        // LeadDetailsBaseBinding serves lead_details_base; the separate class
                        // LeadDetailsBinding serves lead_fragment_qualify under local id 22.
                        return new LeadDetailsBaseBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lead_details_base is invalid. Received: " + tag);
                }
                case  LAYOUT_LEADDETAILSCONTAINER: {
                    if("layout/lead_details_container_0".equals(tag)) {
                        return new LeadBusinessCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lead_details_container is invalid. Received: " + tag);
                }
                case  LAYOUT_LEADFIELDDROPDOWNITEM: {
                    if("layout/lead_field_dropdown_item_0".equals(tag)) {
                        return new SearchFieldBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lead_field_dropdown_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LEADFIELDHEADERITEM: {
                    if("layout/lead_field_header_item_0".equals(tag)) {
                        return new TextOnlyBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lead_field_header_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LEADFIELDLISTITEM: {
                    if("layout/lead_field_list_item_0".equals(tag)) {
                        return new LeadFieldBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lead_field_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LEADFRAGMENTAPPOINTMENTACTION: {
                    if("layout/lead_fragment_appointment_action_0".equals(tag)) {
                        // LeadSummaryAppointmentBinding is built here for
                        // lead_fragment_appointment_action, while LeadSummaryBinding goes to
                        // lead_fragment_qualify_survey under local id 23.
                        return new LeadSummaryAppointmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lead_fragment_appointment_action is invalid. Received: " + tag);
                }
                case  LAYOUT_LEADFRAGMENTDETAIL: {
                    if("layout/lead_fragment_detail_0".equals(tag)) {
                        return new LeadFragmentDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lead_fragment_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_LEADFRAGMENTELITERATURE: {
                    if("layout/lead_fragment_veltazo_0".equals(tag)) {
                        return new BottomSheetBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lead_fragment_veltazo is invalid. Received: " + tag);
                }
                case  LAYOUT_LEADFRAGMENTLIST: {
                    // The smallest-width 700dp variant of lead_fragment_list binds to
                    // LeadListBindingSw700dpImpl.
                    if("layout-sw700dp/lead_fragment_list_0".equals(tag)) {
                        return new LeadListBindingSw700dpImpl(bindingComponent, view);
                    }
                    // Reached when the tag is not the sw700dp one, so only the default-folder tag
                    // is still accepted.
                    if("layout/lead_fragment_list_0".equals(tag)) {
                        return new LeadListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lead_fragment_list is invalid. Received: " + tag);
                }
                case  LAYOUT_LEADFRAGMENTQUALIFY: {
                    if("layout/lead_fragment_qualify_0".equals(tag)) {
                        return new LeadDetailsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lead_fragment_qualify is invalid. Received: " + tag);
                }
                case  LAYOUT_LEADFRAGMENTQUALIFYSURVEY: {
                    if("layout/lead_fragment_qualify_survey_0".equals(tag)) {
                        return new LeadSummaryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lead_fragment_qualify_survey is invalid. Received: " + tag);
                }
                case  LAYOUT_LEADFRAGMENTSENDELITERATURE: {
                    if("layout/lead_fragment_send_veltazo_0".equals(tag)) {
                        return new LeadSavedBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lead_fragment_send_veltazo is invalid. Received: " + tag);
                }
                case  LAYOUT_LEADLISTFILTERLAYOUT: {
                    if("layout/lead_list_filter_layout_0".equals(tag)) {
                        return new DialogHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lead_list_filter_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_LEADSEARCHFAILURELAYOUT: {
                    if("layout/lead_search_failure_layout_0".equals(tag)) {
                        return new LeadSearchFailureLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lead_search_failure_layout is invalid. Received: " + tag);
                }
                // The default tag is tested first here, unlike local id 21. The result is the same
                // in either order, because a tag can equal at most one literal.
                case  LAYOUT_LEADSEARCHLAYOUT: {
                    if("layout/lead_search_layout_0".equals(tag)) {
                        return new LeadSearchBindingImpl(bindingComponent, view);
                    }
                    // The sw700dp copy of lead_search_layout is bound by SearchResultsBinding, and
                    // the default copy by LeadSearchBindingImpl.
                    if("layout-sw700dp/lead_search_layout_0".equals(tag)) {
                        return new SearchResultsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lead_search_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_LEADSORTLAYOUT: {
                    if("layout/lead_sort_layout_0".equals(tag)) {
                        return new SortOptionsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lead_sort_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_LEADSUMMARYAPPOINTMENTLISTITEM: {
                    if("layout/lead_summary_appointment_list_item_0".equals(tag)) {
                        // Counterpart of the local id 3 case: AppointmentDetailBindingImpl is
                        // built here, and AppointmentDetailBinding is built there.
                        return new AppointmentDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lead_summary_appointment_list_item is invalid. Received: " + tag);
                }
                // Local ids 30 to 35 are the six login_fragment layouts, and each accepts only its
                // default-folder tag.
                case  LAYOUT_LOGINFRAGMENTACTIVATE: {
                    if("layout/login_fragment_activate_0".equals(tag)) {
                        return new ActivateDeviceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for login_fragment_activate is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINFRAGMENTALERT: {
                    if("layout/login_fragment_alert_0".equals(tag)) {
                        return new SandboxAlertBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for login_fragment_alert is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINFRAGMENTCREDENTIALS: {
                    if("layout/login_fragment_credentials_0".equals(tag)) {
                        return new AccessCodeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for login_fragment_credentials is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINFRAGMENTMANUALLOOKUP: {
                    if("layout/login_fragment_manual_lookup_0".equals(tag)) {
                        return new SandboxLeadBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for login_fragment_manual_lookup is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINFRAGMENTQRCODESCANSUCCESS: {
                    if("layout/login_fragment_qr_code_scan_success_0".equals(tag)) {
                        return new LeadCheckedBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for login_fragment_qr_code_scan_success is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINFRAGMENTSCANBADGE: {
                    if("layout/login_fragment_scan_badge_0".equals(tag)) {
                        return new LoginScannerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for login_fragment_scan_badge is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGOUTEVENTREVIEW: {
                    if("layout/logout_event_review_0".equals(tag)) {
                        return new SyncStatusBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for logout_event_review is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGOUTSYNCSTATELAYOUT: {
                    if("layout/logout_sync_state_layout_0".equals(tag)) {
                        return new IconListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for logout_sync_state_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_OFFLINEUNSYNCLEADSLAYOUT: {
                    if("layout/offline_unsync_leads_layout_0".equals(tag)) {
                        return new OfflineUnsyncLeadsLayoutBinding(bindingComponent, view);
                    }
                    // The sw700dp copy of offline_unsync_leads_layout gets
                    // TabletOfflineUnsyncLeadsLayoutBinding; this is the last of the four two-tag
                    // checks.
                    if("layout-sw700dp/offline_unsync_leads_layout_0".equals(tag)) {
                        return new TabletOfflineUnsyncLeadsLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for offline_unsync_leads_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SCANOPTIONSBOTTOMSHEET: {
                    if("layout/scan_options_bottom_sheet_0".equals(tag)) {
                        // Counterpart of the local id 9 case: scan_options_bottom_sheet gets
                        // MethodSelectionBindingImpl, not ScanOptionsBinding.
                        return new MethodSelectionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for scan_options_bottom_sheet is invalid. Received: " + tag);
                }
                // The last case, local id 40. A local id put in the static block without a case
                // here would skip the switch and return null, even with a valid tag.
                case  LAYOUT_SELECTELITERATUREDOCUMENTS: {
                    if("layout/select_veltazo_documents_0".equals(tag)) {
                        return new SelectDocumentsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for select_veltazo_documents is invalid. Received: " + tag);
                }
            }
        }
        // A null result signals that this mapper has no binding for layoutId.
        return null;
    }

    /**
     * Variant for a layout whose root is several views. A null or empty array gives null. For a
     * mapped layout only views[0] is checked, and it must carry a tag or a RuntimeException is
     * thrown.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                         View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            // Returns before the lookup, so an empty array never reaches views[0].
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; tags on views[1] onward are not examined.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here, so this variant builds no binding for any
        // layout in this mapper.
        return null;
    }

    /**
     * The reverse of the tag check: it maps a tag string to its R.layout value through sKeys, and
     * gives 0 for a null tag or a tag that is not a key. For example, both
     * layout/lead_search_layout_0 and layout-sw700dp/lead_search_layout_0 give
     * R.layout.lead_search_layout, which getDataBinder maps to local id 27.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxes only after the null check, so a missing key returns 0 instead of throwing a
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only BR._all has a name here; any other id gives null.
        return localId == BR._all ? "_all" : null;
    }

    /**
     * sKeys is filled when this nested class is first used. In the code shown, that is the first
     * getLayoutId call with a non-null tag, not the loading of DataBinderMapperImpl itself.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Capacity 44 equals the entries put below: 40 default-folder tags and 4 layout-sw700dp
         * tags. With HashMap's default load factor this gives 64 buckets and a threshold of 48, so
         * the map is not resized while it is filled.
         */
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(44);

        static {
            // Each sw700dp key maps to the same R.layout value as its default-folder key, so
            // getLayoutId alone cannot tell the two copies apart; getDataBinder does that by
            // reading the tag again.
            sKeys.put("layout-sw700dp/appointments_fragment_list_0", R.layout.appointments_fragment_list);
            sKeys.put("layout-sw700dp/lead_fragment_list_0", R.layout.lead_fragment_list);
            sKeys.put("layout-sw700dp/lead_search_layout_0", R.layout.lead_search_layout);
            sKeys.put("layout-sw700dp/offline_unsync_leads_layout_0", R.layout.offline_unsync_leads_layout);
            // Default-folder keys follow the pattern layout/<layout name>_0. Each must match the
            // literal in its getDataBinder case character for character, or that case throws.
            sKeys.put("layout/appointment_actions_bottom_sheet_0", R.layout.appointment_actions_bottom_sheet);
            sKeys.put("layout/appointment_activity_0", R.layout.appointment_activity);
            sKeys.put("layout/appointment_card_container_0", R.layout.appointment_card_container);
            sKeys.put("layout/appointment_details_base_0", R.layout.appointment_details_base);
            sKeys.put("layout/appointment_fragment_detail_attendees_0", R.layout.appointment_fragment_detail_attendees);
            sKeys.put("layout/appointment_fragment_detail_overview_0", R.layout.appointment_fragment_detail_overview);
            sKeys.put("layout/appointment_list_item_dashboard_0", R.layout.appointment_list_item_dashboard);
            sKeys.put("layout/appointments_fragment_list_0", R.layout.appointments_fragment_list);
            sKeys.put("layout/capture_lead_activity_0", R.layout.capture_lead_activity);
            sKeys.put("layout/capture_required_veltazo_fields_0", R.layout.capture_required_veltazo_fields);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/lead_activity_0", R.layout.lead_activity);
            sKeys.put("layout/lead_details_base_0", R.layout.lead_details_base);
            sKeys.put("layout/lead_details_container_0", R.layout.lead_details_container);
            sKeys.put("layout/lead_field_dropdown_item_0", R.layout.lead_field_dropdown_item);
            sKeys.put("layout/lead_field_header_item_0", R.layout.lead_field_header_item);
            sKeys.put("layout/lead_field_list_item_0", R.layout.lead_field_list_item);
            sKeys.put("layout/lead_fragment_appointment_action_0", R.layout.lead_fragment_appointment_action);
            sKeys.put("layout/lead_fragment_detail_0", R.layout.lead_fragment_detail);
            sKeys.put("layout/lead_fragment_list_0", R.layout.lead_fragment_list);
            sKeys.put("layout/lead_fragment_qualify_0", R.layout.lead_fragment_qualify);
            sKeys.put("layout/lead_fragment_qualify_survey_0", R.layout.lead_fragment_qualify_survey);
            sKeys.put("layout/lead_fragment_send_veltazo_0", R.layout.lead_fragment_send_veltazo);
            sKeys.put("layout/lead_fragment_veltazo_0", R.layout.lead_fragment_veltazo);
            sKeys.put("layout/lead_list_filter_layout_0", R.layout.lead_list_filter_layout);
            sKeys.put("layout/lead_search_failure_layout_0", R.layout.lead_search_failure_layout);
            sKeys.put("layout/lead_search_layout_0", R.layout.lead_search_layout);
            sKeys.put("layout/lead_sort_layout_0", R.layout.lead_sort_layout);
            sKeys.put("layout/lead_summary_appointment_list_item_0", R.layout.lead_summary_appointment_list_item);
            sKeys.put("layout/login_fragment_activate_0", R.layout.login_fragment_activate);
            sKeys.put("layout/login_fragment_alert_0", R.layout.login_fragment_alert);
            sKeys.put("layout/login_fragment_credentials_0", R.layout.login_fragment_credentials);
            sKeys.put("layout/login_fragment_manual_lookup_0", R.layout.login_fragment_manual_lookup);
            sKeys.put("layout/login_fragment_qr_code_scan_success_0", R.layout.login_fragment_qr_code_scan_success);
            sKeys.put("layout/login_fragment_scan_badge_0", R.layout.login_fragment_scan_badge);
            sKeys.put("layout/logout_event_review_0", R.layout.logout_event_review);
            sKeys.put("layout/logout_sync_state_layout_0", R.layout.logout_sync_state_layout);
            sKeys.put("layout/offline_unsync_leads_layout_0", R.layout.offline_unsync_leads_layout);
            sKeys.put("layout/scan_options_bottom_sheet_0", R.layout.scan_options_bottom_sheet);
            // The last entry. A layout added to this mapper needs a key here as well as a put in
            // INTERNAL_LAYOUT_ID_LOOKUP and a case; without the key, getLayoutId returns 0 for its
            // tag.
            sKeys.put("layout/select_veltazo_documents_0", R.layout.select_veltazo_documents);
        }
    }
}
