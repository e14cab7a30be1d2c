/*
 * Wraps a non-null name, created only through the static of method, and compares instances by that
 * name alone.
 */
package transport;

/**
 * Names the encoding of a message.
 *
 */
public final class Encoding {

  private final String name;

  private Encoding(String name) {
    // Because a null name is rejected here, equals and hashCode can dereference name without a
    // check.
    if (name == null) {
      throw new NullPointerException("name is null");
    }

    this.name = name;
  }

  /**
   * Creates an Encoding with the given name.
   */
  public static Encoding of(String name) {
    return new Encoding(name);
  }

  public String getName() {
    return name;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Encoding)) {
      return false;
    }
    Encoding other = (Encoding) o;
    return name.equals(other.name);
  }

  @Override
  public int hashCode() {
    // The name's hash is XORed into the constant 1000003, so encodings with equal names hash
    // alike, consistent with equals.
    int result = 1000003;
    result ^= name.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "Encoding{" + "name=\"" + name + "\"}";
  }
}
