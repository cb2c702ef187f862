/*
 * Holds a Boolean visibility flag as LiveData for observers; it stays null until setVisible runs,
 * and setValue must be called on the main thread.
 */
package app.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class RatingViewModel extends ViewModel {
    public MutableLiveData<Boolean> visible = new MutableLiveData<>();

    public final LiveData<Boolean> getVisible() {
        return visible;
    }

    /**
     * Writes to the same holder that getVisible returns.
     */
    public final void setVisible(boolean visible) {
        this.visible.setValue(visible);
    }
}
