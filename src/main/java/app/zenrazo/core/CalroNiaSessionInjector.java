/*
 * Dagger members injector that fills the @Inject fields of a SessionController from thirteen
 * providers. injectMembers calls get on eleven of them once per call and stores the resulting
 * repositories. The device config and audit report providers are stored themselves, so
 * SessionController resolves those on every getter call. Each static inject method writes one
 * public field directly and can be used on its own, for instance in tests.
 */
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
 * appointmentGuestRepository holds an AppointmentGuestRepository, veltazoDocumentGroupMappingRepository an
 * VeltazoDocumentGroupMappingRepository, and leadAssociatedDataRepository a LeadAssociatedDataRepository. Match
 * by type when rewiring.
 */
public final class CalroNiaSessionInjector implements dagger.MembersInjector<SessionController> {
    /**
     * Held for the injector's lifetime. Each injectMembers call asks the value providers again, so
     * whether instances are shared depends on how those providers are scoped.
     */
    private final Provider<DeviceConfigRepository> deviceConfigRepositoryProvider;
    private final Provider<AppointmentGuestRepository> appointmentGuestRepositoryProvider;
    private final Provider<AppointmentRepository> appointmentRepositoryProvider;
    private final Provider<AppointmentSummaryRepository> appointmentSummaryRepositoryProvider;
    private final Provider<AssociationRepository> associationRepositoryProvider;
    private final Provider<AttendeeRepository> attendeeRepositoryProvider;
    private final Provider<AuditReportRepository> auditReportRepositoryProvider;
    private final Provider<AuditItemRepository> auditItemRepositoryProvider;
    private final Provider<VeltazoDocumentGroupMappingRepository> veltazoDocumentGroupMappingRepositoryProvider;
    private final Provider<VeltazoDocumentGroupRepository> veltazoDocumentGroupRepositoryProvider;
    private final Provider<VeltazoDocumentRepository> veltazoDocumentRepositoryProvider;
    private final Provider<LeadAssociatedDataRepository> leadAssociatedDataRepositoryProvider;
    private final Provider<LeadRepository> leadRepositoryProvider;

    /**
     * Only stores the providers; nothing is resolved until injectMembers runs.
     */
    public CalroNiaSessionInjector(Provider<DeviceConfigRepository> deviceConfigRepositoryProvider,
            Provider<AppointmentGuestRepository> appointmentGuestRepositoryProvider,
            Provider<AppointmentRepository> appointmentRepositoryProvider,
            Provider<AppointmentSummaryRepository> appointmentSummaryRepositoryProvider,
            Provider<AssociationRepository> associationRepositoryProvider,
            Provider<AttendeeRepository> attendeeRepositoryProvider,
            Provider<AuditReportRepository> auditReportRepositoryProvider,
            Provider<AuditItemRepository> auditItemRepositoryProvider,
            Provider<VeltazoDocumentGroupMappingRepository> veltazoDocumentGroupMappingRepositoryProvider,
            Provider<VeltazoDocumentGroupRepository> veltazoDocumentGroupRepositoryProvider,
            Provider<VeltazoDocumentRepository> veltazoDocumentRepositoryProvider,
            Provider<LeadAssociatedDataRepository> leadAssociatedDataRepositoryProvider,
            Provider<LeadRepository> leadRepositoryProvider) {
        this.deviceConfigRepositoryProvider = deviceConfigRepositoryProvider;
        this.appointmentGuestRepositoryProvider = appointmentGuestRepositoryProvider;
        this.appointmentRepositoryProvider = appointmentRepositoryProvider;
        this.appointmentSummaryRepositoryProvider = appointmentSummaryRepositoryProvider;
        this.associationRepositoryProvider = associationRepositoryProvider;
        this.attendeeRepositoryProvider = attendeeRepositoryProvider;
        this.auditReportRepositoryProvider = auditReportRepositoryProvider;
        this.auditItemRepositoryProvider = auditItemRepositoryProvider;
        this.veltazoDocumentGroupMappingRepositoryProvider = veltazoDocumentGroupMappingRepositoryProvider;
        this.veltazoDocumentGroupRepositoryProvider = veltazoDocumentGroupRepositoryProvider;
        this.veltazoDocumentRepositoryProvider = veltazoDocumentRepositoryProvider;
        this.leadAssociatedDataRepositoryProvider = leadAssociatedDataRepositoryProvider;
        this.leadRepositoryProvider = leadRepositoryProvider;
    }

