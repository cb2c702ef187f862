package app.zenrazo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binds the sw700dp copy of offline_unsync_leads_layout, which has the same views by id.
 */
public class TabletOfflineUnsyncLeadsLayoutBinding extends OfflineUnsyncLeadsLayoutBinding {

    public TabletOfflineUnsyncLeadsLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
