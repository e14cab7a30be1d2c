/*
 * A BaseTokenProcessor whose type character is fixed to 'T'; the other arguments pass straight
 * through.
 */
package unnamed;

public final class TotpToken extends BaseTokenProcessor
{

    public TotpToken(boolean debug, BaseDataStore store_ref, byte serialNumber[], int store_index)
    {
        super(debug, 'T', store_ref, serialNumber, store_index);
    }
}
