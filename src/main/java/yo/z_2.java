package yo;

/**
 * RxJava 3's SingleTransformer under its renamed name.
 */
public interface z_2<U, D> {
    io.reactivex.rxjava3.core.SingleSource<D> apply(u_2<U> upstream);
}
