/*
 * Abstract binding base for a document-selection layout. It keeps the list, its container, the
 * select-all checkbox and a secondary text view as public final fields, and holds a
 * VeltazoGroupViewModel for subclasses.
 */
package app.zenrazo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.veltazo.ui.VeltazoGroupViewModel;

abstract public class SelectDocumentsBaseBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setViewModel. getViewModel returns it, and returns null before the
     * first call.
     */
    protected VeltazoGroupViewModel mViewModel;
    public final RecyclerView recyclerView;
    public final LinearLayout listContainer;
    public final AppCompatCheckBox selectAllCheckBox;
    public final TextView secondaryText;

    /**
     * Forwards component, root and local-field count to ViewDataBinding before storing the views.
     */
    public SelectDocumentsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Barrier barrier, RecyclerView recyclerView, LinearLayout listContainer
            , AppCompatCheckBox selectAllCheckBox, TextView selectAllText, TextView secondaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.listContainer = listContainer;
        this.selectAllCheckBox = selectAllCheckBox;
        this.secondaryText = secondaryText;
    }

    public abstract void setViewModel(VeltazoGroupViewModel viewModel);

    public VeltazoGroupViewModel getViewModel() {
        return mViewModel;
    }
}
