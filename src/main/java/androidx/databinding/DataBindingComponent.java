package androidx.databinding;

/**
 * The app's binding-adapter component, which data binding generates for every app; the app has no
 * instance binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
