package androidx.databinding;

/**
 * The component interface that Android's data-binding compiler writes for an app; this app has no
 * binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
