package androidx.databinding;

/**
 * The component that bindings receive from DataBindingUtil. The data-binding compiler writes it for
 * each app, with one getter per class holding instance binding adapters; this app has none.
 */
public interface DataBindingComponent {
}
