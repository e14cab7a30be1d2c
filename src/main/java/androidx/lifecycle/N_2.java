package androidx.lifecycle;

/**
 * The renamed {@link ViewModelProvider}: {@code a(Class)} is {@code get(Class)}.
 */
public class N_2 extends ViewModelProvider {

    public N_2(ViewModelStoreOwner owner, ViewModelProvider.Factory factory) {
        super(owner, factory);
    }

    public <T extends ViewModel> T a(Class<T> modelClass) {
        return get(modelClass);
    }

    /**
     * The renamed {@link ViewModelProvider.Factory}: {@code a(Class)} is {@code create(Class)}.
     */
    public interface b_2 extends ViewModelProvider.Factory {

        default <T extends ViewModel> T a(Class<T> modelClass) {
            return create(modelClass);
        }
    }
}
