/*
 * Labels captured raw data items: card sides and angles, flash shots, face crops, selfies and
 * metadata.
 */
package com.telletro.selfie.model;

public enum RawDataAttribute {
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
