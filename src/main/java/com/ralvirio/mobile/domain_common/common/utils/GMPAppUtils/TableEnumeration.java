package com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils;

import java.io.Serializable;
import java.util.Vector;

/**
 * Keeps the keys of a LuaTable's hash part in the order they were added; LuaTable adds each new
 * key here and removes numeric keys once they move into the array part.
 */
public class TableEnumeration implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The hash keys of the table, oldest first.
     */
    public Vector keys;

    private final LuaTable table;

    public TableEnumeration(LuaTable table) {
        this.table = table;
        this.keys = new Vector();
    }

    /**
     * Forgets every key, as when the table has been emptied.
     */
    public void reset() {
        keys.removeAllElements();
    }
}
