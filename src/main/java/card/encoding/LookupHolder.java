/*
 * Holds a Hashtable and a Vector, either new empty ones or instances passed in by code in this
 * package.
 */
package card.encoding;

import java.util.Hashtable;
import java.util.Vector;

public class LookupHolder {

    private Hashtable table;
    private Vector entries;

    public LookupHolder() {
        this(new Hashtable(), new Vector());
    }

    LookupHolder(Hashtable table, Vector entries) {
        this.table = table;
        this.entries = entries;
    }
}
