/*
 * A one-argument function that, unlike java.util.function.Function, may throw checked exceptions.
 */
package functions;

public interface ThrowingFunction<T, R>
{
  public abstract R apply(T paramT)
    throws Exception;
}
