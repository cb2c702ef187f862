/*
 * Dagger members injector for AbstractScanEnabledActivity that sets its auditItemRepository field.
 * injectMembers takes a value from the provider on each call and passes it to the static
 * injectHost.
 */
package app.zenrazo.core;

import app.data.repository.AuditItemRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanFragmentInjector implements MembersInjector<AbstractScanEnabledActivity> {
    private final Provider<AuditItemRepository> hostProvider;

    public ScanFragmentInjector(Provider<AuditItemRepository> hostProvider) {
        this.hostProvider = hostProvider;
    }

    @Override
    public void injectMembers(AbstractScanEnabledActivity instance) {
        injectHost(instance, hostProvider.get());
    }

    public static void injectHost(AbstractScanEnabledActivity instance, AuditItemRepository host) {
        instance.auditItemRepository = host;
    }
}
