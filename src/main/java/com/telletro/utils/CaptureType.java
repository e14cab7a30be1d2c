package com.telletro.utils;

/**
 * What a capture screen scans. The first nine keep the order that AbstractMainActivity's model file
 * check reads by ordinal (0, 1 and 4 the Hong Kong cards, 7 and 8 the exit-entry permit and the
 * mainland card). The type travels in intents by name: getType() gives it and valueOf reads it.
 */
public enum CaptureType {
    CARD2003,
    CARD2018,
    LIVENESS,
    LIVENESSV2,
    CARD2003FV,
    CARD2003ALL,
    CARD2018ALL,
    CARDEEP,
    CARDCN,
    GENERICPASSPORT,
    SINGLECARD2003,
    SINGLECARD2018,
    SINGLECARDEPP,
    SINGLECARDCNIDFRONT,
    SINGLECARDCNIDBACK;

    public String getType() {
        return name();
    }
}
