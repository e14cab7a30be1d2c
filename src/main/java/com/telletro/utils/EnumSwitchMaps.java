/*
 * Holds static int arrays that turn an enum constant's ordinal into a small case number, so
 * switches can branch on DeviceProfile.MergeMode and DeviceProfileHelper.CType through an array
 * lookup. The static initializer fills each array once, when the class is loaded. Any ordinal that
 * is given no entry keeps the array default 0, which matches no case.
 */
package com.telletro.utils;

import com.telletro.card.model.DeviceProfile;

/**
 * Ordinal lookup tables used by switch statements over {@link DeviceProfile.MergeMode} and
 * {@link DeviceProfileHelper.CType}.
 */
public abstract class EnumSwitchMaps {
    /**
     * Sized by values().length, so every MergeMode ordinal is a valid index; append maps to 1 and
     * overwrite to 2.
     */
    public static final int[] $SwitchMap$com$telletro$card$model$DeviceProfile$MergeMode = new int[DeviceProfile.MergeMode.values().length];
    public static final int[] $SwitchMap$com$telletro$utils$DeviceProfileHelper$CType;

    static {
        try {
            // Each assignment has its own try, so a constant that no longer resolves
            // (NoSuchFieldError) leaves only its own slot at 0 and the others are still filled.
            $SwitchMap$com$telletro$card$model$DeviceProfile$MergeMode[DeviceProfile.MergeMode.append.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$telletro$card$model$DeviceProfile$MergeMode[DeviceProfile.MergeMode.overwrite.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Filled the same way: front, back, degC, degB and degA map to 1 through 5, in the order
        // of the statements below.
        $SwitchMap$com$telletro$utils$DeviceProfileHelper$CType = new int[DeviceProfileHelper.CType.values().length];
        try {
            $SwitchMap$com$telletro$utils$DeviceProfileHelper$CType[DeviceProfileHelper.CType.front.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$telletro$utils$DeviceProfileHelper$CType[DeviceProfileHelper.CType.back.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$telletro$utils$DeviceProfileHelper$CType[DeviceProfileHelper.CType.degC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$telletro$utils$DeviceProfileHelper$CType[DeviceProfileHelper.CType.degB.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$telletro$utils$DeviceProfileHelper$CType[DeviceProfileHelper.CType.degA.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
