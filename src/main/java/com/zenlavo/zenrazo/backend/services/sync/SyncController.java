/*
 * Runs the device's sync with the back ends. A lazily created singleton builds one Retrofit client
 * per service. It then pushes locally changed leads and business-card images, pulls appointments,
 * attendees, associations and leads into local repositories, and copies server settings into
 * GathererPrefs. Pushes go in chunks of 20 built by partition; each chunk is uploaded and then
 * marked updated locally under a 30-second CallableRunner timeout, and the push and status methods
 * serialize on the SyncAdapter class monitor. Appointment pulls advance their version only when
 * every guest's contact stub resolves, and Filestack credentials sit in a small expiring cache
 * read through synchronized getters.
 */
package com.zenlavo.zenrazo.backend.services.sync;

import android.content.Context;
import android.database.SQLException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import app.sync.SyncAccountConfig;

import errors.ActivationException;

import analytics.AnalyticsEvent;

import api.ApiException;
import api.ApiResponse;
import api.CachedDeviceConfigResponse;
import api.LeadCaptureService;
import api.ServiceException;

import appointments.AppointmentActionApi;
import app.appointment.AppointmentActionRequest;
import app.appointment.RemoteAppointmentGuest;
import app.appointment.AppointmentSyncResponse;
import app.appointment.ContactReference;
import app.appointment.RemoteAppointment;


import app.zenrazo.core.SessionController;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.backend.services.DeviceConfiguration;
import com.zenlavo.zenrazo.backend.services.EventSettings;
import com.zenlavo.zenrazo.backend.services.ULCSettings;
import com.zenlavo.zenrazo.backend.services.appointment.AppointmentApi;
import com.zenlavo.zenrazo.backend.services.appointment.PtMappings;
import com.zenlavo.zenrazo.backend.services.attendee.AttendeeApi;
import com.zenlavo.zenrazo.backend.services.attendee.AttendeeTypeAdapter;
import com.zenlavo.zenrazo.backend.services.auth.AccountDetails;
import com.zenlavo.zenrazo.backend.services.common.model.BadgeConfigModel;
import com.zenlavo.zenrazo.backend.services.common.model.EventResponse;
import com.zenlavo.zenrazo.backend.services.common.model.FetchResults;
import com.zenlavo.zenrazo.backend.services.common.model.FileStackStoreResponse;
import com.zenlavo.zenrazo.backend.services.common.model.FileUploadBodyRequest;
import com.zenlavo.zenrazo.backend.services.common.model.FileUploadResponse;
import com.zenlavo.zenrazo.backend.services.common.model.IdRequestChunk;
import com.zenlavo.zenrazo.backend.services.common.model.RestrictedTicketFields;
import com.zenlavo.zenrazo.backend.services.common.model.UpdatedValuesResponse;
import com.zenlavo.zenrazo.backend.services.exhibitor.model.DeviceNames;
import com.zenlavo.zenrazo.backend.services.exhibitor.model.LeadsCountResponse;
import com.zenlavo.zenrazo.backend.services.exhibitor.model.LeadsSyncStatus;
import com.zenlavo.zenrazo.backend.services.lead.EntryType;
import com.zenlavo.zenrazo.backend.services.lead.EntryTypeAdapter;
import com.zenlavo.zenrazo.backend.services.lead.LeadApi;
import com.zenlavo.zenrazo.backend.services.lead.LeadUpdateFailureTypeAdapter;
import com.zenlavo.zenrazo.backend.services.lead.RemoteLeadTypeAdapter;
import com.zenlavo.zenrazo.backend.services.ulc.BadgeCall;
import com.zenlavo.zenrazo.backend.services.ulc.Registrant;
import com.zenlavo.zenrazo.backend.services.ulc.RegistrantResponse;
import com.zenlavo.zenrazo.backend.services.ulc.SingleFetchService;
import com.zenlavo.zenrazo.ui.leads.controller.ExhibitorLeadCountUpdateEvent;
import com.zenlavo.zenrazo.util.events.DeviceNameChangeEvent;
import com.zenlavo.oss.android.gson.ByteArrayToBase64TypeAdapter;
import com.zenlavo.oss.android.gson.RawJsonTypeAdapter;
import com.zenlavo.oss.android.gson.TimestampTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.data.AppPreferences;
import app.data.DeviceId;
import app.data.Encryptor;
import common.Endpoint;
import app.data.ExpiringLruCache;
import app.data.FileHelper;
import app.data.HttpExtensionsKt;
import app.data.NetworkStatus;
import app.data.RemoteEntityMapper;
import app.documents.DocumentItem;
import app.literature.RemoteVeltazoDocumentGroup;
import app.literature.RemoteVeltazoDocumentGroupMapping;
import app.model2.Attendee;

import config.ConfigApi;
import config.FieldEntry;
import config.TokenStore;

import de.greenrobot.event.EventBus;

import crash.reporter.CrashReporter;
import crash.reporter.ThreadUtils;

import event.EventApi;

import app.exhibitor.ExhibitorApi;

import fileupload.FileStackStoreApi;
import fileupload.FileUploadApi;
import fileupload.S3StoreApi;

import app.model2.Appointment;
import app.model2.AppointmentGuest;
import app.model2.Association;
import app.model2.AuditItem;
import app.model2.BcsImageType;
import app.model2.VeltazoDocument;
import app.model2.VeltazoDocumentGroup;
import app.model2.VeltazoDocumentGroupMapping;
import app.model2.EventType;
import app.model2.Lead;
import app.model2.LeadAssociatedData;
import app.model2.LeadMappingKt;

import app.network.AccountParamInterceptor;
import app.network.AuthHeaderInterceptor;
import app.network.ReauthInterceptor;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import model.LeadBulkResult;
import model.LeadUpdateFailure;
import model.RemoteLead;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.storage2.CallableRunner;
import app.storage2.GathererPrefs;
import app.storage2.InputMethodPrefs;

import callbacks.AnswersListener;

import errors.SurveyException;

import answers.LeadAnswers;

