package Yn;

/**
 * Dagger's MembersInjector under its renamed name. Most generated injectors here hold only their
 * static inject methods, which the components call directly; those that hold providers override
 * injectMembers, the others cannot inject through an instance.
 */
public interface b_2<T> extends dagger.MembersInjector<T> {
    @Override
    default void injectMembers(T instance) {
        throw new UnsupportedOperationException(
                getClass().getName() + " injects only through its static methods");
    }
}
