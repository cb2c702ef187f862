package app.di;

import com.zenlavo.zenrazo.ui.resend.ResendCodeActivity;
import dagger.android.AndroidInjector;

/**
 * The Builder and AndroidInjector must name the same activity type.
 */
public interface ResendCodeActivitySubcomponent extends AndroidInjector<ResendCodeActivity> {
    interface Builder extends AndroidInjector.Factory<ResendCodeActivity> {
    }
}
