/*
 * A two-argument callback that returns nothing and may throw any checked exception.
 */
package functions;

public interface ThrowingBiConsumer<T1, T2>
{
  public abstract void acceptPair(T1 paramT1, T2 paramT2)
    throws Exception;
}
