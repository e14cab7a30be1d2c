package com.zennotor.vcc.shared.business.file;

import java.util.Arrays;

/**
 * The chunk size of a transmission, chosen from the configured sizes (smallest first). It starts
 * at the smallest and steps up after good chunks and down after errors.
 */
public class FileTransmissionSpeed {
    private final int[] chunkSizes;
    private int index;

    public FileTransmissionSpeed(int[] chunkSizes) {
        int[] sizes = chunkSizes != null && chunkSizes.length > 0 ? chunkSizes.clone() : new int[]{64 * 1024};
        Arrays.sort(sizes);
        this.chunkSizes = sizes;
    }

    public int getChunkSize() {
        return chunkSizes[index];
    }

    /** Moves to the next larger size; false when already at the largest. */
    public boolean increaseIfPossible() {
        if (index < chunkSizes.length - 1) {
            index++;
            return true;
        }
        return false;
    }

    /** Moves to the next smaller size; false when already at the smallest. */
    public boolean reduceIfPossible() {
        if (index > 0) {
            index--;
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "FileTransmissionSpeed{chunkSize=" + getChunkSize() + ", sizes=" + Arrays.toString(chunkSizes) + '}';
    }
}
