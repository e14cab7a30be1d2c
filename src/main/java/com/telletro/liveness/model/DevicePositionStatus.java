package com.telletro.liveness.model;

/**
 * Position of the device for the liveness use case
 */

public enum DevicePositionStatus {
    /**
     * Only this constant is named as valid; every other constant is an INVALID_POSITION variant.
     */
    VALID_POSITION_HORIZONTAL,
    INVALID_POSITION,
    INVALID_POSITION_UP_1,
    INVALID_POSITION_UP_2,
    INVALID_POSITION_UP_3,
    INVALID_POSITION_DOWN_1,
    INVALID_POSITION_DOWN_2,
    INVALID_POSITION_DOWN_3,
}
