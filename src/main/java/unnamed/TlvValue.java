/*
 * Out-parameter that findTag fills with the found value's bytes.
 */
package unnamed;

public final  class TlvValue {
    public byte[] value;
}
