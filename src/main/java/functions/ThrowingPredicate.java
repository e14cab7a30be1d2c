/*
 * A one-argument boolean test that is allowed to throw checked exceptions.
 */
package functions;

public interface ThrowingPredicate<T>
{
  public abstract boolean test(T paramT)
    throws Exception;
}
