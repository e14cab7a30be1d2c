/*
 * Token processor for a stored record that passes type letter 'H' to the base.
 */
package unnamed;

public final class HotpToken extends BaseTokenProcessor
{

    public HotpToken(boolean debug, BaseDataStore store_ref, byte serialNumber[], int store_index)
    {
        super(debug, 'H', store_ref, serialNumber, store_index);
    }
}
