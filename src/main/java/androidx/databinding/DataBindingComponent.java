package androidx.databinding;

/**
 * What the data-binding compiler writes for a module whose layouts use no instance binding adapters:
 * an empty component interface that every binding constructor and mapper takes.
 */
public interface DataBindingComponent {
}
