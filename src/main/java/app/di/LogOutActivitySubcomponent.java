package app.di;

import com.zenlavo.zenrazo.ui.logout.LogOutActivity;
import ea.b_2;

/**
 * The Builder and b_2 must name the same activity type.
 */
public interface LogOutActivitySubcomponent extends b_2<LogOutActivity>{

    abstract interface Builder extends b_2.a_2<LogOutActivity>
    {

    }
}
