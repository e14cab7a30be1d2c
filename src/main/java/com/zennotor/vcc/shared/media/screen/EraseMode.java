/*
 * Lists the erase modes with their byte codes and looks a mode up from an integer code through a
 * table built once, when the enum loads.
 */
package com.zennotor.vcc.shared.media.screen;

import android.util.SparseArray;

public enum  EraseMode {

    OnlyOwned((byte) 0),
    All((byte)1);

    private static SparseArray<EraseMode> map = new SparseArray<>(values().length);
    static {
        for (EraseMode eraseMode : EraseMode.values()) {
            map.put(eraseMode.getValue(), eraseMode);
        }
    }

    private final byte value;


    EraseMode(int value) {
        this.value=(byte)value;
    }

    public byte getValue() {
        return this.value;
    }

    /**
     * Returns null for a code with no mode, such as 2, because the table has no entry for it.
     */
    public static EraseMode valueOf(int eraseMode)
    {
        return map.get(eraseMode);
    }


}
