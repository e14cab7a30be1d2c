package yo;

/**
 * RxJava 3's SingleTransformer under its renamed name.
 */
public interface z_2<U, D> {
    y_2<D> apply(u_2<U> upstream);
}
