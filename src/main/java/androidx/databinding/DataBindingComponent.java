package androidx.databinding;

/**
 * The app's binding component, which the data binding compiler writes for each app: it would give
 * the binding adapters that are instance methods; the app's layouts use none, so it has no members.
 */
public interface DataBindingComponent {
}
