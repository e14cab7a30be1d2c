package androidx.databinding;

/**
 * The component the data-binding compiler generates for an app: it hands out the instances of the binding
 * adapter classes that declare instance (non-static) adapters. The app declares none, so it has no members.
 */
public interface DataBindingComponent {
}
