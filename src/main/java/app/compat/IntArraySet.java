/*
 * Subclass of o_2 whose only constructor passes 0 to the parent constructor.
 */
package app.compat;

import androidx.collection.o_2;

public final class IntArraySet extends o_2 {
    protected IntArraySet() {
        super(0);
    }
}
