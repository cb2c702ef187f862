/*
 * Dagger members injector that fills a BaseScanFragment's scanQueue field with an
 * AuditItemRepository. injectMembers takes a value from the provider on each call and passes it to
 * the static injectHost, which can also be called directly with a repository already in hand.
 */
package app.zenrazo.core;

import app.data.repository.AuditItemRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragmentInjector<Callback> implements MembersInjector<BaseScanFragment<Callback>> {
    private final Provider<AuditItemRepository> hostProvider;

    public BaseFragmentInjector(Provider<AuditItemRepository> hostProvider) {
        this.hostProvider = hostProvider;
    }

    @Override
    public void injectMembers(BaseScanFragment<Callback> instance) {
        injectHost(instance, hostProvider.get());
    }

    public static <Callback> void injectHost(BaseScanFragment<Callback> instance, AuditItemRepository host) {
        instance.scanQueue = host;
    }
}
