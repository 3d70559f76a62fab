package androidx.databinding;

/**
 * Holds the app's binding adapters; the layouts declare none, so it stays empty.
 */
public interface DataBindingComponent {
}
