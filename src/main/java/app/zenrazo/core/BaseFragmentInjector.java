package app.zenrazo.core;

import app.data.repository.AuditItemRepository;

import da.MembersInjector;

public final class BaseFragmentInjector<Callback> implements MembersInjector<BaseScanFragment<Callback>> {
    /**
     * Stores the repository in the fragment's scanQueue field.
     */
    public static <Callback> void injectHost(BaseScanFragment<Callback> instance, AuditItemRepository host) {
        instance.scanQueue = host;
    }
}
