/*
 * Shows the exhibitor's device names as a checkable list and lets the user pick one. onCreateView
 * builds a single ExhibitorDeviceNamesStore and hands it to the inner adapter, so both read and
 * write the same selection and invalid-name flag. A row tap goes from the view holder's container
 * click through DeviceNameClickListener to the adapter. The adapter saves the name through the
 * lead store, records the selection, rebinds every row so only the chosen one stays checked, and
 * posts a DeviceNameChangeEvent on the default EventBus.
 */
package devicenames;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.zenrazo.core.BaseScanFragment;
import app.zenrazo.core.BannerConfig;
import app.zenrazo.core.OverlayCallbacks;
import app.storage2.ExhibitorDeviceNamesStore;
import app.appointments.SectionDividerDecoration;

import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.backend.services.exhibitor.model.DeviceNames;
import com.zenlavo.zenrazo.util.events.DeviceNameChangeEvent;

import de.greenrobot.event.EventBus;

public class DeviceNamesFragment extends BaseScanFragment<OverlayCallbacks> {

    /**
     * Builds the fragment with an empty arguments bundle; the list reads all its data from the
     * store instead.
     */
    public static DeviceNamesFragment newInstance() {
        Bundle bundle = new Bundle();
        DeviceNamesFragment fragment = new DeviceNamesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns a constant false, whatever the fragment's state.
     */
    @Override
    public boolean canScan() {
        return false;
    }

    @Override
    public BannerConfig getToolbarConfig() {
        // Toolbar uses the close icon and the device-names title string; the remaining arguments
        // are fixed nulls and false flags.
        return new BannerConfig(true,
                R.drawable.close,
                getString(R.string.device_names_fragment_title),
                null,
                false,
                false,
                null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the lead list layout; the three calls below hide its filter row, clear-filters
        // control and header divider.
        View view = inflater.inflate(R.layout.lead_fragment_list, container, false);
        view.findViewById(R.id.filtersContainer).setVisibility(View.GONE);
        view.findViewById(R.id.clearFilters).setVisibility(View.GONE);
        view.findViewById(R.id.headerDivider).setVisibility(View.GONE);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.lead_list);
        // The divider drawable is loaded with the list's own context, so it resolves against that
        // context's theme.
        Drawable dividerDrawable = ContextCompat.getDrawable(recyclerView.getContext(),R.drawable.lead_list_divider);
        recyclerView.addItemDecoration(new SectionDividerDecoration(dividerDrawable, false));
        // One store instance is shared by the adapter and the checks below, so the adapter sees
        // any reset made here.
        ExhibitorDeviceNamesStore deviceNamesStore = new ExhibitorDeviceNamesStore(getContext());
        recyclerView.setAdapter(new DeviceNamesAdapter(getContext(), deviceNamesStore));

        // With no saved selection, the store is asked to reset it before any row is bound;
        // onBindViewHolder separately treats a null selection by checking the "NONE" row.
        if (deviceNamesStore.getSelectedDeviceName() == null) {
            deviceNamesStore.resetSelectedDeviceName();
        }

        // Opening the screen clears a pending invalid-name flag; a tap clears it again in
        // onDeviceNameClicked.
        if (deviceNamesStore.isInvalidDeviceName()) {
            deviceNamesStore.setInvalidDeviceName(false);
        }

        return view;
    }

    /**
     * Callback from a row view holder to the tap handler; the adapter implements it and passes
     * itself to each DeviceNameViewHolder.
     */
    public interface DeviceNameClickListener {
        void onDeviceNameClicked(final DeviceNamesAdapter.DeviceNameViewHolder holder);
    }


    public class DeviceNamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements DeviceNameClickListener {

        /**
         * Rows use TYPE_DEVICE_NAME only when the store holds more than one name; otherwise they
         * use TYPE_EMPTY with the empty-message layout.
         */
        private static final int TYPE_DEVICE_NAME = 1;
        private static final int TYPE_EMPTY = 0;
        public final LayoutInflater inflater;
        /**
         * Same store instance built in onCreateView, read on every count, bind and tap, so the
         * adapter keeps no copy of the list.
         */
        public final ExhibitorDeviceNamesStore store;

        public DeviceNamesAdapter(final Context context, ExhibitorDeviceNamesStore store) {
            this.inflater = LayoutInflater.from(context);
            this.store = store;
        }


        public class EmptyViewHolder extends RecyclerView.ViewHolder {

            public EmptyViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class DeviceNameViewHolder extends RecyclerView.ViewHolder {
            public final TextView label;
            public final View container;
            /**
             * Set in onBindViewHolder to the row's current item and read back on tap; stays null
             * for a holder that has not been bound yet.
             */
            public DeviceNames deviceNames;

            public final CheckBox checkBox;
            public DeviceNameClickListener listener;
            public DeviceNameViewHolder(View itemView, DeviceNameClickListener listener) {
                super(itemView);
                label = (TextView) itemView.findViewById(R.id.device_name_item_label);
                container = itemView.findViewById(R.id.device_name_item_container);
                checkBox = (CheckBox)itemView.findViewById(R.id.device_name_item_checkbox);
                // Clears any checked-change listener, so the setChecked calls in bind and tap
                // trigger no callback.
                checkBox.setOnCheckedChangeListener(null);
                this.listener = listener;
                // The whole container takes the tap and forwards it to the listener; a null
                // listener makes the tap do nothing.
                container.setOnClickListener(view -> {
                    onContainerClicked(view);
                });
            }

            private void onContainerClicked(View view) {
                if (listener != null) {
                    listener.onDeviceNameClicked(this);
                }
            }

            public DeviceNames getDeviceNames() {
                return deviceNames;
            }

        }

        @Override
        public void onDeviceNameClicked(final DeviceNameViewHolder holder) {

            // The lead store save runs only when the holder has been bound to an item, but the
            // selection below is set even when that item is null.
            if (holder.getDeviceNames() != null) {
                getLeadStore().saveDeviceName(holder.getDeviceNames().getDeviceCode(),
                        holder.getDeviceNames().getDeviceName());
            }
            store.setSelectedDeviceName(holder.getDeviceNames());
            store.setInvalidDeviceName(false);
            // Checks the tapped row at once; notifyDataSetChanged then rebinds every row, so the
            // previously selected row loses its check through the equals test in onBindViewHolder.
            holder.checkBox.setChecked(true);
            DeviceNamesAdapter.this.notifyDataSetChanged();
            // Posted after the store is updated, so subscribers that read the store see the new
            // selection.
            EventBus.getDefault().post(new DeviceNameChangeEvent());
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the store's list, so an empty list yields zero rows
            // and nothing is bound.
            return store.getDeviceNames().size();
        }

        @Override
        public int getItemViewType(int position) {
            // Example: three names give three TYPE_DEVICE_NAME rows; one name gives one TYPE_EMPTY
            // row.
            if (getItemCount() > 1) {
                return TYPE_DEVICE_NAME;
            }
            return TYPE_EMPTY;
        }


        /**
         * Called by RecyclerView to display the data at the specified position. This method updates the
         * contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at the given
         * position.
         *
         * @param viewHolder The ViewHolder which should be updated to represent the contents of the
         * item at the given position in the data set.
         * @param position   The position of the item within the adapter's data set.
         */

        @Override
        public void onBindViewHolder (RecyclerView.ViewHolder viewHolder, int position) {
            // Empty-message rows need no data, so only TYPE_DEVICE_NAME holders are filled.
            if (viewHolder.getItemViewType() == TYPE_DEVICE_NAME) {
                // The selection is read fresh for each bind, so rows rebound after a tap reflect
                // the new choice.
                final DeviceNames selectedDeviceNames = store.getSelectedDeviceName();
                DeviceNames deviceNames = store.getDeviceNames().get(position);

                DeviceNameViewHolder holder = (DeviceNameViewHolder) viewHolder;
                holder.deviceNames = deviceNames;

                String deviceCode = deviceNames.getDeviceCode();
                TextView label = holder.label;
                label.setText(deviceNames.getDeviceName());
                // With no selection stored, the row whose code is "NONE" is shown checked;
                // otherwise a row is checked only when its item equals the selection, and equals
                // against a null selection gives false.
                if (selectedDeviceNames == null && "NONE".equals(deviceCode)) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(deviceNames.equals(selectedDeviceNames));
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder gets this adapter as its click listener, which links row taps to
            // onDeviceNameClicked.
            if(viewType == TYPE_DEVICE_NAME) {
                View v = inflater.inflate(R.layout.device_name_item, parent, false);
                return new DeviceNameViewHolder(v, this);
            } else {
                View empty = inflater.inflate(R.layout.device_names_list_empty_msg, parent, false);
                return new EmptyViewHolder(empty);
            }
        }
    }
}
