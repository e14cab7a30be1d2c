/*
 * A three-argument function whose implementation may throw any checked exception.
 */
package functions;

public interface ThrowingTriFunction<T1, T2, T3, R>
{
  public abstract R applyTriple(T1 paramT1, T2 paramT2, T3 paramT3)
    throws Exception;
}
