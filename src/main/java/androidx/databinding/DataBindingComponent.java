package androidx.databinding;

/**
 * The component interface that the data-binding compiler generates for each app. The app's binding
 * adapters are all static, so it declares no getters; the binding classes only pass it along.
 */
public interface DataBindingComponent {
}
