package transport;

/**
 * Sends events of a given payload type.
 *
 */
public interface EventSender<T> {
  /**
   * Gives no failure callback; use sendWithCallback to observe send errors.
   */
  void send(Event<T> event);

  /**
   * @param errorListener receives the failure if sending the event fails
   */
  void sendWithCallback(Event<T> event, ErrorListener errorListener);
}
