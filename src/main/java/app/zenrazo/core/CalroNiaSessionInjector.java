package app.zenrazo.core;

import javax.inject.Provider;

import app.data.repository.AppointmentGuestRepository;
import app.data.repository.AppointmentRepository;
import app.data.repository.AppointmentSummaryRepository;
import app.data.repository.AssociationRepository;
import app.data.repository.AttendeeRepository;
import app.data.repository.AuditItemRepository;
import app.data.repository.AuditReportRepository;
import app.data.repository.DeviceConfigRepository;
import app.data.repository.VeltazoDocumentGroupMappingRepository;
import app.data.repository.VeltazoDocumentGroupRepository;
import app.data.repository.VeltazoDocumentRepository;
import app.data.repository.LeadAssociatedDataRepository;
import app.data.repository.LeadRepository;

/**
 * Each method writes one field of SessionController. Field names do not follow the types:
 * badgeRepository holds an AppointmentGuestRepository, accountStore an
 * VeltazoDocumentGroupMappingRepository, and userStore a LeadAssociatedDataRepository. Match
 * by type when rewiring.
 */
public final class CalroNiaSessionInjector implements dagger.MembersInjector<SessionController> {
    private final Provider<DeviceConfigRepository> cacheProvider;
    private final Provider<AppointmentGuestRepository> badgeRepositoryProvider;
    private final Provider<AppointmentRepository> leadRepositoryProvider;
    private final Provider<AppointmentSummaryRepository> scanRepositoryProvider;
    private final Provider<AssociationRepository> sessionComponentProvider;
    private final Provider<AttendeeRepository> eventRepositoryProvider;
    private final Provider<AuditReportRepository> apiProvider;
    private final Provider<AuditItemRepository> profileRepositoryProvider;
    private final Provider<VeltazoDocumentGroupMappingRepository> accountStoreProvider;
    private final Provider<VeltazoDocumentGroupRepository> settingsStoreProvider;
    private final Provider<VeltazoDocumentRepository> preferencesStoreProvider;
    private final Provider<LeadAssociatedDataRepository> userStoreProvider;
    private final Provider<LeadRepository> syncRepositoryProvider;

    public CalroNiaSessionInjector(Provider<DeviceConfigRepository> cacheProvider,
            Provider<AppointmentGuestRepository> badgeRepositoryProvider,
            Provider<AppointmentRepository> leadRepositoryProvider,
            Provider<AppointmentSummaryRepository> scanRepositoryProvider,
            Provider<AssociationRepository> sessionComponentProvider,
            Provider<AttendeeRepository> eventRepositoryProvider,
            Provider<AuditReportRepository> apiProvider,
            Provider<AuditItemRepository> profileRepositoryProvider,
            Provider<VeltazoDocumentGroupMappingRepository> accountStoreProvider,
            Provider<VeltazoDocumentGroupRepository> settingsStoreProvider,
            Provider<VeltazoDocumentRepository> preferencesStoreProvider,
            Provider<LeadAssociatedDataRepository> userStoreProvider,
            Provider<LeadRepository> syncRepositoryProvider) {
        this.cacheProvider = cacheProvider;
        this.badgeRepositoryProvider = badgeRepositoryProvider;
        this.leadRepositoryProvider = leadRepositoryProvider;
        this.scanRepositoryProvider = scanRepositoryProvider;
        this.sessionComponentProvider = sessionComponentProvider;
        this.eventRepositoryProvider = eventRepositoryProvider;
        this.apiProvider = apiProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.accountStoreProvider = accountStoreProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.userStoreProvider = userStoreProvider;
        this.syncRepositoryProvider = syncRepositoryProvider;
    }

    @Override
    public void injectMembers(SessionController instance) {
        injectCacheProvider(instance, cacheProvider);
        injectBadgeRepository(instance, badgeRepositoryProvider.get());
        injectLeadRepository(instance, leadRepositoryProvider.get());
        injectScanRepository(instance, scanRepositoryProvider.get());
        injectSessionComponent(instance, sessionComponentProvider.get());
        injectEventRepository(instance, eventRepositoryProvider.get());
        injectApiProvider(instance, apiProvider);
        injectProfileRepository(instance, profileRepositoryProvider.get());
        injectAccountStore(instance, accountStoreProvider.get());
        injectSettingsStore(instance, settingsStoreProvider.get());
        injectPreferencesStore(instance, preferencesStoreProvider.get());
        injectUserStore(instance, userStoreProvider.get());
        injectSyncRepository(instance, syncRepositoryProvider.get());
    }


    /**
     * Stored as a Provider, so getCache asks it on every call rather than holding one repository.
     */
    public static void injectCacheProvider(SessionController instance, Provider<DeviceConfigRepository> cacheProvider) {
        instance.cacheProvider = cacheProvider;
    }

    public static void injectBadgeRepository(SessionController instance, AppointmentGuestRepository badgeRepository) {
        instance.badgeRepository = badgeRepository;
    }

    public static void injectLeadRepository(SessionController instance, AppointmentRepository leadRepository) {
        instance.leadRepository = leadRepository;
    }

    public static void injectScanRepository(SessionController instance, AppointmentSummaryRepository scanRepository) {
        instance.scanRepository = scanRepository;
    }

    public static void injectSessionComponent(SessionController instance, AssociationRepository sessionComponent) {
        instance.sessionComponent = sessionComponent;
    }

    public static void injectEventRepository(SessionController instance, AttendeeRepository eventRepository) {
        instance.eventRepository = eventRepository;
    }

    /**
     * Also a Provider, so getApiService calls get on every use.
     */
    public static void injectApiProvider(SessionController instance, Provider<AuditReportRepository> apiProvider) {
        instance.apiProvider = apiProvider;
    }

    public static void injectProfileRepository(SessionController instance, AuditItemRepository profileRepository) {
        instance.profileRepository = profileRepository;
    }

    public static void injectAccountStore(SessionController instance, VeltazoDocumentGroupMappingRepository accountStore) {
        instance.accountStore = accountStore;
    }

    public static void injectSettingsStore(SessionController instance, VeltazoDocumentGroupRepository settingsStore) {
        instance.settingsStore = settingsStore;
    }

    public static void injectPreferencesStore(SessionController instance, VeltazoDocumentRepository preferencesStore) {
        instance.preferencesStore = preferencesStore;
    }

    public static void injectUserStore(SessionController instance, LeadAssociatedDataRepository userStore) {
        instance.userStore = userStore;
    }

    public static void injectSyncRepository(SessionController instance, LeadRepository syncRepository) {
        instance.syncRepository = syncRepository;
    }
}
