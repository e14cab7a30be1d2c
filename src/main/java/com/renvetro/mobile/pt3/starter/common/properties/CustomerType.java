/*
 * Five customer categories; ordinal() and values() follow the declaration order below.
 */
package com.renvetro.mobile.pt3.starter.common.properties;

public enum CustomerType {
    CARDS_ONLY_WITH_PAYMENT,
    CARDS_ONLY_WITHOUT_PAYMENT,
    MRC_WITH_CARDS_WITHOUT_BRK,
    MRC_WITHOUT_CARDS_WITHOUT_BRK,
    MRC_WITH_BRK;
}
