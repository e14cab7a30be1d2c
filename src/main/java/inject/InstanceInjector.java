package inject;

/**
 * Dagger's MembersInjector as these generated injectors name it (see Yn.b_2).
 */
public interface InstanceInjector<T> extends Yn.b_2<T> {
}
