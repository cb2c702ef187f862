package app.di;

import app.veltazo.ui.SendVeltazoFragment;
import dagger.android.AndroidInjector;

/**
 * The Builder and AndroidInjector must name the same fragment type.
 */
public interface SendVeltazoSubcomponent extends AndroidInjector<SendVeltazoFragment> {

    abstract interface Builder extends AndroidInjector.Factory<SendVeltazoFragment>
    {

    }
}
