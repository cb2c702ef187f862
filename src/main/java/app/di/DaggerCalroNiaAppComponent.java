/*
 * Builds the app's dependency graph by hand: the constructor stores four module instances and
 * initialize wires one Provider per binding, wrapping some in DoubleCheck so the component hands
 * out a single instance. inject(CalroNiaApp) gives the app three DispatchingAndroidInjectors built
 * from a class-keyed map of per-screen subcomponent factories; each factory's inject pulls its
 * dependencies from these providers when the screen is injected. inject(SessionController) and the
 * getters expose shared objects to code outside that dispatch. Providers capture one another by
 * reference, so initialize must assign each before a later line passes it on.
 */
package app.di;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.appmattus.certificatetransparency.cache.DiskCache;
import com.google.gson.Gson;
import com.zenlavo.zebra.emdk.ScannerController;
import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.backend.room.CalroNiaDatabase;
import com.zenlavo.zenrazo.backend.services.sync.SyncService;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import api.LeadCaptureService;
import app.appointments.AppointmentActivityFieldInjector;
import app.appointments.AppointmentActivityInjector;
import app.appointments.AppointmentFieldInjector;
import app.appointments.AppointmentFragmentInjector;
import app.appointments.AppointmentInjector;
import app.appointments.AppointmentsListFragment;
import app.appointments.AttendeeDetailsFragment;
import app.appointments.CheckInPendingFragment;
import app.appointments.QueryFieldInjector;
import app.home.HomeFragment;
import app.home.HomeFragmentInjector;
import app.lead.ui.BadgeLookupFragment;
import app.lead.ui.CaptureLeadActivityInjector;
import app.lead.ui.DetailFragmentInjector;
import app.lead.ui.FieldListFragmentInjector;
import app.lead.ui.LeadActivityInjector;
import app.lead.ui.LeadDetailFragmentInjector;
import app.lead.ui.LeadLcqActivityInjector;
import app.lead.ui.LeadListFragment;
import app.lead.ui.LeadResultFragment;
import app.lead.ui.LeadSearchActivityInjector;
import app.veltazo.ui.LeadMembersInjector;
import app.veltazo.ui.LeadResultAppointmentFragment;
import app.veltazo.ui.LeadResultQualifyActionsFragment;
import app.veltazo.ui.PreviouslySentItemsFragment;
import app.veltazo.ui.RepositoryMembersInjector;
import app.veltazo.ui.SendVeltazoFragment;
import app.veltazo.ui.VeltazoListFragment;
import app.zenrazo.core.AbstractScanEnabledActivity;
import app.zenrazo.core.BaseFragmentInjector;
import app.zenrazo.core.BaseLeadActivity;
import app.zenrazo.core.ImageDownloadControllerImpl;
import app.zenrazo.core.RetrofitClientProvider;
import base.CompanyTarget;
import com.zenlavo.zenrazo.ui.DebugActivity;
import com.zenlavo.zenrazo.ui.InputMethodsActivity;
import com.zenlavo.zenrazo.ui.appointments.AppointmentActivity;
import com.zenlavo.zenrazo.ui.appointments.AppointmentDetailsFragment;
import com.zenlavo.zenrazo.ui.appointments.AppointmentDetailsFragment2;
import com.zenlavo.zenrazo.ui.appointments.AppointmentDetailsOverviewFragment;
import com.zenlavo.zenrazo.ui.appointments.PrivateNotesFragment;
import com.zenlavo.zenrazo.ui.leads.CaptureLeadActivity;
import com.zenlavo.zenrazo.ui.leads.LeadActivity;
import com.zenlavo.zenrazo.ui.leads.LeadDetailsBaseFragment;
import com.zenlavo.zenrazo.ui.leads.LeadDetailsFragment;
import com.zenlavo.zenrazo.ui.leads.LeadDetailsVeltazoFragment;
import com.zenlavo.zenrazo.ui.leads.LeadEditWrapperActivity;
import com.zenlavo.zenrazo.ui.leads.LeadLCQWrapperActivity;
import com.zenlavo.zenrazo.ui.leads.LeadQualifyFragment;
import com.zenlavo.zenrazo.ui.leads.LeadSearchActivity;
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl;
import com.zenlavo.zenrazo.ui.login.LoginActivity;
import com.zenlavo.zenrazo.ui.logout.LogOutActivity;
import com.zenlavo.zenrazo.ui.resend.ResendCodeActivity;
import com.zenlavo.zenrazo.ui.settings.SettingsActivity;
import com.zenlavo.zenrazo.ui.tabs.TabsActivity;
import devicenames.DeviceNamesFragment;
import lead.scan.ContactSyncTarget;
import lead.scan.MockBusinessCardScanFragment;
import lead.scan.MockScanFragment;
import lead.scan.ScanBusinessCardFragment;
import lead.scan.ScanFragment;
import survey.lead.LeadSurveyFragment;
import survey.lead.LeadSurveyFragmentMembersInjector;
import app.data.dao.AppointmentDao;
import app.data.dao.LeadAssociatedDataDao;
import app.data.dao.AppointmentGuestDao;
import app.data.dao.AppointmentSummaryDao;
import app.data.dao.AssociationDao;
import app.data.dao.AttendeeDao;
import app.data.dao.AuditItemDao;
import app.data.dao.DocumentGroupDao;
import app.data.dao.DocumentGroupMappingDao;
import app.data.dao.LeadDao;
import app.data.dao.StatusDao;
import app.data.dao.VeltazoDocumentDao;
import app.data.repository.AppointmentGuestRepository;
import app.data.repository.AppointmentRepository;
import app.data.repository.AppointmentSummaryRepository;
import app.data.repository.AssociationRepository;
import app.data.repository.AttendeeRepository;
import app.data.repository.AuditItemRepository;
import app.data.repository.AuditReportRepository;
import app.data.repository.DeviceConfigRepository;
import app.data.repository.LeadAssociatedDataRepository;
import app.data.repository.LeadRepository;
import app.data.repository.SecurePreferencesRepository;
import app.data.repository.VeltazoDocumentGroupMappingRepository;
import app.data.repository.VeltazoDocumentGroupRepository;
import app.data.repository.VeltazoDocumentRepository;
import app.sync.SyncLifecycleManager;
import app.sync.SyncServiceMembersInjector;
import app.sync.SyncViewModelFactoryProvider;
import app.zenrazo.core.CalroNiaSessionInjector;
import app.zenrazo.core.ScanFragmentInjector;
import app.zenrazo.core.SessionController;
import app.zenrazo.di.CalroNiaAppInjector;
import audit.AuditUploadService;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * The app component, written in the shape Dagger generates: the four modules, a provider per
 * binding built from the module factories, DoubleCheck where the app needs one instance, and one
 * subcomponent per screen for dagger-android's dispatch.
 */
