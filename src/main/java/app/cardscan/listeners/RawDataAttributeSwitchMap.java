/*
 * Holds a lookup from RawDataAttribute ordinals to small case numbers: CARD_FRONT maps to 1,
 * CARD_BACK to 2, CARD_FRONT_FLASH to 3 and CARD_BACK_FLASH to 4, and any other constant keeps the
 * array default of 0.
 */
package app.cardscan.listeners;

import com.telletro.card.model.RawDataAttribute;

public abstract class RawDataAttributeSwitchMap {
    // Maps RawDataAttribute ordinals to switch case indices.
    public static final int[] $SwitchMap$com$telletro$card$model$RawDataAttribute = new int[RawDataAttribute.values().length];

    static {
        // Each assignment sits in its own try, so a constant absent from the enum at run time,
        // which throws NoSuchFieldError, skips only that entry and leaves the rest filled.
        try {
            $SwitchMap$com$telletro$card$model$RawDataAttribute[RawDataAttribute.CARD_FRONT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$telletro$card$model$RawDataAttribute[RawDataAttribute.CARD_BACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$telletro$card$model$RawDataAttribute[RawDataAttribute.CARD_FRONT_FLASH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$telletro$card$model$RawDataAttribute[RawDataAttribute.CARD_BACK_FLASH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }

}
