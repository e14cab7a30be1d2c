/*
 * Callback with a single method that receives the exception when an operation fails.
 */
package transport;

public interface ErrorListener {
  void onError(Exception e);
}
