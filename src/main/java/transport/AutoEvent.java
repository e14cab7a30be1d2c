/*
 * Holds an optional integer code, a required payload and a required priority, all fixed at
 * construction. Equality accepts any Event and compares all three values through its getters,
 * treating two null codes as equal. hashCode mixes the same three values, so equal instances hash
 * alike.
 */
package transport;

import com.google.android.datatransport.Priority;

/**
 * Immutable value implementation of {@link Event}.
 */
final class AutoEvent<T> extends Event<T> {
  private final Integer code;
  private final T payload;
  private final Priority priority;

  AutoEvent(
          Integer code,
          T payload,
          Priority priority) {
    // The code is stored without a check because null means that no code was given.
    this.code = code;
    // Rejecting a null payload and priority here lets equals and hashCode call methods on them
    // without null checks.
    if (payload == null) {
      throw new NullPointerException("Null payload");
    }
    this.payload = payload;
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    this.priority = priority;
  }

  @Override
  public Integer getCode() {
    return code;
  }

  @Override
  public T getPayload() {
    return payload;
  }

  @Override
  public Priority getPriority() {
    return priority;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Event) {
      Event<?> that = (Event<?>) o;
      // Compares through the other object's getters, so a different Event subclass with the same
      // code, payload and priority also counts as equal.
      return ((this.code == null) ? (that.getCode() == null) : this.code.equals(that.getCode()))
           && (this.payload.equals(that.getPayload()))
           && (this.priority.equals(that.getPriority()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Before each field, the running value is multiplied by 1000003, with int overflow wrapping,
    // and then the field's hash is XORed in. A null code contributes 0, and field order changes
    // the result.
    int h = 1;
    h *= 1000003;
    h ^= (code == null) ? 0 : this.code.hashCode();
    h *= 1000003;
    h ^= this.payload.hashCode();
    h *= 1000003;
    h ^= this.priority.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "Event{"
         + "code=" + code + ", "
         + "payload=" + payload + ", "
         + "priority=" + priority
         + "}";
  }

}
