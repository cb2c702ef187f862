package app.sync;

import app.data.repository.AuditItemRepository;

import com.zenlavo.zenrazo.backend.services.sync.SyncService;

import da.a_2;

public final class SyncServiceMembersInjector implements a_2<SyncService> {
    public static void injectMembers(SyncService instance, AuditItemRepository repo) {
        // Stores the repository in the service's settings field; null is not checked here.
        instance.settings = repo;
    }
}
