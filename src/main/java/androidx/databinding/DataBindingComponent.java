package androidx.databinding;

/**
 * The app's binding component. Every binding adapter in use is static, so it holds no getters.
 */
public interface DataBindingComponent {
}