public final class DaggerCalroNiaAppComponent implements CalroNiaAppComponent {
  /**
   * The four modules are created by Factory and read only in initialize; each factory below
   * receives the module whose method it calls.
   */
  private final KeyboardHost keyboardHost;
  private final KeyboardHostModule keyboardHostModule;
  private final NetworkModule networkModule;
  private final DatabaseModule databaseModule;

  /**
   * App-level providers built from keyboardHost and keyboardHostModule; the lifecycle owner feeds
   * the single SyncLifecycleManager.
   */
  private Provider<CalroNiaApp> provideAppProvider;
  private Provider<LifecycleOwner> provideLifecycleOwnerProvider;
  private Provider<SyncLifecycleManager> syncLifecycleManagerProvider;
  private Provider<DiskCache> provideCacheProvider;
  private Provider<Interceptor> provideInterceptorProvider;
  private Provider<ScannerController> scannerFactoryProvider;

  /**
   * Database providers: each DAO comes from the single database, and each repository wraps its
   * DAO's provider. The type parameter, not the field name, tells what each yields:
   * leadRepositoryProvider gives a LeadAssociatedDataDao and leadUseCaseProvider a
   * LeadAssociatedDataRepository.
   */
  private Provider<String> encryptedPasswordProvider;
  private Provider<CalroNiaDatabase> calroNiaDatabaseProvider;
  private Provider<LeadAssociatedDataDao> leadRepositoryProvider;
  private Provider<LeadAssociatedDataRepository> leadUseCaseProvider;
  private Provider<AppointmentDao> accountDaoProvider;
  private Provider<AppointmentRepository> provideSyncProvider;
  private Provider<AppointmentGuestDao> provideDaoProvider;
  private Provider<AppointmentGuestRepository> provideRepositoryProvider;
  private Provider<AppointmentSummaryDao> provideCompanyDaoProvider;
  private Provider<AppointmentSummaryRepository> provideCompanyRepositoryProvider;
  private Provider<AssociationDao> provideEventDaoProvider;
  private Provider<AssociationRepository> provideEventRepositoryProvider;
  private Provider<StatusDao> provideNoteDaoProvider;
  private Provider<AttendeeRepository> provideNoteRepositoryProvider;
  private Provider<AuditItemDao> provideTagDaoProvider;
  private Provider<AuditItemRepository> provideTagRepositoryProvider;
  private Provider<DocumentGroupDao> provideQuestionDaoProvider;
  private Provider<VeltazoDocumentGroupRepository> reportUseCaseProvider;
  private Provider<DocumentGroupMappingDao> provideResultDaoProvider;
  private Provider<VeltazoDocumentGroupMappingRepository> configUseCaseProvider;
  private Provider<VeltazoDocumentDao> provideScanDaoProvider;
  private Provider<VeltazoDocumentRepository> exportUseCaseProvider;
  private Provider<AttendeeDao> sessionDaoProvider;
  private Provider<SecurePreferencesRepository> settingsUseCaseProvider;
  private Provider<LeadDao> syncRepositoryProvider;
  private Provider<LeadRepository> syncUseCaseProvider;

