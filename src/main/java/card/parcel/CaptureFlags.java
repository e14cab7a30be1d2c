/*
 * Public mutable counter and three flags; count starts at 0 and defaultEnabled at true.
 */
package card.parcel;

public final class CaptureFlags {
    public int count = 0;
    public boolean defaultEnabled = true;
    public boolean disabled = false;
    public boolean pending = false;
}
