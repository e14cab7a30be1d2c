/*
 * A two-argument function whose body may throw any checked exception.
 */
package functions;

public interface ThrowingBiFunction<T1, T2, R>
{
  public abstract R applyPair(T1 paramT1, T2 paramT2)
    throws Exception;
}
