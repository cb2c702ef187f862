package app.di;

import com.zenlavo.zenrazo.ui.login.LoginActivity;
import ea.b_2;

/**
 * The Builder and b_2 must name the same activity type.
 */
public interface LoginActivitySubcomponent extends b_2<LoginActivity> {
    abstract interface Builder extends b_2.a_2<LoginActivity>
    {

    }
}
