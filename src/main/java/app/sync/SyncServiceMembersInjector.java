/*
 * Dagger members injector for SyncService: it keeps a provider of AuditItemRepository and, on
 * injectMembers, takes a repository from it and assigns it to the service's settings field.
 */
package app.sync;

import app.data.repository.AuditItemRepository;

import com.zenlavo.zenrazo.backend.services.sync.SyncService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncServiceMembersInjector implements MembersInjector<SyncService> {
    public final Provider<AuditItemRepository> repoProvider;

    public SyncServiceMembersInjector(Provider<AuditItemRepository> repoProvider) {
        this.repoProvider = repoProvider;
    }

    public static MembersInjector<SyncService> create(Provider<AuditItemRepository> repoProvider) {
        return new SyncServiceMembersInjector(repoProvider);
    }

    @Override
    public void injectMembers(SyncService instance) {
        // The provider is asked again on each call, so whether the same repository comes back
        // depends on its binding.
        injectMembers(instance, repoProvider.get());
    }

    public static void injectMembers(SyncService instance, AuditItemRepository repo) {
        instance.settings = repo;
    }
}
