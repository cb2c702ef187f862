package app.di;

import com.zenlavo.zenrazo.ui.resend.ResendCodeActivity;
import ea.b_2;

/**
 * The Builder and b_2 must name the same activity type.
 */
public interface ResendCodeActivitySubcomponent extends b_2<ResendCodeActivity> {
    interface Builder extends b_2.a_2<ResendCodeActivity> {
    }
}
