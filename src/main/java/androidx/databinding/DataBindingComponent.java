package androidx.databinding;

/**
 * The component interface that a real build generates; this app declares no binding adapters
 * that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
