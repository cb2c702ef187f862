/*
 * Feeds a RecyclerView with lead field rows taken from a list of view models, with an optional
 * header row before them. Each position is given a view type: 1 for the header, 2 for country or
 * state fields, and 0 for other fields. That type picks the layout, which is inflated through data
 * binding. Binding attaches the row's view model, and dropdown rows also get a location suggestion
 * adapter and a focus listener that runs validation. When hasHeader is set, every field position
 * is shifted down by one.
 */
package app.lead.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.zenrazo.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LeadFieldAdapter extends RecyclerView.Adapter<LeadFieldAdapter.ViewHolder> {
    public final Context context;
    public final LayoutInflater layoutInflater;
    public final LifecycleOwner lifecycleOwner;
    public final boolean hasHeader;
    public List<LeadFieldViewModel> items = new ArrayList<>();

    public LeadFieldAdapter(@NotNull Context context, @NotNull LayoutInflater layoutInflater, @NotNull LifecycleOwner lifecycleOwner, boolean hasHeader) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.context = context;
        this.layoutInflater = layoutInflater;
        this.lifecycleOwner = lifecycleOwner;
        this.hasHeader = hasHeader;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is the header, and position 3 maps to items.get(2).
        if (hasHeader && (position == 0)) {
            return 1;
        } else {
                if (hasHeader) {
                    position = position - 1;
                }
                if (items.get(position).isCountryField() || items.get(position).isStateField()) {
                    return 2;
                } else {
                    return 0;
                }
        }
    }

    /**
     * Only a list that differs from the current one by equals replaces it. The refresh then
     * rebinds every row, because notifyDataSetChanged gives no finer change information.
     */
    public final void setItems(List<LeadFieldViewModel> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (!Intrinsics.areEqual(value, items)) {
            items = value;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        boolean isContactEmpty = items.isEmpty();
        int itemCount;

        // An empty list yields zero rows even when hasHeader is set, so the header never appears
        // on its own.
        if (!isContactEmpty) {
            int offset = hasHeader ? 1 : 0;
            itemCount = items.size() + offset;
        } else {
            itemCount = 0;
        }

        return itemCount;
    }


    @NotNull
    @Override
    public LeadFieldAdapter.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        int layoutId;
        switch (viewType) {
            case 0:
                layoutId = R.layout.lead_field_list_item;
                break;
            case 1:
                layoutId = R.layout.lead_field_header_item;
                break;
            case 2:
                layoutId = R.layout.lead_field_dropdown_item;
                break;
            // Any type other than 0 or 1 falls back to the dropdown layout.
            default:
                layoutId = R.layout.lead_field_dropdown_item;
                break;
        }

        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, layoutId, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …      false\n            )");
        return new LeadFieldAdapter.ViewHolder(binding, lifecycleOwner);
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        if (hasHeader && position == 0) {
            // The header row gets a fresh default view model on each bind rather than an item from
            // the list.
            holder.bind(new DefaultLeadFieldListViewModel());
        }
        else {
            final int adjustPosition = hasHeader ? position - 1 : position;
            holder.bind(items.get(adjustPosition));
            final int type = getItemViewType(position);

            // Dropdown rows build a new suggestion adapter on every bind from the item's
            // countries, states and country flag. The layout must hold an
            // AppCompatAutoCompleteTextView with id value, or the cast fails.
            if (type == 2) {
                final LocationDropdownAdapter adapter = new LocationDropdownAdapter(context, android.R.layout.simple_dropdown_item_1line, items.get(adjustPosition).getCountries(), items.get(adjustPosition).getStates(), items.get(adjustPosition).isCountryField());
                ((AppCompatAutoCompleteTextView)holder.getBinding().getRoot().findViewById(R.id.value)).setAdapter(adapter);
            }
        }

    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final ViewDataBinding binding;

        public ViewHolder(@NotNull ViewDataBinding binding, @NotNull LifecycleOwner lifecycleOwner) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");

            this.binding = binding;
            // Without a lifecycle owner, LiveData expressions in the layout would not refresh the
            // views when the view model changes.
            this.binding.setLifecycleOwner(lifecycleOwner);
        }

        public final void bind(@NotNull BaseViewModel viewModel) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            // generated binding variable ids: 3 = view model, 1 = edit mode flag
            this.binding.setVariable(3, viewModel);
            this.binding.setVariable(1, Boolean.FALSE);

            if (viewModel instanceof LeadFieldViewModel) {
                if (((LeadFieldViewModel)viewModel).isCountryField() || ((LeadFieldViewModel)viewModel).isStateField()) {
                    AppCompatAutoCompleteTextView countryState = this.binding.getRoot().findViewById(R.id.value);

                    if (countryState != null) {
                        // A view holds one focus listener, so a rebind replaces the earlier one.
                        // Validation runs only when focus leaves the field.
                        countryState.setOnFocusChangeListener((view, hasFocused) -> {
                            if (!hasFocused) {
                                ((LeadFieldViewModel)viewModel).runValidation();
                            }
                        });
                    }
                }
            }

            // Applies the bindings at once, so the row shows the new item's data before
            // RecyclerView measures it rather than on the next frame.
            this.binding.executePendingBindings();
        }

        @NotNull
        public final ViewDataBinding getBinding() {
            return binding;
        }
    }
}
