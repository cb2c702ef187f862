package app.zenrazo.core;

import android.view.View;

/**
 * A screen that can move focus to a field and show the soft keyboard for it.
 */
public interface KeyboardHost {
    void getFocusAndShowKeyboard(View view);
}
