package app.sync;

import androidx.lifecycle.z_2;

import javax.inject.Provider;

public final class SyncViewModelFactoryProvider implements Provider {
    public final Provider<z_2> provider;

    public SyncViewModelFactoryProvider(Provider<z_2> provider) {
        this.provider = provider;
    }

    public static SyncViewModelFactoryProvider create(Provider<z_2> provider) {
        return new SyncViewModelFactoryProvider(provider);
    }

    @Override
    public SyncLifecycleManager get() {
        return new SyncLifecycleManager(provider.get());
    }
}
