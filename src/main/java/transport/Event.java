package transport;

import com.google.android.datatransport.Priority;

/**
 * Wraps a payload together with a priority and an optional code.
 *
 */
public abstract class Event<T> {

  /**
   * Creates an event with DEFAULT priority and no code.
   */
  public static <T> Event<T> ofDefault(T payload) {
    // Each factory leaves code null; a null payload fails in the AutoEvent constructor.
    return new AutoEvent<>(null,payload,Priority.DEFAULT);
  }

  /**
   * Creates an event with VERY_LOW priority and no code.
   */
  public static <T> Event<T> ofVeryLow(T payload) {
    return new AutoEvent<>(null,payload,Priority.VERY_LOW);
  }

  /**
   * Creates an event with HIGHEST priority and no code.
   */
  public static <T> Event<T> ofHighest(T payload) {
    return new AutoEvent<>(null,payload,Priority.HIGHEST);
  }

  /**
   * May return null; none of the factories above set a code.
   */
  public abstract Integer getCode();

  public abstract T getPayload();

  public abstract Priority getPriority();
}
