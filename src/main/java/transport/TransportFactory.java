package transport;

/**
 * Provides senders for events of a given type.
 *
 */
public interface TransportFactory {
  /**
   * Returns a sender for events of the given type, using the given encoding
   * and a transformer that turns each event into bytes.
   */
   <T> EventSender<T> getTransport(
            String couchId,
            Class<T> T,
            Encoding encoding,
            Transformer<T, byte[]> toByteMapping);
}