  /**
   * Network providers, from Gson and OkHttp pieces up to the two LeadCaptureService instances and
   * the repositories built on them.
   */
  private Provider<Gson> provideGsonProvider;
  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;
  private Provider<Cache> cacheProvider;
  private Provider<OkHttpClient.Builder> httpClientBuilderProvider;
  private Provider<OkHttpClient.Builder> provideHttpClientBuilderProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<Retrofit> provideRetrofitAltProvider;
  private Provider<LeadCaptureService> apiServiceProvider;
  private Provider<LeadCaptureService> provideApiServiceProvider;
  private Provider<DeviceConfigRepository> calroNiaRepositoryProvider;
  private Provider<AuditUploadService> auditUploadServiceProvider;
  private Provider<AuditReportRepository> auditUploadRepositoryProvider;

  /**
   * Controllers that screens receive; neither is wrapped in DoubleCheck, so each get() may give a
   * different object.
   */
  private Provider<LeadControllerImpl> leadControllerImplProvider;
  private Provider<ImageDownloadControllerImpl> imageDownloadControllerImplProvider;

  /**
   * Plain injectors built once in initialize and reused by every injection that names them.
   */
  private CalroNiaSessionInjector calroNiaSessionInjector;
  private ScanFragmentInjector scanFragmentInjector;

  /**
   * initialize runs last because every factory it creates reads one of the module fields set just
   * above.
   */
  private DaggerCalroNiaAppComponent(KeyboardHost keyboardHost, KeyboardHostModule keyboardHostModule,
      NetworkModule networkModule, DatabaseModule databaseModule) {
    this.keyboardHost = keyboardHost;
    this.keyboardHostModule = keyboardHostModule;
    this.networkModule = networkModule;
    this.databaseModule = databaseModule;
    initialize();
  }

  /**
   * Each Factory.create builds fresh modules and a fresh component, so DoubleCheck singletons are
   * per component: two create() calls give two databases and two Gson instances.
   */
  public static CalroNiaAppComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Shortcut for factory().create(); callers needing one shared graph must keep the returned
   * component rather than call this again.
   */
  public static CalroNiaAppComponent create() {
    return new Factory().create();
  }