import app.association.RemoteAssociation;
import ticket.TicketApi;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SyncController extends SessionController implements TokenStore {
    /**
     * Guards creation and clearing of the shared instance; getInstance and clearInstance both hold
     * it, so the null check and assignment in getInstance cannot interleave with a clear.
     */
    public static final Object lock = new Object();
    public static SyncController instance;

    /**
     * Wraps the failures of waiting on the local lead update after a push.
     */
    public static class SyncException extends Exception {
        public SyncException(Exception originalException) {
            super(originalException);
        }
    }
    /**
     * Drops the shared instance, so the next getInstance call builds a fresh controller with new
     * Retrofit clients and an empty credential cache.
     */
    public static void clearInstance() {
        synchronized (lock) {
            instance = null;
        }
    }

    /**
     * Creates the shared controller on the first call and returns that same object afterwards
     * until clearInstance runs; the context passed on later calls is ignored.
     */
    public static SyncController getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SyncController(context);
            }
            return instance;
        }
    }
    public final FileUploadApi fileUploadService;

    public final FileStackStoreApi thumbnailService;
    public final ConfigApi configService;
    public final S3StoreApi uploadService;
    /**
     * Builds every service client at construction. interceptor and prefs are assigned first
     * because the create*Retrofit helpers read the interceptor field when configuring each OkHttp
     * client. Each helper gets its own fresh OkHttpClient.Builder because interceptors added to a
     * builder accumulate, and sharing one would stack the auth and logging interceptors of several
     * services onto each other.
     */
    public SyncController(Context context) {
        super(context);
        LogMeEasy(1, "Init SyncController", false);
        this.interceptor =  CalroNiaApp.getInstance().getAppInjector().getInterceptor();
        prefs = getGathererPrefs();
        // HTTP logging detail follows the Syncer log tag: VERBOSE logs full bodies, DEBUG logs
        // only request and response lines, and anything lower logs nothing.
        HttpLoggingInterceptor.Level logLevel;
        if (Log.isLoggable("Syncer", Log.VERBOSE)) {
            logLevel = HttpLoggingInterceptor.Level.BODY;
        } else if (Log.isLoggable("Syncer", Log.DEBUG)) {
            logLevel = HttpLoggingInterceptor.Level.BASIC;
        } else {
            logLevel = HttpLoggingInterceptor.Level.NONE;
        }
        // One Gson instance feeds every converter, so all services share the same @Expose
        // filtering and type adapters.
        Gson gson = createGson();
        Retrofit ptRetrofit = createPtRetrofit(context, gson, new OkHttpClient.Builder(), logLevel);
        Retrofit fileServiceRetrofit = createFileServiceRetrofit(context, gson, new OkHttpClient.Builder(), logLevel);
        Retrofit configRetrofit = createConfigRetrofit(context, gson, new OkHttpClient.Builder(), logLevel);
        Retrofit filestackProcessRetrofit = createFilestackProcessRetrofit(context, gson, new OkHttpClient.Builder(), logLevel);
        Retrofit filestackStoreRetrofit = createFilestackStoreRetrofit(context, gson, new OkHttpClient.Builder(), logLevel);
        this.fileUploadService = fileServiceRetrofit.create(FileUploadApi.class);
        // Services created from the same Retrofit share its base URL, interceptors and converter:
        // attendee, lead, exhibitor, appointment, ticket and event calls go to the PT endpoint,
        // while config, lead-capture and appointment-action calls go to the config endpoint.
        this.attendeeService = ptRetrofit.create(AttendeeApi.class);
        this.leadService = ptRetrofit.create(LeadApi.class);
        this.exhibitorService = ptRetrofit.create(ExhibitorApi.class);
        this.appointmentService = ptRetrofit.create(AppointmentApi.class);
        this.ticketService = ptRetrofit.create(TicketApi.class);
        this.eventService = ptRetrofit.create(EventApi.class);
        this.thumbnailService = filestackProcessRetrofit.create(FileStackStoreApi.class);
        this.uploadService = filestackStoreRetrofit.create(S3StoreApi.class);
        this.configService = configRetrofit.create(ConfigApi.class);
        this.leadsService = configRetrofit.create(LeadCaptureService.class);
        // Registrant single fetches get their own client with 4-second timeouts. createPtRetrofit
        // then sets the read timeout on this builder to one minute, so the short limits that
        // remain apply to connecting and writing.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(4, TimeUnit.SECONDS).connectTimeout(4, TimeUnit.SECONDS).writeTimeout(4, TimeUnit.SECONDS);
        Retrofit singleFetchRetrofit = createPtRetrofit(context, gson, builder, logLevel);
        this.singleFetchService = singleFetchRetrofit.create(SingleFetchService.class);
        this.logService = configRetrofit.create(AppointmentActionApi.class);
    }
    /**
     * Shared interceptor handed to HttpExtensionsKt.configureClient by four of the five Retrofit
     * helper methods; it has to be set before they run, which the constructor's first steps
     * ensure.
     */
    public Interceptor interceptor;
    public final LeadApi leadService;
    public final AppointmentActionApi logService;
    public final com.zenlavo.zenrazo.backend.services.appointment.AppointmentApi appointmentService;
    public final TicketApi ticketService;
    public final EventApi eventService;
    /**
     * Captured from getGathererPrefs at construction; some methods use this field while others
     * call getGathererPrefs again.
     */
    public final GathererPrefs prefs;
    public final ExhibitorApi exhibitorService;
    public final com.zenlavo.zenrazo.backend.services.attendee.AttendeeApi attendeeService;
    public final LeadCaptureService leadsService;

    public final SingleFetchService singleFetchService;
    /**
     * Holds the Filestack credential values keyed by their config field name. Entries are filled
     * only by refreshFilestackCredentials and read by the three credential getters, which trigger
     * a refresh on a miss.
     */
    public ExpiringLruCache<String, String> cache = new ExpiringLruCache<>(3, 43200000L);

    public final Gson createGson() {
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .disableHtmlEscaping()
                .registerTypeAdapter(Date.class, new TimestampTypeAdapter())
                .registerTypeAdapter(RemoteLead.class, new RemoteLeadTypeAdapter())
                .registerTypeAdapter(attendee.Attendee.class, new AttendeeTypeAdapter())
                .registerTypeAdapter(EntryType.class, new EntryTypeAdapter())
                .registerTypeAdapter(byte[].class, new ByteArrayToBase64TypeAdapter())
                .registerTypeAdapter(ApiResponse.class, new RawJsonTypeAdapter())
                .registerTypeAdapter(LeadUpdateFailure.class, new LeadUpdateFailureTypeAdapter())
                .create();
    }

    /**
     * Event id from the stored account details, or null when there are no details or no event;
     * buildStoragePath, the audit items and fetchDeviceConfiguration all use it.
     */
    public String getEventId() {
        String eId = null;
        AccountDetails acctDetails = getAccountDetails();
        if (acctDetails != null
                && acctDetails.getEvent() != null) {
            eId = acctDetails.getEvent().getId();
        }
        return eId;
    }

    /**
     * Client for the file service. Its base URL is the endpoint's file API URL when one is set,
     * otherwise the PT base URL, followed by the file-service path resource. Requests pass through
     * the auth header interceptor, the reauth interceptor, whatever configureClient adds, and
     * finally logging, in that order, because OkHttp runs application interceptors in the order
     * they were added.
     */
    public final Retrofit createFileServiceRetrofit(Context context, Gson gson, OkHttpClient.Builder httpClientBuilder, HttpLoggingInterceptor.Level logLevel) {
        String fileServicePath = context.getResources().getString(R.string.pt_file_service_endpoint_path);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(logLevel);

        httpClientBuilder.addInterceptor(new AuthHeaderInterceptor(context, false, true, false, getSecurePreferencesRepository()))
                .addInterceptor(new ReauthInterceptor(getAccountService()));

        HttpExtensionsKt.configureClient(httpClientBuilder, false, interceptor);
        httpClientBuilder.addInterceptor(logging);

        Endpoint pod = CalroNiaApp.getInstance().getCurrentEndpoint();
        String serviceBaseURL = pod.getFileapiServiceUrl();

        //fall back to ptBase url if no separate fileservice base url present
        if(TextUtils.isEmpty(serviceBaseURL)){
            serviceBaseURL = pod.getPtBaseUrl();
        }

        return new Retrofit.Builder()
                .baseUrl(serviceBaseURL + fileServicePath)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClientBuilder.build())
                .build();
    }

    /**
     * Config-service client rooted at the endpoint's config base URL, with the same interceptor
     * sequence as the PT client; config fields, lead capture and appointment action calls go
     * through it.
     */
    public final Retrofit createConfigRetrofit(Context context, Gson gson, OkHttpClient.Builder httpClientBuilder, HttpLoggingInterceptor.Level logLevel){
        String configBaseURL = CalroNiaApp.getInstance().getCurrentEndpoint().getConfigBaseUrl();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(logLevel);
        httpClientBuilder.addInterceptor(new AuthHeaderInterceptor(context, true, false, false, getSecurePreferencesRepository()))
                .addInterceptor(new ReauthInterceptor(getAccountService()));

        HttpExtensionsKt.configureClient(httpClientBuilder, false, interceptor);
        httpClientBuilder.addInterceptor(logging);

        return new Retrofit.Builder()
                .baseUrl(configBaseURL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClientBuilder.build())
                .build();
    }

    /**
     * Use the base url itself here as the param will be added to all requests.
     */
    public final Retrofit createFilestackProcessRetrofit(final Context context,
                                                    final Gson gson, final OkHttpClient.Builder httpClientBuilder,
                                                    final HttpLoggingInterceptor.Level logLevel) {
        // Filestack processing client. AccountParamInterceptor receives this controller as its
        // token store, and the logging interceptor is added before configureClient's additions
        // rather than after them as in the PT and config clients.
        String baseProcessUrl = context.getResources().getString(R.string.filestack_process_base_url);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(logLevel);
        httpClientBuilder.addInterceptor(new AccountParamInterceptor(this, getSecurePreferencesRepository()))
                .addInterceptor(logging);
        HttpExtensionsKt.configureClient(httpClientBuilder, false, interceptor);

        return new Retrofit.Builder()
                .baseUrl(baseProcessUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClientBuilder.build())
                .build();
    }

    public final Retrofit createFilestackStoreRetrofit(final Context context, final Gson gson,
                                                  final OkHttpClient.Builder httpClientBuilder, final HttpLoggingInterceptor.Level logLevel) {
        // Filestack store client used for the raw image uploads. Unlike the other helpers it adds
        // no auth header, no reauth and no configureClient step, only the account parameter and
        // logging interceptors.
        String baseStoreURL = context.getResources().getString(R.string.filestack_store_base_url);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(logLevel);
        httpClientBuilder.addInterceptor(new AccountParamInterceptor(this, getSecurePreferencesRepository()))
                .addInterceptor(logging);

        return new Retrofit.Builder()
                .baseUrl(baseStoreURL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClientBuilder.build())
                .build();
    }

    public final Retrofit createPtRetrofit(Context context, Gson gson, OkHttpClient.Builder httpClientBuilder, HttpLoggingInterceptor.Level logLevel) {
        // Client for the main PT API at the endpoint's PT base URL plus the path resource. The
        // one-minute read timeout is set on the caller's builder, so it replaces any read timeout
        // the caller configured, as happens for the single-fetch builder.
        String ptBasePath = context.getResources().getString(R.string.pt_endpoint_path);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(logLevel);
        httpClientBuilder.readTimeout(1, TimeUnit.MINUTES).addInterceptor(new AuthHeaderInterceptor(context, true, false, false, getSecurePreferencesRepository()))
                    .addInterceptor(new ReauthInterceptor(getAccountService()));

        HttpExtensionsKt.configureClient(httpClientBuilder, false, interceptor);
        httpClientBuilder.addInterceptor(logging);

        return new Retrofit.Builder()
                .baseUrl(CalroNiaApp.getInstance().getCurrentEndpoint().getPtBaseUrl() + ptBasePath)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClientBuilder.build())
                .build();
    }

    /**
     * Fetches the event synchronously, records its properties together with the account details in
     * analytics, and returns the event's restricted ticket fields.
     */
    public RestrictedTicketFields fetchRestrictedTicketFields() throws ServiceException, IOException, ApiException {
        ThreadUtils.assertNotMainThread();
        Response<EventResponse> response = eventService.getEvent().execute();
        EventResponse eventResponse = response.body();
        getAnalytics().setEventProperties(eventResponse, getGathererPrefs().getAccountDetails());
        return eventResponse.getRestrictedTicketFields();
    }

    /**
     * Replaces the veltazo document data from a cached device-config response. Groups, then
     * documents, then group mappings are mapped through RemoteEntityMapper and inserted, and the
     * mapping count is stored in GathererPrefs. With a null response nothing is inserted, and the
     * count is recomputed from the mappings already in the repository, so the preference still
     * reflects the stored mappings.
     */
    public void applyConfigUpdate(CachedDeviceConfigResponse configResponse) {
        ThreadUtils.checkNotMainThread();
        if (configResponse != null) {
            if (configResponse.getVeltazoSettings() != null) {
                // The veltazo settings value becomes the limit on how many documents may be
                // selected; the limit is left unchanged when the response has no such settings.
                getGathererPrefs().setVeltazoMaxSelectedDocLimit(configResponse.getVeltazoSettings().getValue());
            }
            List<RemoteVeltazoDocumentGroup> remoteVeltazoDocumentGroups = configResponse.getDocumentGroups();
            List<VeltazoDocumentGroup> veltazoDocumentGroups = new ArrayList<>(remoteVeltazoDocumentGroups.size());
            VeltazoDocumentGroup[] veltazoDocumentGroupArray;
            for (RemoteVeltazoDocumentGroup remoteVeltazoDocumentGroup : remoteVeltazoDocumentGroups) {
                veltazoDocumentGroups.add(RemoteEntityMapper.INSTANCE.mapDocumentGroup(remoteVeltazoDocumentGroup));
            }
            veltazoDocumentGroupArray = veltazoDocumentGroups.toArray(new VeltazoDocumentGroup[0]);
            getVeltazoDocumentGroupRepository().insertDocumentGroups(veltazoDocumentGroupArray);

            List<DocumentItem> documentItems = configResponse.getDocuments();
            List<VeltazoDocument> documents = new ArrayList<>(documentItems.size());
            VeltazoDocument[] veltazoDocuments;
            for (DocumentItem documentItem : documentItems) {
                documents.add(RemoteEntityMapper.INSTANCE.mapDocument(documentItem));
            }
            veltazoDocuments = documents.toArray(new VeltazoDocument[0]);
            getVeltazoDocumentRepository().insertDocuments(veltazoDocuments);

            List<RemoteVeltazoDocumentGroupMapping> documentGroupMappings = configResponse.getDocumentGroupMappings();
            List<VeltazoDocumentGroupMapping> documentMappings = new ArrayList<>(documentGroupMappings.size());
            VeltazoDocumentGroupMapping[] veltazoDocumentGroupMappings;
            for (RemoteVeltazoDocumentGroupMapping mapping : documentGroupMappings) {
                documentMappings.add(RemoteEntityMapper.INSTANCE.mapDocumentGroupMapping(mapping));
            }
            // The count comes from the mapped list before insertion; for a response with 12
            // mappings the preference becomes 12.
            getGathererPrefs().setVeltazoDocumentMappingCount(documentMappings.size());
            veltazoDocumentGroupMappings = documentMappings.toArray(new VeltazoDocumentGroupMapping[0]);

            getVeltazoDocumentGroupMappingRepository().insertMappings(veltazoDocumentGroupMappings);
        } else {
            getGathererPrefs().setVeltazoDocumentMappingCount(getVeltazoDocumentGroupMappingRepository().getCount());
        }
    }

    /**
     * Stores one appointment batch and its guests, returning false when any guest's contact stub
     * is missing from the batch's PT mappings. Appointments are inserted first, then every
     * requestee and requester becomes a guest row through applyPtMappings, and stale attendee and
     * staff guests are removed after that. SyncService's cancel flag is checked between phases,
     * and a cancelled sync throws InterruptedException to abort. It is called only from
     * syncAttendeeBatchAndMark, inside a transaction.
     */
    private Boolean syncAttendeeBatch(AppointmentSyncResponse response) throws Exception {
        Boolean allFound = true;
        List<RemoteAppointment> remoteAppointments = response.getAppointments();
        List<Appointment> appointmentBuilders = new ArrayList<>(remoteAppointments.size());
        for (RemoteAppointment remoteAppointment : remoteAppointments) {
            remoteAppointment.setStatus(remoteAppointment.getStatus().toLowerCase(Locale.ROOT));
            appointmentBuilders.add(RemoteEntityMapper.INSTANCE.mapAppointment(remoteAppointment));
        }
        getAppointmentRepository().insertAppointments(appointmentBuilders.toArray(new Appointment[0]));
        // The mappings come from the same response, so only contact stubs listed in this batch can
        // resolve.
        PtMappings mappings = response.getPtMappings();
        for (RemoteAppointment appointment : response.getAppointments()) {
            // Checked once per appointment, so a cancelled sync stops after at most one more
            // appointment's guests.
            if (SyncService.isSyncCancelled()) {
                throw new InterruptedException();
            }
            String id = appointment.getAppointmentId();
            List<RemoteAppointmentGuest> requestees = appointment.getRequestees();
            if (requestees != null) {
                // applyPtMappings is placed before && so it still runs, and still inserts its
                // guests, after an earlier miss has already made allFound false.
                allFound = applyPtMappings(requestees, mappings, id, false) && allFound;
            }
            List<RemoteAppointmentGuest> requesters = appointment.getRequesters();
            if (requesters != null) {
                allFound = applyPtMappings(requesters, mappings, id, true) && allFound;
            }
        }
        if (SyncService.isSyncCancelled()) {
            throw new InterruptedException();
        }
        // cleanup all out of date guests created from PTs only
        getAppointmentGuestRepository().deleteGuests(null, "attendee");
        // cleanup all out of date guests created from Staff only
        getAppointmentGuestRepository().deleteGuests(mappings.getBoothStaffContactStubs(), "staff");
        if (SyncService.isSyncCancelled()) {
            throw new InterruptedException();
        }
        getAppointmentRepository().deleteAllAppointments();
        return allFound;
    }

    /**
     * Stores the business-card flag together with the current NFC tag handling setting, then the
     * event end date. The end date is read before and after the write, and when the two differ
     * updateRegistrationWindow reports the new end date to the device-config repository.
     */
    public void applyEventSettings(EventSettings eventSettings, Context context) {
        prefs.setBusinessCards(eventSettings.isBCSEnabled(), new InputMethodPrefs(context).isHandleNfcTags());
        Date previousEventEndDate = prefs.getEventEndDate();
        prefs.setEventEndDate(eventSettings.getEventEndDate());
        Date currentEventEndDate = prefs.getEventEndDate();
        if(previousEventEndDate != currentEventEndDate){
            updateRegistrationWindow();
        }
    }

    public void applySettingsFlags(boolean requiredSurvey, boolean cancelSurvey) {
        prefs.setCancelSurvey(cancelSurvey);
        prefs.setRequiredSurvey(requiredSurvey);
    }

    /**
     * Returns the appointments-enabled preference.
     */
    public boolean isBcsEnabled() {
        return prefs.isAppointmentsEnabled();
    }

    /**
     * Runs syncAttendeeBatch through the database's runInTransaction, so its inserts and deletes
     * are grouped into one transaction.
     */
    private Boolean syncAttendeeBatchAndMark(AppointmentSyncResponse visitorResponse) throws Exception {
        return CalroNiaApp.getInstance().getAppInjector().getDatabase().runInTransaction(() ->
                syncAttendeeBatch(visitorResponse));
    }

    public void refreshPreferences() {
        prefs.markSynced();
    }

    public boolean isAutoSyncEnabled() {
        return prefs.isSynced();
    }

    /**
     * Null-safe read of the business-cards flag, which applyEventSettings sets from the event's
     * BCS setting.
     */
    public boolean isSyncActive(){
        return prefs != null && prefs.isBusinessCards();
    }

    public boolean isDevicePaired() {
        return prefs.isUniversalLeadRetrievalEnabled();
    }

    public void setSyncEnabled(boolean set) {
        prefs.setVeltazoEnabledServerSide(set);
    }

    /**
     * Copies the universal lead retrieval switch and mode into prefs; fetchAppointmentBatch and
     * isDevicePaired read that switch back.
     */
    public void applyUlcSettings(ULCSettings ulcSettings){
        prefs.setUniversalLeadRetrievalEnabled(ulcSettings.isULCEnabled());
        prefs.setUlcMode(ulcSettings.getUlcMode());
    }

    /**
     * Fetches the attendees for the given ids in one request built by IdRequestChunk.getChunk,
     * maps them to local Attendee rows and inserts them. A null or empty id list returns before
     * any network call.
     */
    public void fetchAttendeesByIds(List<String> ids) throws ServiceException, IOException, ApiException {
        ThreadUtils.assertNotMainThread();
        if (ids == null || ids.isEmpty()) {
            return;
        }
        IdRequestChunk chunk = IdRequestChunk.getChunk(ids);
        Response<FetchResults<attendee.Attendee>> response = attendeeService.fetchEncryptedTickets(chunk).execute();
        FetchResults<attendee.Attendee> fetchResults = response.body();
        List<attendee.Attendee> remote = fetchResults.getResults();
        List<Attendee> attendees = new ArrayList<>(remote.size());
        for (attendee.Attendee attendee : remote) {
            attendees.add(RemoteEntityMapper.INSTANCE.mapAttendee(attendee));
        }
        saveAttendees(attendees);
    }

    /**
     * Completes a fetched lead page with its survey answers, then saves it. Leads that already
     * carry respondent answers are left alone; the others are indexed by answer-set id, and their
     * answers are requested from the business card store. The call waits at most 30 seconds on a
     * latch that either callback releases, and the leads are saved afterwards with whatever
     * answers have arrived. A null page does nothing.
     */
    public void fetchAnswersAndPostSync(FetchResults<RemoteLead> leadsFetchResults) throws ServiceException, IOException, ApiException {
        ThreadUtils.assertNotMainThread();
        if (leadsFetchResults != null) {
            List<RemoteLead> leadResultsOnTheWay = leadsFetchResults.getResults();
            final Map<String, RemoteLead> answersMap = new HashMap<>();
            for (RemoteLead lead : leadResultsOnTheWay) {
                if(lead.getCqqRespondent() == null) {   //only leads without answers need them fetched
                    String leadId = lead.getAnswerSetId() ;
                    if (leadId != null) {
                        // Keyed by answer-set id because the returned answers carry that id. A
                        // lead without one cannot be matched and is saved without answers, and if
                        // two leads share an id only the later one receives them.
                        answersMap.put(leadId, lead);
                    }
                }
            }

            final CountDownLatch countDownLatch = new CountDownLatch(1);
            try {
                ArrayList<String> leadIdsList = new ArrayList<>(answersMap.keySet());
                LogMeEasy(1,"Trying to fetchAnswerSetsForIds() for: " + leadIdsList, true);
                getBusinessCardStore().fetchAnswers(leadIdsList,
                        new AnswersListener() {
                            @Override
                            public void onAnswersFetched(List<LeadAnswers> leadAnswerSet) {
                                for (LeadAnswers lAnswers : leadAnswerSet) {
                                    // Answers whose id is not in the map are ignored.
                                    RemoteLead currLead = answersMap.get(lAnswers.answerSetId);
                                    if (currLead != null) {
                                        currLead.setCqqRespondent(lAnswers.answers);
                                    }
                                }
                                countDownLatch.countDown();
                            }
                            @Override
                            public void onError(SurveyException ex) {
                                LogMeEasy(2,"Some problem fetching the answers for the leadIds ", ex, true);
                                countDownLatch.countDown();
                            }

                        });
                //wait for the answers before saving the leads
                countDownLatch.await(30, TimeUnit.SECONDS);
            } catch (SurveyException | InterruptedException ex) {
                // A timeout does not land here, because await's result is discarded; only a
                // SurveyException from starting the fetch or an interrupt is logged, and saving
                // goes ahead in every case.
                LogMeEasy(3,"error fetching the answers ", ex, false);
            }
            LogMeEasy(1, "Done fetching fetchAnswerSetsForIds()", false);
            saveLeads(leadResultsOnTheWay);
            final EventBus bus = EventBus.getDefault();
            // LeadSyncEvent is posted only for a non-empty page and only when some subscriber
            // listens for it.
            if(!leadResultsOnTheWay.isEmpty()) {
                if(bus.hasSubscriberForEvent(LeadSyncEvent.class)) {
                    bus.post(new LeadSyncEvent(leadResultsOnTheWay));
                }
            }
        }
    }

    /**
     * Same flow as fetchAttendeesByIds for ticket associations: a null or empty id list returns
     * early, otherwise there is one chunked request, then mapping and insert. Unlike the attendee
     * variant it does not assert that it is off the main thread.
     */
    public void fetchBusinessCardsByIds(List<String> ids) throws ServiceException, IOException, ApiException {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        IdRequestChunk chunk = IdRequestChunk.getChunk(ids);
        Response<FetchResults<RemoteAssociation>> response = ticketService.fetchAssociations(chunk).execute();
        FetchResults<RemoteAssociation> fetchResults = response.body();
        List<RemoteAssociation> remoteAssociations = fetchResults.getResults();
        List<Association> associations = new ArrayList<>(remoteAssociations.size());
        for (RemoteAssociation remote : remoteAssociations) {
            associations.add(RemoteEntityMapper.INSTANCE.mapAssociation(remote));
        }
        saveBusinessCards(associations);
    }

    public void saveAttendees(List<Attendee> attendees) {
        ThreadUtils.checkNotMainThread();
        getAttendeeRepository().insertAttendees(attendees.toArray(new Attendee[0]));
    }

    public void saveBusinessCards(List<Association> associations) {
        getAssociationRepository().insertAssociations(associations.toArray(new Association[0]));
    }

    /**
     * Imports the remote leads through the lead repository together with the Encryptor singleton.
     */
    public void saveLeads(List<RemoteLead> leads) {
        getLeadRepository().importRemoteLeads(Encryptor.getInstance(), leads.toArray(new RemoteLead[0]));
    }

    /**
     * Missing account details reset the next sync: the stored pull versions are forgotten.
     */
    public boolean hasAccountDetails() {
        boolean hasDetails = prefs.getAccountDetails() != null;
        if (!hasDetails) {
            // SyncAdapter.instance is read directly, so the adapter has to exist before this is
            // called.
            SyncAdapter.instance.reset(getContext());
        }
        return hasDetails;
    }

    /**
     * Marks the server-confirmed leads as updated using the local last-updated times captured
     * before the upload, then posts LeadsPushedEvent with a copy of the local ids of the whole
     * chunk. It runs inside a CallableRunner so the caller can bound it with a timeout.
     */
    private Void pushLeadsAndNotify(List<RemoteLead> leads, Map leadDates) throws Exception {
        getLeadRepository().markLeadsUpdated(leads, leadDates);
        EventBus.getDefault().post(new LeadsPushedEvent(new HashSet<>(leadDates.keySet())));
        return null;
    }

    /**
     * Uploads one chunk of locally changed leads in a single bulk call and, if the server returns
     * leads, marks them updated. Each lead's local last-updated time is recorded under its local
     * id before the upload, for pushLeadsAndNotify to use. A null or empty chunk returns without a
     * request.
     */
    public final void pushLeadChunk(List<Lead> leadChunk) throws ServiceException, IOException, ApiException, SyncException {
        if (leadChunk == null || leadChunk.isEmpty()) {
            return;
        }
        final Map leadDates = new HashMap<>(leadChunk.size());
        List<RemoteLead> remoteLeads = new ArrayList<>(leadChunk.size());
        for (Lead lead : leadChunk) {
            leadDates.put(lead.getLocalId(), lead.getLocalLastUpdated());
            remoteLeads.add(LeadMappingKt.toRemoteLead(lead));
        }
        Response<LeadBulkResult> response = leadService.uploadLeads(remoteLeads).execute();
        LeadBulkResult result = response.body();
        // An audit row is written for each upload that gets a response, before the result is
        // inspected, with the pushed count and the HTTP code and message, e.g.
        // leadsPushed->20,leadsBulkCallResponse->200 OK.
        getAuditItemRepository().insertAuditItems(new AuditItem(null, EventType.LEADS_BULK, "\"leadsPushed->" + remoteLeads.size()
                + ",leadsBulkCallResponse->" + response.code() + " " + response.message() + "\"",
                getEventId(), new Date()));
        // A null body or an empty returned list means nothing is marked and the last sync time is
        // left unchanged.
        List<RemoteLead> returnedLeads = result != null ? result.getLeads() : null;
        if (returnedLeads != null && !returnedLeads.isEmpty()) {
            CallableRunner<Void> runner = new CallableRunner<>(() -> pushLeadsAndNotify(returnedLeads, leadDates));
            // The last sync time is recorded before the local marking runs, so it is set even if
            // the marking later times out.
            AppPreferences.getInstance(getContext()).setLastLeadsSyncTime(System.currentTimeMillis());
            try {
                runner.runWithTimeout(30, TimeUnit.SECONDS);
            } catch (InterruptedException | ExecutionException | TimeoutException e) {
                // Timeouts, interrupts and failures inside the marking step surface as
                // SyncException, which pushPendingLeads logs for that chunk.
                throw new SyncException(e);
            }
        }
    }

    /**
     * Pushes every pending lead in chunks of 20. It holds the SyncAdapter class monitor for the
     * whole run, so it cannot overlap pushPendingBusinessCards or postLeadsSyncStatus. Loading the
     * pending list is bounded to 30 seconds, and when the device is offline the list is loaded but
     * nothing is sent. A failing chunk is logged and the next chunk still runs, except that a
     * ServiceException ends the loop and leaves the method.
     */
    public void pushPendingLeads() throws ServiceException {
        ThreadUtils.assertNotMainThread();
        List<List<Lead>> leadLists;
        synchronized (com.zenlavo.zenrazo.backend.services.sync.SyncAdapter.class) {
            try {
                CallableRunner<List<Lead>> pendingLeadsRunner = new CallableRunner<>(this::loadPendingLeads);
                List<Lead> pendingPushes = pendingLeadsRunner.runWithTimeout(30, TimeUnit.SECONDS);
                if (NetworkStatus.isConnected(getContext())) {
                    // For example, 45 pending leads become chunks of 20, 20 and 5, each uploaded
                    // in its own request.
                    leadLists = partition(pendingPushes, 20);
                    for (List<Lead> leadChunk : leadLists) {
                        try {
                            pushLeadChunk(leadChunk);
                        } catch (IOException | ApiException | SyncException e) {
                            LogMeEasy(1, String.format("Unable to update a group of chunks starting with %s",
                                    leadChunk != null && leadChunk.size() > 0 ? leadChunk.get(0).toString() : "null"), e, true);
                        }
                    }
                }
            } catch (InterruptedException | ExecutionException | TimeoutException e) {
                LogMeEasy(1, "Unable to get pending pushes and thus unable to push leads", e, false);
            }
        }
    }
    /**
     * Same marking and LeadsPushedEvent as pushLeadsAndNotify, applied to the business-card leads
     * whose images were stored.
     */
    private Void pushBcLeadsAndNotify(List<RemoteLead> leads, Map leadDates) throws Exception {
        getLeadRepository().markLeadsUpdated(leads, leadDates);
        EventBus.getDefault().post(new LeadsPushedEvent(new HashSet<>(leadDates.keySet())));
        return null;
    }

    /**
     * For each lead, writes its full-size card image to a file, stores it through the Filestack
     * store client, asks the processing client to store a resized thumbnail, and registers the
     * upload with the file service. Only leads whose thumbnail came back with a file handle get
     * the new file id and thumbnail URL saved and are then sent in one bulk lead upload; the
     * others are not marked. Any exception inside the loop ends the whole chunk.
     */
    public final void pushBusinessCardChunk(List<Lead> bsPushChunk) throws IOException, ServiceException, ApiException, SyncException {
        if (bsPushChunk == null || bsPushChunk.isEmpty()) {
            return;
        }
        List<Lead> finalPushedLeads = new ArrayList<>();
        final Map leadDates = new HashMap<>(bsPushChunk.size());
        for (Lead lead : bsPushChunk) {
            LeadAssociatedData imageData =  getLeadAssociatedDataRepository().findLeadAssociatedData(lead.getLocalId(), BcsImageType.FULL_SIZE_BCS_IMAGE);
            // The image bytes go to a file first because the multipart body is built from a File.
            File imageFile = FileHelper.saveImageFile(getContext(), this, lead.getLocalId(), imageData.getData());

            RequestBody image = RequestBody.create(MediaType.parse("image/jpeg"), imageFile);
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("fileUpload", lead.getLocalId() + ".jpg", image);
            String apiKey = getFilestackApiKey();
            // Signature and policy come as a pair, signature first; when either is missing, the
            // store and resize calls without the security parameters are used instead.
            Pair<String, String> esPair = getFilestackSecurityPair();
            // Uploads land under environment/account_<exhibitor attendee id>/event_<event id>/, as
            // built by buildStoragePath.
            String storagePath = buildStoragePath();
            Response<FileStackStoreResponse> uploadResponse;
            FileStackStoreResponse responseBody;
            if (esPair != null) {
                uploadResponse = uploadService.storeToS3Secured(imagePart, lead.getLocalId() + ".jpg", apiKey, storagePath, esPair.first, esPair.second).execute();
                responseBody = uploadResponse.body();
            } else {
                LogMeEasy(1, "Not using security policy", false);
                uploadResponse = uploadService.storeToS3(imagePart, lead.getLocalId() + ".jpg", apiKey, storagePath).execute();
                responseBody = uploadResponse.body();
            }
            String thumbUrl = null;
            String storedFileHandle = null;
            // the lead is only pushed once its thumbnail has been stored as well
            boolean isSuccess = false;
            // Without a file handle from the store step no thumbnail is requested, and isSuccess
            // stays false.
            if (responseBody.getFileHandle() != null) {
                Response<FileStackStoreResponse>  thumbnailResponse;
                FileStackStoreResponse filestackStoreResponse;
                if (esPair != null) {
                    thumbnailResponse = thumbnailService.storeAndResizeSecured(storagePath, lead.getLocalId() + "_thumb.jpg", 50, 80, responseBody.getFileHandle(), esPair.first, esPair.second).execute();
                    filestackStoreResponse = thumbnailResponse.body();
                }
                else {
                    LogMeEasy(1, "Not using security policy", false);
                    thumbnailResponse = thumbnailService.storeAndResize(storagePath, lead.getLocalId() + "_thumb.jpg", 50, 80, responseBody.getFileHandle()).execute();
                    filestackStoreResponse = thumbnailResponse.body();
                }
                LogMeEasy(1, "Thumb " + filestackStoreResponse.toString(), true);
                // The thumbnail response's path goes to the file service as thumbUrl, while its
                // url is what gets stored on the lead as the thumbnail URL.
                thumbUrl = filestackStoreResponse.getPath();
                storedFileHandle = filestackStoreResponse.getUrl();
                if(filestackStoreResponse.getFileHandle() != null){
                    isSuccess = true;
                }
            }

            String bcXteamExhibitorAttendeeId = getGathererPrefs().getAccountDetails().getExhibitorAttendeeId();
            String leadId =  lead.getLocalId();

            // The file-service record is created for every lead that gets this far, whether or not
            // the thumbnail succeeded; thumbUrl is null when no thumbnail was requested.
            FileUploadBodyRequest createRequest = new FileUploadBodyRequest(bcXteamExhibitorAttendeeId, responseBody.getPath(), thumbUrl, leadId, "lead", getAccountDetails().getAccountId());
            Response<FileUploadResponse> updateResponse = fileUploadService.upload(createRequest).execute();
            FileUploadResponse fileUploadResponseBody = updateResponse.body();
            String fileId = null;
            if (fileUploadResponseBody != null) {
                fileId = fileUploadResponseBody.getId();
            }
            LogMeEasy(1, "File-service Uploaded file id: " + fileId, false);
            // fileId is null when the file-service body was missing, and in that case null is what
            // gets written to the lead.
            if(isSuccess) {
                //set thumbnail fields for the leads
                getLeadRepository().updateTranscription(lead.getLocalId(), fileId, storedFileHandle);
                lead.setTranscriptionFrontFileId(fileId);
                lead.setThumbnailUrl(storedFileHandle);
                //add the lead to the pushedLead list
                leadDates.put(lead.getLocalId(), lead.getLocalLastUpdated());
                finalPushedLeads.add(lead);
            }
            // Deleted on each completed iteration, whether or not the lead is pushed.
            imageFile.delete();
        }
        LogMeEasy(1, "Total BS leads to update  " + finalPushedLeads.size(), false);
        List<RemoteLead> remoteLeads = new ArrayList<>(finalPushedLeads.size());
        for (Lead finalLead : finalPushedLeads) {
            remoteLeads.add(LeadMappingKt.toRemoteLead(finalLead));
        }
        Response<LeadBulkResult> bcLeadResponse = leadService.uploadLeads(remoteLeads).execute();
        LeadBulkResult result = bcLeadResponse.body();
        getAuditItemRepository().insertAuditItems(new AuditItem(null, EventType.LEADS_BULK, "\"BCLeadsPushed->" + finalPushedLeads.size()
                + ",BCLeadsBulkCallResponse->" + bcLeadResponse.code() + " " + bcLeadResponse.message() + "\"",
                getEventId(), new Date()));
        List<RemoteLead> fblc = result != null ? result.getLeads() : null;
        if (fblc != null && !fblc.isEmpty()) {
            CallableRunner<Void> pendingLeadsRunner = new CallableRunner<>(() -> pushBcLeadsAndNotify(fblc, leadDates));
            AppPreferences.getInstance(getContext()).setLastLeadsSyncTime(System.currentTimeMillis());
            try {
                pendingLeadsRunner.runWithTimeout(30, TimeUnit.SECONDS);
            } catch (InterruptedException | ExecutionException | TimeoutException e) {
                throw new SyncException(e);
            }
        }
    }

    /**
     * Same loading, connectivity check, 20-lead chunking and SyncAdapter locking as
     * pushPendingLeads, but for leads awaiting a card-image upload. Every exception from a chunk,
     * ServiceException included, is logged so the remaining chunks still run.
     */
    public void pushPendingBusinessCards() throws ServiceException, IOException, ApiException {
        ThreadUtils.assertNotMainThread();
        List<List<Lead>> leadLists;
        synchronized (com.zenlavo.zenrazo.backend.services.sync.SyncAdapter.class) {
            try {
                CallableRunner<List<Lead>> pendingLeadsRunner = new CallableRunner<>(this::loadPendingBusinessCards);
                List<Lead> pendingPushes = pendingLeadsRunner.runWithTimeout(30, TimeUnit.SECONDS);
                if (NetworkStatus.isConnected(getContext())) {
                    leadLists = partition(pendingPushes, 20);
                    for (List<Lead> leadChunk : leadLists) {
                        try {
                            pushBusinessCardChunk(leadChunk);
                        } catch (Exception e) {
                            LogMeEasy(1, "Unable to update a group of business card chunks starting with " + (leadChunk != null && leadChunk.size() > 0 ? leadChunk.get(0).toString() : "null"), e, true);
                        }
                    }
                }
            } catch (InterruptedException | ExecutionException | TimeoutException e) {
                LogMeEasy(1, "Unable to get pending business cards pushes and thus unable to push leads", e, false);
            }
        }
    }

    /**
     * Reports how many local leads are synced for the selected device: synced equals total leads
     * minus pending leads, so 120 stored with 7 pending posts 113. Nothing is sent when no device
     * name is selected. The name is trimmed and paired with this device's id, and the response is
     * not inspected.
     */
    public void postLeadsSyncStatus() throws ServiceException, IOException, ApiException {
        ThreadUtils.assertNotMainThread();
        synchronized (com.zenlavo.zenrazo.backend.services.sync.SyncAdapter.class) {
            long syncedCount = (long) getLeadRepository().getLeadCount() - getUnsyncedLeadCount();
            DeviceNames selectedDeviceName = getExhibitorDeviceNamesStore().getSelectedDeviceName();
            if (selectedDeviceName == null) {
                return;
            }
            String deviceName = selectedDeviceName.getDeviceName().trim();
            String deviceId = DeviceId.getInstance().getDeviceId();
            exhibitorService.postLeadsSyncStatus(deviceName, new LeadsSyncStatus(syncedCount, deviceId)).execute();
        }
    }

    /**
     * Leads changed since they were last pushed.
     */
    public long getUnsyncedLeadCount() {
        return getLeadRepository().getPendingLeads().size();
    }

    private List<Lead> loadPendingLeads() throws Exception {
        return getLeadRepository().getPendingLeads();
    }

    /**
     * Leads with a full-size card image and no front file id yet (LeadDao.getAllLeads' query).
     */
    private List<Lead> loadPendingBusinessCards() throws Exception {
        return getLeadRepository().getSyncedLeads();
    }

    /**
     * Overrides the TokenStore method; this controller is the TokenStore given to
     * AccountParamInterceptor. It returns the cached key, refreshing all three credentials on a
     * miss, and stays null if the config has no such field. It synchronizes on this controller,
     * the same monitor as the refresh, so concurrent misses refresh one after another.
     */
    @Override
    public synchronized String getFilestackApiKey() throws IOException {
        String apiKey = cache.get("filestackapikey");
        if (apiKey == null) {
            refreshFilestackCredentials();
            apiKey = cache.get("filestackapikey");
        }
        return apiKey;
    }

    /**
     * Same cache-then-refresh lookup as getFilestackApiKey, for the policy value.
     */
    public final synchronized  String getFilestackPolicy() throws IOException {
        String policy = cache.get("filestackpolicy");
        if (policy == null) {
            refreshFilestackCredentials();
            policy = cache.get("filestackpolicy");
        }
        return policy;
    }

    /**
     * Same cache-then-refresh lookup as getFilestackApiKey, for the signature value.
     */
    public final synchronized  String getFilestackSignature() throws IOException {
        String signature = cache.get("filestacksignature");
        if (signature == null) {
            refreshFilestackCredentials();
            signature = cache.get("filestacksignature");
        }
        return signature;
    }

    /**
     * Returns null unless both values are available, and callers treat null as the signal to use
     * the Filestack calls without security parameters. The signature is read first and placed
     * first in the pair.
     */
    public final Pair<String, String> getFilestackSecurityPair() throws IOException {
        String signature = getFilestackSignature();
        String policy = getFilestackPolicy();
        if (signature == null || policy == null) {
            return null;
        }
        return new Pair<>(signature, policy);
    }

    /**
     * Fetches all config fields for the current environment and caches only the three Filestack
     * entries under their field names. Other fields are ignored, and a null body leaves the cache
     * as it was. Java monitors are reentrant, so the synchronized getters can call this while
     * already holding the lock.
     */
    public final synchronized void refreshFilestackCredentials() throws IOException {
        List<FieldEntry> fieldEntries = configService.getConfigFields(CalroNiaApp.getInstance().getCurrentEndpoint().getEnvironment())
                .execute().body();
        if (fieldEntries != null) {
            for (FieldEntry fieldEntry : fieldEntries) {
                String fieldName = fieldEntry.name;
                if (TextUtils.equals("filestackapikey", fieldName)
                        || TextUtils.equals("filestackpolicy", fieldName)
                        || TextUtils.equals("filestacksignature", fieldName)) {
                    cache.put(fieldName, fieldEntry.value);
                }
            }
        }
    }

    /**
     * Looks up one badge through the short-timeout single-fetch client. It returns the registrant,
     * or null after logging which case failed: unsuccessful response, empty body, or a body
     * without a registrant. The raw badge data is included in those logs.
     */
    public Registrant fetchRegistrant(BadgeCall call) throws IOException, ServiceException, ApiException {
        Response<RegistrantResponse> response = singleFetchService.singleFetch(call).execute();
        if (response != null && response.isSuccessful()) {
            RegistrantResponse registrantResponse = response.body();
            if (registrantResponse != null) {
                if (registrantResponse.mRegistrant != null) {
                    return registrantResponse.getRegistrant();
                }
                LogMeEasy(18, "The Single Fetch call for ["+call.getRawBadgeData()+"] had a null registrant", true);
            } else {
                LogMeEasy(18, "The Single Fetch call for ["+call.getRawBadgeData()+"] had the registrant body null", true);
            }
        } else {
            LogMeEasy(18, "The Single Fetch call for ["+call.getRawBadgeData()+"] was unsuccessful", true);
        }
        return null;
    }
    /**
     * Inserts a guest row for every entry, resolving each contact stub through the batch's PT
     * mappings. An unresolved stub still gets a row, with null reference ids, but makes the result
     * false. Example: three guests with one unknown stub insert three rows and return false, which
     * keeps syncAppointments on the same version.
     */
    public final boolean applyPtMappings(List<RemoteAppointmentGuest> attendee, PtMappings mapping, String appointmentId, boolean attending) {
        boolean allFound = true;
        for (RemoteAppointmentGuest ptAtt : attendee) {
            ContactReference ptInfo = (ContactReference) mapping.getContactStubToPtInfo().get(ptAtt.getContactStub());
            if (ptInfo == null) {
                allFound = false;
            }
            applyPtMapping(ptAtt, appointmentId, ptInfo, attending);
        }
        return allFound;
    }

    /**
     * Maps one remote guest to a local AppointmentGuest of type attendee, taking the reference id
     * and hash from the contact reference when there is one, and inserts it at once.
     */
    public final void applyPtMapping(RemoteAppointmentGuest attendee, String appointmentId, ContactReference contactReference, boolean requester) {
        AppointmentGuest guest = RemoteEntityMapper.INSTANCE.mapAppointmentGuest(attendee,
                appointmentId,
                contactReference != null ? contactReference.getReferenceId() : null,
                contactReference != null ? contactReference.getReferenceIdHash() : null,
                    "attendee",
                    requester);
        getAppointmentGuestRepository().insertGuests(guest);
    }

    /**
     * Asks the lead repository for leads with the statuses pending and submitted.
     */
    public Map<String, Lead> getPendingSubmittedLeads() {
        return getLeadRepository().getLeadsByStatus("pending", "submitted");
    }

    /**
     * Returns the event's badge configuration, or null after logging when the call is unsuccessful
     * or its body is empty.
     */
    public BadgeConfigModel fetchBadgeConfig() throws IOException {
        Response<BadgeConfigModel> response = eventService.getBadgeConfig().execute();
        BadgeConfigModel config = null;
        if (response != null && response.isSuccessful()) {
            config = response.body();
            if (config == null) {
                LogMeEasy(18, "The BadgeConfigModel call has a null body", false);
            }
        } else {
            LogMeEasy(18, "The BadgeConfigModel call was unsuccessful", false);
        }
        return config;
    }

    /**
     * Null when no account details are stored; the same holds for getExhibitorAttendeeId.
     */
    public String getExhibitorId() {
        AccountDetails acctDetails = getAccountDetails();
        return acctDetails != null ? acctDetails.getExhibitorId() : null;
    }

    public final String getExhibitorAttendeeId() {
        AccountDetails acctDetails = getAccountDetails();
        return acctDetails != null ? acctDetails.getExhibitorAttendeeId() : null;
    }

    /**
     * Reads the details from prefs on every call, so a change to the stored account shows up in
     * the derived ids right away.
     */
    public final AccountDetails getAccountDetails() {
        return prefs.getAccountDetails();
    }

    /**
     * Builds the Filestack folder as environment/account_<exhibitor attendee id>/event_<event id>/
     * with the platform separator; for environment qa, attendee A1 and event E9 this is
     * qa/account_A1/event_E9/. A missing id is concatenated as the text null.
     */
    public final String buildStoragePath() {
        String environment = CalroNiaApp.getInstance().getCurrentEndpoint().getEnvironment();
        String sep = File.separator;
        return environment + sep +
                "account_" + getExhibitorAttendeeId() + sep +
                "event_" + getEventId() + sep;
    }

    /**
     * True when the attendee repository holds no rows.
     */
    public boolean hasNoPendingLeads() {
        return getAttendeeRepository().getCount() == 0;
    }

    /**
     * Number of stored attendee rows.
     */
    public long getLeadCount() {
        return getAttendeeRepository().getCount();
    }

    /**
     * Number of stored appointment rows.
     */
    public long getLastFetchCount() {
        return getAppointmentRepository().getCount();
    }

    /**
     * Number of all stored leads, the same total that postLeadsSyncStatus uses.
     */
    public long getTotalLeadCount() {
        return getLeadRepository().getLeadCount();
    }

    /**
     * Requests the appointments changed since the given version, passing the universal lead
     * retrieval switch; the body may be null.
     */
    public AppointmentSyncResponse fetchAppointmentBatch(Long syncChunkVersion) throws ServiceException, IOException, ApiException {
        return appointmentService.getAppointments(syncChunkVersion, getGathererPrefs().isUniversalLeadRetrievalEnabled()).execute().body();
    }

    /**
     * Pulls one appointment batch and returns the version the next call should use. On a first
     * sync, local appointments and guests are cleared before the response is checked, so they are
     * cleared even when it is null. The batch is stored in a transaction bounded to 30 seconds,
     * and any failure there is logged and counted as incomplete. Example: called with 100, a
     * response with timestamp 250 returns 250 if every guest resolved, otherwise 100, so the same
     * batch is requested again.
     */
    public Long syncAppointments(Long syncChunkVersion, boolean firstSync) throws ServiceException, IOException, ApiException, SQLException, InterruptedException {
        AppointmentSyncResponse visitorResponse = fetchAppointmentBatch(syncChunkVersion);
        if (firstSync) {
            getAppointmentRepository().clear();
            getAppointmentGuestRepository().clear();
        }
        if (visitorResponse == null) {
            return syncChunkVersion;
        }
        if (SyncService.isSyncCancelled()) {
            throw new InterruptedException();
        }
        boolean allFound = false;
        try {
            allFound = new CallableRunner<Boolean>(() -> syncAttendeeBatchAndMark(visitorResponse)).runWithTimeout(30, TimeUnit.SECONDS);
        } catch (TimeoutException | InterruptedException | ExecutionException e) {
            LogMeEasy(1, "Unable to sync appointments", e, false);
        }
        if (allFound) {
            return visitorResponse.getTimestamp();
        }
        return syncChunkVersion;
    }

    /**
     * Looks up the leads for a chunk of ids and returns the body unchecked, so it may be null.
     */
    public FetchResults<RemoteLead> fetchLeads(IdRequestChunk chunk) throws IOException, ServiceException, ApiException {
        return leadService.lookupLeads(chunk).execute().body();
    }

    /**
     * Returns the association changes since the given exhibitor version; as with the other
     * fetchUpdated calls, the body is returned unchecked.
     */
    public UpdatedValuesResponse fetchUpdatedTicketValues(Long exhibitorVersion) throws ServiceException, IOException, ApiException {
        Response<UpdatedValuesResponse> response = ticketService.fetchUpdatedAssociations(exhibitorVersion).execute();
        return response.body();
    }

    public UpdatedValuesResponse fetchUpdatedAttendeeValues(Long exhibitorVersion) throws ServiceException, IOException, ApiException {
        ThreadUtils.assertNotMainThread();
        Response<UpdatedValuesResponse> response = attendeeService.fetchUpdatedTickets(exhibitorVersion).execute();
        return response.body();
    }

    public UpdatedValuesResponse fetchUpdatedLeadValues(Long exhibitorVersion) throws ServiceException, IOException, ApiException {
        ThreadUtils.assertNotMainThread();
        Response<UpdatedValuesResponse> response = leadService.fetchUpdatedLeads(exhibitorVersion).execute();
        return response.body();
    }
    /**
     * Loads the device configuration through the repository, but only once both the event id and
     * the exhibitor id are known; otherwise it returns null. It writes an audit row with the
     * configuration's JSON, then copies the required lead fields and the ULC integration context
     * to prefs and passes the config to analytics.
     */
    public DeviceConfiguration fetchDeviceConfiguration() throws IOException {
        String eventId = getEventId();
        String exhibitorId = getExhibitorId();
        if (eventId == null || exhibitorId == null) {
            return null;
        }
        DeviceConfiguration deviceConfig = getDeviceConfigRepository().fetchDeviceConfiguration(getEventTimeZone());
        // Double quotes are stripped so the JSON can sit inside the quoted audit message; a null
        // config serializes as the text null and is still audited.
        String json = new Gson().toJson(deviceConfig).replaceAll("\"", "");
        getAuditItemRepository().insertAuditItems(new AuditItem(null, EventType.DEVICE_CONFIG, "\"deviceConfig->" + json + "\"", getEventId(), new Date()));
        if(deviceConfig != null){
            getGathererPrefs().setExhibitorRequiredLeadFields(deviceConfig.getExhibitorSettings().getRequiredLeadFields());
            getGathererPrefs().setUlcClientIntegrationContext(deviceConfig.getUlcClientIntegrationContext());
            getAnalytics().setDeviceConfigProperties(deviceConfig);
            // Cached document groups, documents and mappings are applied only when veltazo is
            // enabled for the exhibitor.
            if(deviceConfig.getExhibitorSettings().getVeltazoEnabled()){
                applyConfigUpdate(getDeviceConfigRepository().fetchDeviceConfigurationResponse());
            }
        }
        return deviceConfig;
    }

    /**
     * Posts the event end status: the end date, whether any lead is still pending, the last lead
     * sync time and the event time zone. Nothing is posted while no end date is stored.
     * applyEventSettings calls this when the end date changes.
     */
    public void updateRegistrationWindow() {
        Date endDate = getGathererPrefs().getEventEndDate();
        if (endDate != null) {
            getDeviceConfigRepository().postEventEndStatus(endDate, getUnsyncedLeadCount() > 0,
                    AppPreferences.getInstance(getContext()).getLastLeadsSyncTime(), getEventTimeZone());
        }
    }

    /**
     * Sends an appointment action asynchronously through the config-service client; the result
     * arrives only through the callback.
     */
    public void enqueueFileRequest(AppointmentActionRequest appointmentActionRequest, Callback<ResponseBody> callback) {
        logService.postAction(appointmentActionRequest).enqueue(callback);
    }

    /**
     * Logs one leadsUpdated analytics event when either list has entries; the ids are gathered,
     * but only whether any exist matters, so two empty lists log nothing.
     */
    public void notifyLeadChanges(List<RemoteLead> remoteLeads, List<RemoteLead> saved) {
        List<String> fblp = new ArrayList<>(), alids = new ArrayList<>();
        for (RemoteLead leadId : saved) {
            fblp.add(leadId.getId());
        }
        for (RemoteLead leadId1 : remoteLeads) {
            alids.add(leadId1.getId());
        }
        if (!fblp.isEmpty() || !alids.isEmpty()) {
            getAnalytics().logEvent(AnalyticsEvent.Leads.INSTANCE.leadsUpdated());
        }
    }
    /**
     * Splits a list into consecutive batches of batchSize as subList views of the input, so the
     * input must not change while the batches are in use. The count is round(size / batchSize +
     * 0.5): 45 items at 20 give round(2.75) = 3 batches of 20, 20 and 5. At an exact multiple such
     * as 40, round(2.5) is 3 and the last batch is empty, and an empty list gives one empty batch;
     * both push chunk methods return early on an empty chunk.
     */
    public final <T> List<List<T>> partition(final List<T> list, final int batchSize) {
        final int listSize = list.size();
        final int batches = Math.round(listSize / (float) batchSize + 0.5f);
        final List<List<T>> result = new ArrayList<>(batches);
        for (int i = 0; i < batches; i++) {
            final int startIndex = i * batchSize;
            result.add(list.subList(startIndex, Math.min(startIndex + batchSize, listSize)));
        }
        return result;
    }

    /**
     * Fetches the exhibitor's lead count, stores the combined figure in prefs, and posts
     * ExhibitorLeadCountUpdateEvent with it before returning it.
     */
    public int refreshLeadsCount() throws IOException, ServiceException, ApiException {
        ThreadUtils.checkNotMainThread();
        LeadsCountResponse body = exhibitorService.getLeadsCount(true, false).execute().body();
        int count = body.getCombined();
        getGathererPrefs().setLeadCount(count);
        EventBus.getDefault().post(new ExhibitorLeadCountUpdateEvent(count));
        return count;
    }

    /**
     * Refreshes the exhibitor's device names and re-checks the selected one. A ServiceException is
     * rethrown; any other failure is logged, left as a breadcrumb and treated like a missing list,
     * which changes nothing and posts no event. A returned list replaces the stored names and
     * always leads to a DeviceNameChangeEvent.
     */
    public void refreshDeviceNames() throws ServiceException, IOException, ApiException {
        ThreadUtils.assertNotMainThread();
        List<DeviceNames> dns = null;
        try {
            Response<List<DeviceNames>> dnf = exhibitorService.getDeviceNames().execute();
            dns = dnf.body();
            if (dns == null) {
                LogMeEasy(1, "getDeviceNames has null body", false);
                if (dnf.headers() != null) {
                    LogMeEasy(1, "getDeviceNames header: " + dnf.headers().toString(), true);
                }
            } else {
                getExhibitorDeviceNamesStore().setDeviceNames(dns);
            }
        } catch (ServiceException e) {
            throw (e);
        } catch (Exception ex) {
            dns = null;
            LogMeEasy(1, ex.getMessage(), false);
            CrashReporter.leaveBreadcrumb("Error getting the Device Names: " + ex.getMessage());
        }
        DeviceNames d = getExhibitorDeviceNamesStore().getSelectedDeviceName();
        if (dns != null) {
            // An empty list means no names are configured, so the store is cleared and the invalid
            // flag reset.
            if (dns.isEmpty()) {
                getExhibitorDeviceNamesStore().clear();
                getExhibitorDeviceNamesStore().setInvalidDeviceName(false);
            } else if (d != null && !dns.contains(d)) {
                if (!"NONE".equals(d.getDeviceCode())) {
                    getExhibitorDeviceNamesStore().clearSelectedDeviceName();
                    getExhibitorDeviceNamesStore().setInvalidDeviceName(true);
                }
            }
            EventBus.getDefault().post(new DeviceNameChangeEvent());
        }
    }

    /**
     * Fetches the config fields for the current environment and applies the ticket encryption
     * settings. If GathererPrefs rejects them, ActivationException(5) is thrown and account info
     * is not loaded; only after a successful apply does SyncAccountConfig reload account info from
     * prefs.
     */
    public void refreshExhibitorSettings() throws ActivationException, IOException {
        ThreadUtils.assertNotMainThread();
        List<FieldEntry> fieldEntries;
        fieldEntries = configService.getConfigFields(CalroNiaApp.getInstance().getCurrentEndpoint().getEnvironment())
                .execute().body();
        if (!getGathererPrefs().applyTicketsEncryptionSettings(fieldEntries)) {
            throw new ActivationException(5);
        }
        SyncAccountConfig.INSTANCE.loadAccountInfo(getGathererPrefs());
    }
}
