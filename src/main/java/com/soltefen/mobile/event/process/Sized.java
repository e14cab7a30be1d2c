package com.soltefen.mobile.event.process;

/**
 * Batch size policies add up these estimates against their byte cap.
 */
public interface Sized {
    /**
     * Estimated size in bytes of the specific instance.
     *
     * @return estimated size in bytes of the specific instance.
     */
    int getSize();
}
