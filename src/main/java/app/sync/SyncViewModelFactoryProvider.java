/*
 * Provider that builds a new SyncLifecycleManager on every get, passing it the LifecycleOwner that
 * the wrapped provider returns at that moment.
 */
package app.sync;

import androidx.lifecycle.LifecycleOwner;

import javax.inject.Provider;

public final class SyncViewModelFactoryProvider implements Provider {
    public final Provider<LifecycleOwner> provider;

    public SyncViewModelFactoryProvider(Provider<LifecycleOwner> provider) {
        this.provider = provider;
    }

    public static SyncViewModelFactoryProvider create(Provider<LifecycleOwner> provider) {
        return new SyncViewModelFactoryProvider(provider);
    }

    @Override
    public SyncLifecycleManager get() {
        return new SyncLifecycleManager(provider.get());
    }
}
