package androidx.lifecycle;

/**
 * The renamed {@link MediatorLiveData}.
 */
public class v_2<T> extends MediatorLiveData<T> {

    public v_2() {
        super();
    }
}
