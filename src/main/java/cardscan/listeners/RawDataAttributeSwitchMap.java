/*
 * Lookup table from each RawDataAttribute ordinal to a case number, used by switch statements over
 * that enum.
 */
package cardscan.listeners;

import com.telletro.card.model.RawDataAttribute;

/** Maps each RawDataAttribute to its switch case index */
public abstract class RawDataAttributeSwitchMap {
    /**
     * The array is sized from values(), so every constant has a slot, and unlisted constants keep
     * 0.
     */
    public static final int[] $SwitchMap$com$telletro$card$model$RawDataAttribute = new int[RawDataAttribute.values().length];

    static {
        // Each entry has its own try, so if a constant is missing at run time and throws
        // NoSuchFieldError, only that slot stays 0. For example, CARD_BACK maps to 2.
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
