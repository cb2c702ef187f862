package app.di;

import app.veltazo.ui.SendVeltazoFragment;
import ea.b_2;

/**
 * The Builder and b_2 must name the same fragment type.
 */
public interface SendVeltazoSubcomponent extends b_2<SendVeltazoFragment> {

    abstract interface Builder extends b_2.a_2<SendVeltazoFragment>
    {

    }
}
