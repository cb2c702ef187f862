package app.zenrazo.core;

import app.data.repository.AuditItemRepository;

import da.MembersInjector;

public final class ScanFragmentInjector implements MembersInjector<AbstractScanEnabledActivity> {
    /**
     * Stores the repository in the activity's auditItemRepository field.
     */
    public static void injectHost(AbstractScanEnabledActivity instance, AuditItemRepository host) {
        instance.auditItemRepository = host;
    }
}