  /**
   * Order is dependency order: a factory given a provider field that is still unassigned captures
   * null and fails on its first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize() {
    // Not wrapped in DoubleCheck, so each get() goes back to the factory built on keyboardHost.
    this.provideAppProvider = ProvideAppFactory.create(keyboardHost);
    this.provideLifecycleOwnerProvider = ProvideLifecycleOwnerFactory.create(keyboardHost);
    // One SyncLifecycleManager: login starts it, home and logout stop the same instance.
    this.syncLifecycleManagerProvider = DoubleCheck.provider(SyncViewModelFactoryProvider.create(provideLifecycleOwnerProvider));
    // The disk cache is single, and the interceptor built from it is single too; getInterceptor
    // and both Retrofit builders share that one interceptor.
    this.provideCacheProvider = DoubleCheck.provider(ProvideCacheFactory.create(keyboardHost));
    this.provideInterceptorProvider = DoubleCheck.provider(ProvideInterceptorFactory.create(keyboardHost, provideCacheProvider));
    // One ScannerController per component, which getScanner returns on every call.
    this.scannerFactoryProvider = DoubleCheck.provider(ScannerFactory.create(keyboardHostModule));

    // One database and one password: each get() of the factories reopens Room and the keystore.
    this.encryptedPasswordProvider = DoubleCheck.provider(EncryptedPasswordProvider.create(databaseModule, provideAppProvider));
    this.calroNiaDatabaseProvider = DoubleCheck.provider(CalroNiaDatabaseFactory.create(databaseModule, provideAppProvider, encryptedPasswordProvider));
    // DAO and repository providers are unscoped: each get() calls the module method again, though
    // every DAO comes from the one database instance.
    this.leadRepositoryProvider = LeadRepositoryFactory.create(databaseModule, calroNiaDatabaseProvider);
    this.leadUseCaseProvider = LeadUseCaseFactory.create(databaseModule, leadRepositoryProvider);
    this.accountDaoProvider = AccountDaoProvider.create(databaseModule, calroNiaDatabaseProvider);
    this.provideSyncProvider = ProvideSyncFactory.create(databaseModule, accountDaoProvider);
    this.provideDaoProvider = ProvideDaoFactory.create(databaseModule, calroNiaDatabaseProvider);
    this.provideRepositoryProvider = ProvideRepositoryFactory.create(databaseModule, provideDaoProvider);
    this.provideCompanyDaoProvider = ProvideCompanyDaoFactory.create(databaseModule, calroNiaDatabaseProvider);
    this.provideCompanyRepositoryProvider = ProvideCompanyRepositoryFactory.create(databaseModule, provideCompanyDaoProvider);
    this.provideEventDaoProvider = ProvideEventDaoFactory.create(databaseModule, calroNiaDatabaseProvider);
    this.provideEventRepositoryProvider = ProvideEventRepositoryFactory.create(databaseModule, provideEventDaoProvider);
    this.provideNoteDaoProvider = ProvideNoteDaoFactory.create(databaseModule, calroNiaDatabaseProvider);
    this.provideNoteRepositoryProvider = ProvideNoteRepositoryFactory.create(databaseModule, provideNoteDaoProvider);
    this.provideTagDaoProvider = ProvideTagDaoFactory.create(databaseModule, calroNiaDatabaseProvider);
    this.provideTagRepositoryProvider = ProvideTagRepositoryFactory.create(databaseModule, provideTagDaoProvider);
    this.provideQuestionDaoProvider = ProvideQuestionDaoFactory.create(databaseModule, calroNiaDatabaseProvider);
    this.reportUseCaseProvider = ReportUseCaseFactory.create(databaseModule, provideQuestionDaoProvider);
    this.provideResultDaoProvider = ProvideResultDaoFactory.create(databaseModule, calroNiaDatabaseProvider);
    this.configUseCaseProvider = ConfigUseCaseFactory.create(databaseModule, provideResultDaoProvider);
    this.provideScanDaoProvider = ProvideScanDaoFactory.create(databaseModule, calroNiaDatabaseProvider);
    this.exportUseCaseProvider = ExportUseCaseFactory.create(databaseModule, provideScanDaoProvider);
    this.sessionDaoProvider = SessionDaoProvider.create(databaseModule, calroNiaDatabaseProvider);
    this.settingsUseCaseProvider = SettingsUseCaseFactory.create(databaseModule, sessionDaoProvider);
    this.syncRepositoryProvider = SyncRepositoryFactory.create(databaseModule, calroNiaDatabaseProvider);
    this.syncUseCaseProvider = SyncUseCaseFactory.create(databaseModule, syncRepositoryProvider);

    // One Gson, one okhttp Cache per directory, one Retrofit and service of each kind.
    this.provideGsonProvider = DoubleCheck.provider(ProvideGsonFactory.create(networkModule));
    // The logging interceptor is unscoped; each builder that asks gets it from the module afresh.
    this.provideLoggingInterceptorProvider = ProvideLoggingInterceptorFactory.create(networkModule);
    this.cacheProvider = DoubleCheck.provider(CacheProvider.create(networkModule, provideAppProvider));
    // The two builder providers differ only in cacheProvider: this one gets the okhttp Cache, the
    // next does not. Both are unscoped, but each is read only by one scoped Retrofit here, so each
    // builder is built once.
    this.httpClientBuilderProvider = HttpClientBuilderProvider.create(networkModule, provideAppProvider, provideLoggingInterceptorProvider, cacheProvider, provideInterceptorProvider);
    this.provideHttpClientBuilderProvider = ProvideHttpClientBuilderFactory.create(networkModule, provideAppProvider, provideLoggingInterceptorProvider, provideInterceptorProvider);
    // The builder with the cache feeds the cached service; the one without feeds the plain
    // service and the audit upload.
    this.provideRetrofitProvider = DoubleCheck.provider(ProvideRetrofitFactory.create(networkModule, provideAppProvider, provideGsonProvider, provideInterceptorProvider, httpClientBuilderProvider));
    this.provideRetrofitAltProvider = DoubleCheck.provider(ProvideRetrofitAltFactory.create(networkModule, provideAppProvider, provideGsonProvider, provideInterceptorProvider, provideHttpClientBuilderProvider));
    // apiServiceProvider sits on the uncached Retrofit and provideApiServiceProvider on the cached
    // one; swapping them swaps caching for every caller.
    this.apiServiceProvider = DoubleCheck.provider(ApiServiceProvider.create(networkModule, provideRetrofitAltProvider));
    this.provideApiServiceProvider = DoubleCheck.provider(ProvideApiServiceFactory.create(networkModule, provideRetrofitProvider));
    // DeviceConfigRepository gets both services plus the Cache; it is unscoped, so each injection
    // gets a new repository over the same single services.
    this.calroNiaRepositoryProvider = CalroNiaRepositoryFactory.create(networkModule, apiServiceProvider, provideApiServiceProvider, provideAppProvider, cacheProvider);
    // The audit upload service shares the uncached Retrofit; its repository below is unscoped and
    // also takes the app.
    this.auditUploadServiceProvider = DoubleCheck.provider(AuditUploadServiceFactory.create(networkModule, provideRetrofitAltProvider));
    this.auditUploadRepositoryProvider = AuditUploadRepositoryFactory.create(networkModule, auditUploadServiceProvider, provideAppProvider);

    // The thirteen providers are passed positionally, so their order must match
    // CalroNiaSessionInjector's constructor; a swap of two with the same type compiles and injects
    // the wrong repository.
    this.calroNiaSessionInjector = new CalroNiaSessionInjector(calroNiaRepositoryProvider, provideRepositoryProvider,
        provideSyncProvider, provideCompanyRepositoryProvider, provideEventRepositoryProvider, provideNoteRepositoryProvider,
        auditUploadRepositoryProvider, provideTagRepositoryProvider, configUseCaseProvider, reportUseCaseProvider,
        exportUseCaseProvider, leadUseCaseProvider, syncUseCaseProvider);
    // Needs only the AuditItemRepository provider; every activity entry in the screen map calls it
    // first.
    this.scanFragmentInjector = new ScanFragmentInjector(provideTagRepositoryProvider);
    // Both are SessionControllers, which inject themselves from the app's component when built:
    // built on each injection, after the component exists.
    this.leadControllerImplProvider = () -> new LeadControllerImpl(provideAppProvider.get());
    // Built from the app and the single interceptor; DetailFragment, ContactSyncTarget and others
    // receive it as their image loader.
    this.imageDownloadControllerImplProvider = RetrofitClientProvider.create(provideAppProvider, provideInterceptorProvider);
  }

  /**
   * The subcomponent factory of every screen in the build, keyed by its class. A screen that
   * comes into the build adds one entry here: its subcomponent's Builder creating its
   * subcomponent, whose inject sets the screen's fields through its members-injector.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // The map is rebuilt on each call, once per dispatching injector. Each entry's Builder lambda
    // ignores its argument and returns a subcomponent lambda whose body is the inject step, so
    // dependencies are fetched only when a screen is injected. LinkedHashMap keeps insertion
    // order; lookup is by class key.
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
    // The service receives the AuditItemRepository, the same binding every fragment gets as its
    // host.
    put(map, SyncService.class, (SyncServiceComponent.Builder) service -> (SyncServiceComponent) instance ->
        SyncServiceMembersInjector.injectMembers(instance, provideTagRepositoryProvider.get()));

    // Activities: every AbstractScanEnabledActivity gets its auditItemRepository.
    put(map, AbstractScanEnabledActivity.class, (BroadcastInjectorSubcomponent.Builder) activity ->
        (BroadcastInjectorSubcomponent) scanFragmentInjector::injectMembers);
    put(map, BaseLeadActivity.class, (ContentProviderInjectorSubcomponent.Builder) activity ->
        (ContentProviderInjectorSubcomponent) scanFragmentInjector::injectMembers);
    put(map, CompanyTarget.class, (CompanyComponent.Builder) activity ->
        (CompanyComponent) scanFragmentInjector::injectMembers);
    put(map, LoginActivity.class, (LoginActivitySubcomponent.Builder) activity ->
        (LoginActivitySubcomponent) scanFragmentInjector::injectMembers);
    put(map, ResendCodeActivity.class, (ResendCodeActivitySubcomponent.Builder) activity ->
        (ResendCodeActivitySubcomponent) scanFragmentInjector::injectMembers);
    put(map, SettingsActivity.class, (SettingsActivitySubcomponent.Builder) activity ->
        (SettingsActivitySubcomponent) scanFragmentInjector::injectMembers);
    put(map, InputMethodsActivity.class, (InputMethodsActivityComponent.Builder) activity ->
        (InputMethodsActivityComponent) scanFragmentInjector::injectMembers);
    put(map, LeadEditWrapperActivity.class, (LeadEditWrapperActivityComponent.Builder) activity ->
        (LeadEditWrapperActivityComponent) scanFragmentInjector::injectMembers);
    // Scan injection runs first, then calroNiaController is set directly; the lambda provider
    // builds a new LeadControllerImpl here, so this activity's controller is not shared with other
    // screens.
    put(map, TabsActivity.class, (TabsActivitySubcomponent.Builder) activity -> (TabsActivitySubcomponent) instance -> {
      scanFragmentInjector.injectMembers(instance);
      instance.calroNiaController = leadControllerImplProvider.get();
    });
    // Four injections after the scan one: a new controller, the LeadRepository, the image download
    // controller and the AppointmentRepository.
    put(map, LeadActivity.class, (LeadActivitySubcomponent.Builder) activity -> (LeadActivitySubcomponent) instance -> {
      scanFragmentInjector.injectMembers(instance);
      LeadActivityInjector.injectController(instance, leadControllerImplProvider.get());
      LeadActivityInjector.injectDataSource(instance, syncUseCaseProvider.get());
      LeadActivityInjector.injectFieldListView(instance, imageDownloadControllerImplProvider.get());
      LeadActivityInjector.injectCaptureHelper(instance, provideSyncProvider.get());
    });
    put(map, LeadSearchActivity.class, (LeadSearchActivitySubcomponent.Builder) activity -> (LeadSearchActivitySubcomponent) instance -> {
      scanFragmentInjector.injectMembers(instance);
      LeadSearchActivityInjector.injectController(instance, leadControllerImplProvider.get());
    });
    put(map, LeadLCQWrapperActivity.class, (LeadLCQWrapperActivityComponent.Builder) activity -> (LeadLCQWrapperActivityComponent) instance -> {
      scanFragmentInjector.injectMembers(instance);
      LeadLcqActivityInjector.injectController(instance, leadControllerImplProvider.get());
    });
    // leadRepository receives syncUseCaseProvider's LeadRepository, and auditInfoUploadRepository
    // a new AuditReportRepository.
    put(map, DebugActivity.class, (DebugActivitySubcomponent.Builder) activity -> (DebugActivitySubcomponent) instance -> {
      scanFragmentInjector.injectMembers(instance);
      instance.leadRepository = syncUseCaseProvider.get();
      instance.auditInfoUploadRepository = auditUploadRepositoryProvider.get();
    });
    // leadsController is a fresh LeadControllerImpl, separate from any that TabsActivity or
    // LeadActivity hold.
    put(map, LogOutActivity.class, (LogOutActivitySubcomponent.Builder) activity -> (LogOutActivitySubcomponent) instance -> {
      scanFragmentInjector.injectMembers(instance);
      instance.leadsController = leadControllerImplProvider.get();
    });
    // Guest and appointment repositories come from their DAOs' unscoped providers, followed by a
    // new controller.
    put(map, AppointmentActivity.class, (AppointmentActivitySubcomponent.Builder) activity -> (AppointmentActivitySubcomponent) instance -> {
      scanFragmentInjector.injectMembers(instance);
      AppointmentActivityInjector.injectGuestRepository(instance, provideRepositoryProvider.get());
      AppointmentActivityInjector.injectAppointmentRepository(instance, provideSyncProvider.get());
      AppointmentActivityInjector.injectLeadsController(instance, leadControllerImplProvider.get());
    });
    put(map, CaptureLeadActivity.class, (CaptureLeadActivitySubcomponent.Builder) activity -> (CaptureLeadActivitySubcomponent) instance -> {
      scanFragmentInjector.injectMembers(instance);
      CaptureLeadActivityInjector.injectController(instance, leadControllerImplProvider.get());
    });

    // Fragments: every BaseScanFragment gets its scanQueue.
    put(map, HomeFragment.class, (HomeFragmentSubcomponent.Builder) fragment -> (HomeFragmentSubcomponent) instance -> {
      // Every fragment entry starts with injectHost given the AuditItemRepository; the remaining
      // lines set the fragment's own extra fields.
      BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get());
      HomeFragmentInjector.injectLeadRepository(instance, syncUseCaseProvider.get());
      HomeFragmentInjector.injectLeadAssociatedDataRepository(instance, leadUseCaseProvider.get());
    });
    // Receives the AppointmentSummaryRepository, read through provideCompanyRepositoryProvider.
    put(map, AppointmentsListFragment.class, (AdapterInjectorSubcomponent.Builder) fragment -> (AdapterInjectorSubcomponent) instance -> {
      BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get());
      QueryFieldInjector.injectAppointmentSummaryRepository(instance, provideCompanyRepositoryProvider.get());
    });
    put(map, AttendeeDetailsFragment.class, (ScopeComponent.Builder) fragment ->
        (ScopeComponent) instance -> BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get()));
    put(map, CheckInPendingFragment.class, (ScanComponent.Builder) fragment ->
        (ScanComponent) instance -> BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get()));
    put(map, LeadListFragment.class, (ReceiverInjectorSubcomponent.Builder) fragment -> (ReceiverInjectorSubcomponent) instance -> {
      BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get());
      LeadDetailFragmentInjector.injectController(instance, leadControllerImplProvider.get());
    });
    // Router and presenter come from two separate get() calls; presenter gets the
    // AuditItemRepository, a second unscoped instance alongside the host's.
    put(map, LeadResultFragment.class, (LeadResultFragmentSubcomponent.Builder) fragment -> (LeadResultFragmentSubcomponent) instance -> {
      BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get());
      DetailFragmentInjector.injectRouter(instance, imageDownloadControllerImplProvider.get());
      DetailFragmentInjector.injectPresenter(instance, provideTagRepositoryProvider.get());
    });
    put(map, BadgeLookupFragment.class, (BadgeLookupFragmentSubcomponent.Builder) fragment ->
        (BadgeLookupFragmentSubcomponent) instance -> BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get()));
    // LeadMembersInjector.injectLead receives the VeltazoDocumentGroupRepository from
    // reportUseCaseProvider.
    put(map, PreviouslySentItemsFragment.class, (PreviouslySentItemsFragmentSubcomponent.Builder) fragment -> (PreviouslySentItemsFragmentSubcomponent) instance -> {
      BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get());
      LeadMembersInjector.injectLead(instance, reportUseCaseProvider.get());
    });
    // Primary is the AppointmentGuestRepository and secondary the AppointmentRepository; their
    // order in the injector calls decides which field gets which.
    put(map, SendVeltazoFragment.class, (SendVeltazoSubcomponent.Builder) fragment -> (SendVeltazoSubcomponent) instance -> {
      BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get());
      RepositoryMembersInjector.injectPrimary(instance, provideRepositoryProvider.get());
      RepositoryMembersInjector.injectSecondary(instance, provideSyncProvider.get());
    });
    // Same pair of repositories as LeadResultAppointmentFragment, set by direct field assignment.
    put(map, LeadResultQualifyActionsFragment.class, (ServiceInjectorSubcomponent.Builder) fragment -> (ServiceInjectorSubcomponent) instance -> {
      BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get());
      instance.appointmentGuestRepository = provideRepositoryProvider.get();
      instance.appointmentRepository = provideSyncProvider.get();
    });
    put(map, LeadResultAppointmentFragment.class, (LeadResultAppointmentFragmentSubcomponent.Builder) fragment -> (LeadResultAppointmentFragmentSubcomponent) instance -> {
      BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get());
      instance.appointmentGuestRepository = provideRepositoryProvider.get();
      instance.appointmentRepository = provideSyncProvider.get();
    });
    // Document groups come from reportUseCaseProvider; auditItemRepository is fetched separately
    // from the host value.
    put(map, VeltazoListFragment.class, (VeltazoListFragmentSubcomponent.Builder) fragment -> (VeltazoListFragmentSubcomponent) instance -> {
      BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get());
      instance.veltazoDocumentGroupRepository = reportUseCaseProvider.get();
      instance.auditItemRepository = provideTagRepositoryProvider.get();
    });
    // The details helper is another AuditItemRepository, from its own get() call.
    put(map, AppointmentDetailsFragment.class, (AppointmentListSubcomponent.Builder) fragment -> (AppointmentListSubcomponent) instance -> {
      BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get());
      AppointmentActivityFieldInjector.injectDetailsHelper(instance, provideTagRepositoryProvider.get());
    });
    put(map, AppointmentDetailsFragment2.class, (AppointmentDetailSubcomponent.Builder) fragment -> (AppointmentDetailSubcomponent) instance -> {
      BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get());
      AppointmentFieldInjector.injectDetailsHolder(instance, provideTagRepositoryProvider.get());
    });
    put(map, AppointmentDetailsOverviewFragment.class, (AppointmentEditSubcomponent.Builder) fragment -> (AppointmentEditSubcomponent) instance -> {
      BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get());
      AppointmentInjector.injectAuditItemRepository(instance, provideTagRepositoryProvider.get());
    });
    put(map, PrivateNotesFragment.class, (AppointmentsComponent.Builder) fragment -> (AppointmentsComponent) instance -> {
      BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get());
      AppointmentFragmentInjector.injectAppointmentRepository(instance, provideSyncProvider.get());
    });
    put(map, LeadDetailsBaseFragment.class, (LeadListFragmentSubcomponent.Builder) fragment ->
        (LeadListFragmentSubcomponent) instance -> BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get()));
    put(map, LeadDetailsFragment.class, (LeadDetailsFragmentSubcomponent.Builder) fragment ->
        (LeadDetailsFragmentSubcomponent) instance -> BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get()));
    put(map, LeadDetailsVeltazoFragment.class, (LeadDetailFragmentSubcomponent.Builder) fragment ->
        (LeadDetailFragmentSubcomponent) instance -> BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get()));
    put(map, LeadQualifyFragment.class, (LeadFragmentSubcomponent.Builder) fragment -> (LeadFragmentSubcomponent) instance -> {
      BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get());
      FieldListFragmentInjector.injectController(instance, leadControllerImplProvider.get());
    });
    put(map, DeviceNamesFragment.class, (LeadSubcomponent.Builder) fragment ->
        (LeadSubcomponent) instance -> BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get()));
    // injectHost and auditItemRepository both read provideTagRepositoryProvider, in two calls.
    put(map, ScanFragment.class, (DialogInjectorSubcomponent.Builder) fragment -> (DialogInjectorSubcomponent) instance -> {
      BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get());
      instance.auditItemRepository = provideTagRepositoryProvider.get();
    });
    put(map, MockScanFragment.class, (FragmentInjectorSubcomponent.Builder) fragment ->
        (FragmentInjectorSubcomponent) instance -> BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get()));
    // Both business-card fragments receive the LeadAssociatedDataRepository built over the
    // LeadAssociatedDataDao.
    put(map, MockBusinessCardScanFragment.class, (ViewModelInjectorSubcomponent.Builder) fragment -> (ViewModelInjectorSubcomponent) instance -> {
      BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get());
      instance.leadAssociatedDataRepository = leadUseCaseProvider.get();
    });
    put(map, ScanBusinessCardFragment.class, (WorkerInjectorSubcomponent.Builder) fragment -> (WorkerInjectorSubcomponent) instance -> {
      BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get());
      instance.leadAssociatedDataRepository = leadUseCaseProvider.get();
    });
    // imageLoader receives the image download controller, the same binding LeadActivity uses for
    // its field list view.
    put(map, ContactSyncTarget.class, (ContactComponent.Builder) fragment -> (ContactComponent) instance -> {
      BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get());
      instance.imageLoader = imageDownloadControllerImplProvider.get();
    });
    // Fully qualified because LeadDetailsFragment from the leads UI package is already imported;
    // the two are separate keys.
    put(map, scan.LeadDetailsFragment.class, (LeadScanFragmentSubcomponent.Builder) fragment -> (LeadScanFragmentSubcomponent) instance -> {
      BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get());
      instance.imageLoader = imageDownloadControllerImplProvider.get();
    });
    // The survey tracker is another AuditItemRepository from its own get() call.
    put(map, LeadSurveyFragment.class, (LeadSurveyFragmentSubcomponent.Builder) fragment -> (LeadSurveyFragmentSubcomponent) instance -> {
      BaseFragmentInjector.injectHost(instance, provideTagRepositoryProvider.get());
      LeadSurveyFragmentMembersInjector.injectTracker(instance, provideTagRepositoryProvider.get());
    });
    // Read-only view: the dispatching injector cannot add or remove screens after this point.
    return Collections.unmodifiableMap(map);
  }

  /**
   * Wraps the factory in a provider that always returns the same object, and the shared T ties the
   * class key to its factory's type, so a key paired with the wrong screen's factory fails to
   * compile.
   */
  private static <T> void put(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map, Class<T> screen,
      AndroidInjector.Factory<T> subcomponentFactory) {
    map.put(screen, () -> subcomponentFactory);
  }

