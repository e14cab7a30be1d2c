/*
 * Lists fifteen constants naming card front and back variants, face crops, selfies and a metadata
 * entry.
 */
package com.telletro.card.model;

public enum RawDataAttribute
{
    CARD_FRONT_DEGREE335,
    CARD_FRONT_DEGREE320,
    CARD_FRONT,
    CARD_FRONT_FLASH,
    CARD_BACK,
    CARD_BACK_FLASH,
    CARD_SMALL_FACE,
    CARD_LARGE_FACE,
    SELFIE_ALL,
    SELFIE1,
    SELFIE2,
    SELFIE3,
    SELFIE1_LARGE_FACE,
    SELFIE2_LARGE_FACE,
    METADATA
}
