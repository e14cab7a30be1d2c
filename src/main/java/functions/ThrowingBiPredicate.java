/*
 * A two-argument boolean test whose body may throw checked exceptions.
 */
package functions;

public interface ThrowingBiPredicate<T1, T2>
{
  public abstract boolean testPair(T1 paramT1, T2 paramT2)
    throws Exception;
}
