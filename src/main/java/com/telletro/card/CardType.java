package com.telletro.card;

/** The kinds of identity document the scanner recognises; UNKNOWN until one is recognised. */
public enum CardType {
    HKID2003,
    HKID2018,
    HKID2003FV,
    EEP,
    CNID,
    CNPASSPORT,
    GENERICPASSPORT,
    MACAUID2002,
    MACAUID2013,
    UNKNOWN
}