  /**
   * The second, string-keyed map is empty, so only class keys from the map above can be
   * dispatched; each call builds a new map and injector.
   */
  private <T> DispatchingAndroidInjector<T> getDispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * Three injectors, for activities, fragments and services, each built over its own copy of the
   * same map, are handed to CalroNiaAppInjector, which sets them on the app.
   */
  @Override
  public void inject(CalroNiaApp arg0) {
    new CalroNiaAppInjector(this.<Activity>getDispatchingAndroidInjector(), this.<Fragment>getDispatchingAndroidInjector(),
        this.<Service>getDispatchingAndroidInjector()).injectMembers(arg0);
  }

  /**
   * Delegates to the injector built in initialize; it must run only on a fully constructed
   * component, since that field is null until initialize ends.
   */
  @Override
  public void inject(SessionController controller) {
    calroNiaSessionInjector.injectMembers(controller);
  }

  /**
   * Unscoped, so each call goes back to SettingsUseCaseFactory with the AttendeeDao.
   */
  @Override
  public SecurePreferencesRepository getPreferences() {
    return settingsUseCaseProvider.get();
  }

  /**
   * DoubleCheck makes this the same manager each call, which lets one caller start it and another
   * stop it.
   */
  @Override
  public SyncLifecycleManager getSyncService() {
    return syncLifecycleManagerProvider.get();
  }

  /**
   * Single per component, same instance each call.
   */
  @Override
  public ScannerController getScanner() {
    return scannerFactoryProvider.get();
  }

  /**
   * The one database that every DAO provider above reads from.
   */
  @Override
  public CalroNiaDatabase getDatabase() {
    return calroNiaDatabaseProvider.get();
  }

  /**
   * The same interceptor the Retrofit builders use, not a new one.
   */
  @Override
  public Interceptor getInterceptor() {
    return provideInterceptorProvider.get();
  }

  /**
   * Creates fresh modules each time, so nothing survives between two components.
   */
  private static final class Factory implements CalroNiaAppComponent.Factory {
    @Override
    public CalroNiaAppComponent create() {
      return new DaggerCalroNiaAppComponent(new KeyboardHost(), new KeyboardHostModule(), new NetworkModule(), new DatabaseModule());
    }
  }
}
