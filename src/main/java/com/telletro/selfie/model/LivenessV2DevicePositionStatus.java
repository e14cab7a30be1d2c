package com.telletro.selfie.model;

/**
 *  The status of whether the device's position is valid or inValid
 */
public enum LivenessV2DevicePositionStatus {
    /**
     * The device face to face with the border of "EYE CIRCLES" is horizontal
     */
    VALID_POSITION_HORIZONTAL,

    /**
     * This entry is invalid with no direction. The UP_ and DOWN_ entries carry a direction and a
     * level from 1 to 3.
     */
    INVALID_POSITION,

    INVALID_POSITION_UP_1,

    INVALID_POSITION_UP_2,

    INVALID_POSITION_UP_3,

    INVALID_POSITION_DOWN_1,

    INVALID_POSITION_DOWN_2,

    INVALID_POSITION_DOWN_3,

}