    /**
     * Each call overwrites all thirteen fields of the given instance. The two Provider-typed
     * fields receive the providers themselves, and every other field receives the value from get.
     */
    @Override
    public void injectMembers(SessionController instance) {
        injectDeviceConfigRepositoryProvider(instance, deviceConfigRepositoryProvider);
        injectAppointmentGuestRepository(instance, appointmentGuestRepositoryProvider.get());
        injectAppointmentRepository(instance, appointmentRepositoryProvider.get());
        injectAppointmentSummaryRepository(instance, appointmentSummaryRepositoryProvider.get());
        injectAssociationRepository(instance, associationRepositoryProvider.get());
        injectAttendeeRepository(instance, attendeeRepositoryProvider.get());
        injectAuditReportRepositoryProvider(instance, auditReportRepositoryProvider);
        injectAuditItemRepository(instance, auditItemRepositoryProvider.get());
        injectVeltazoDocumentGroupMappingRepository(instance, veltazoDocumentGroupMappingRepositoryProvider.get());
        injectVeltazoDocumentGroupRepository(instance, veltazoDocumentGroupRepositoryProvider.get());
        injectVeltazoDocumentRepository(instance, veltazoDocumentRepositoryProvider.get());
        injectLeadAssociatedDataRepository(instance, leadAssociatedDataRepositoryProvider.get());
        injectLeadRepository(instance, leadRepositoryProvider.get());
    }


    /**
     * Stored as a Provider, so getDeviceConfigRepository asks it on every call rather than holding one repository.
     */
    public static void injectDeviceConfigRepositoryProvider(SessionController instance, Provider<DeviceConfigRepository> deviceConfigRepositoryProvider) {
        // Writes the field SessionController.getDeviceConfigRepository reads.
        instance.deviceConfigRepositoryProvider = deviceConfigRepositoryProvider;
    }

    /**
     * Writes the field the instance returns from getAppointmentGuestRepository, with no null check
     * on the value.
     */
    public static void injectAppointmentGuestRepository(SessionController instance, AppointmentGuestRepository appointmentGuestRepository) {
        instance.appointmentGuestRepository = appointmentGuestRepository;
    }

    /**
     * The repository stored here is what logout clears through getAppointmentRepository.
     */
    public static void injectAppointmentRepository(SessionController instance, AppointmentRepository appointmentRepository) {
        instance.appointmentRepository = appointmentRepository;
    }

    public static void injectAppointmentSummaryRepository(SessionController instance, AppointmentSummaryRepository appointmentSummaryRepository) {
        instance.appointmentSummaryRepository = appointmentSummaryRepository;
    }

    public static void injectAssociationRepository(SessionController instance, AssociationRepository associationRepository) {
        instance.associationRepository = associationRepository;
    }

    public static void injectAttendeeRepository(SessionController instance, AttendeeRepository attendeeRepository) {
        instance.attendeeRepository = attendeeRepository;
    }

    /**
     * Also a Provider, so getAuditReportRepository calls get on every use.
     */
    public static void injectAuditReportRepositoryProvider(SessionController instance, Provider<AuditReportRepository> auditReportRepositoryProvider) {
        // SessionController.getAuditReportRepository resolves this provider per call.
        instance.auditReportRepositoryProvider = auditReportRepositoryProvider;
    }

    public static void injectAuditItemRepository(SessionController instance, AuditItemRepository auditItemRepository) {
        instance.auditItemRepository = auditItemRepository;
    }

    public static void injectVeltazoDocumentGroupMappingRepository(SessionController instance, VeltazoDocumentGroupMappingRepository veltazoDocumentGroupMappingRepository) {
        instance.veltazoDocumentGroupMappingRepository = veltazoDocumentGroupMappingRepository;
    }

    public static void injectVeltazoDocumentGroupRepository(SessionController instance, VeltazoDocumentGroupRepository veltazoDocumentGroupRepository) {
        instance.veltazoDocumentGroupRepository = veltazoDocumentGroupRepository;
    }

    public static void injectVeltazoDocumentRepository(SessionController instance, VeltazoDocumentRepository veltazoDocumentRepository) {
        instance.veltazoDocumentRepository = veltazoDocumentRepository;
    }

    /**
     * The argument is stored as given; a null value reaches callers of the matching getter
     * unchanged.
     */
    public static void injectLeadAssociatedDataRepository(SessionController instance, LeadAssociatedDataRepository leadAssociatedDataRepository) {
        instance.leadAssociatedDataRepository = leadAssociatedDataRepository;
    }

    /**
     * Feeds getLeadRepository, which logout clears first.
     */
    public static void injectLeadRepository(SessionController instance, LeadRepository leadRepository) {
        instance.leadRepository = leadRepository;
    }
}
