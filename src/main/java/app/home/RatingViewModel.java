package app.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.w_2;

public final class RatingViewModel extends d0_2 {
    public w_2<Boolean> visible = new w_2<>();

    public final LiveData<Boolean> getVisible() {
        return visible;
    }

    /**
     * Writes through k to the same holder that getVisible returns.
     */
    public final void setVisible(boolean visible) {
        this.visible.k(visible);
    }
}
