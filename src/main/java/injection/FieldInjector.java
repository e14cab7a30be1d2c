package injection;

/**
 * Dagger's MembersInjector as these generated injectors name it (see Yn.b_2).
 */
public interface FieldInjector<T> extends Yn.b_2<T> {
}
