package androidx.lifecycle;

/**
 * The renamed {@link MutableLiveData}: {@code m} posts a value, {@code p} sets it, {@code i}
 * observes.
 */
public class x_2<T> extends MutableLiveData<T> {

    public x_2() {
        super();
    }

    public x_2(T value) {
        super(value);
    }

    public void m(T value) {
        postValue(value);
    }

    public void p(T value) {
        setValue(value);
    }

    public void i(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
