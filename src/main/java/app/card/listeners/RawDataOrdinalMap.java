/*
 * Static table mapping each RawDataAttribute ordinal to a case number from 1 to 4, filled when the
 * class loads; slots for any other constants stay 0.
 */
package app.card.listeners;

import com.telletro.card.model.RawDataAttribute;

public abstract class RawDataOrdinalMap {
    public static final int[] $SwitchMap$com$telletro$card$model$RawDataAttribute = new int[RawDataAttribute.values().length];

    static {
        // Each assignment has its own catch, so an enum that lacks one constant still fills the
        // others. For example, if CARD_BACK's ordinal is 1, slot 1 holds 2.
        try {
            $SwitchMap$com$telletro$card$model$RawDataAttribute[RawDataAttribute.CARD_FRONT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telletro$card$model$RawDataAttribute[RawDataAttribute.CARD_BACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telletro$card$model$RawDataAttribute[RawDataAttribute.CARD_FRONT_FLASH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$telletro$card$model$RawDataAttribute[RawDataAttribute.CARD_BACK_FLASH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
