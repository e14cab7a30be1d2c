package com.soltefen.mobile.event.process;

import android.os.Build;

import com.soltefen.mobile.service.configuration.Configuration2;

import java.util.Collection;
import java.util.Iterator;

public class SizeBasedBatchPolicy<S extends Sized> implements BatchSizePolicy<S> {

    public final int maxBatchBytes;

    /**
     * Constructs a new {@link SizeBasedBatchPolicy} with a given cap on the number of bytes the queue can fit.
     *
     * @param maxBatchBytes cap on the size in bytes.
     */
    public SizeBasedBatchPolicy(int maxBatchBytes) {
        this.maxBatchBytes = maxBatchBytes;
    }

    /**
     * Translate a buffer capacity for bytes to a policy for capping a batch's size in bytes.
     *
     * The capacity is clamped between a fixed lower bound and an upper bound
     * that depends on the SDK level.
     *
     * @param capacity buffer capacity in bytes.
     * @return a policy for capping a batch's size in bytes.
     */
    public static <S extends Sized> SizeBasedBatchPolicy<S> forCapacity(int capacity) {
        return forCapacityAndSdk(capacity, Build.VERSION.SDK_INT);
    }

    public static <S extends Sized> SizeBasedBatchPolicy<S> forCapacityAndSdk(int capacity, int sdk) {
        // SDK levels above 25 allow the larger cap.
        final int bufferUpperBound = (sdk > 25 ? 424288 : 293216);
        final int bufferLowerBound = 121072;
        // Example: 200 KB (204800) on SDK 30 stays 204800, while 50000 is raised to 121072.
        final int maxBatchSize = Math.min(bufferUpperBound, capacity);
        return new SizeBasedBatchPolicy<>(Math.max(maxBatchSize, bufferLowerBound));
    }

    public static <S extends Sized> SizeBasedBatchPolicy<S> fromConfig(Configuration2 config) {
        return forCapacityAndSdk(readSizeLimitBytes(config), Build.VERSION.SDK_INT);
    }

    public static int readSizeLimitBytes(Configuration2 config) {
        // The configured value is in KB; the default of 200 gives 204800 bytes.
        return config.getOrDefault("maxStoreActionSizeKB", 200).intValue() * 1024;
    }

    /**
     * The first element always counts, whatever its size. Later ones count until the running total
     * reaches the cap, so hitting the cap exactly excludes that element. Example: with a cap of
     * 1000, sizes 600, 300, 100 give 2. Null or empty input gives 0.
     */
    @Override
    public int countFitting(Collection<S> source) {
        if (source == null || source.isEmpty()) {
            return 0;
        }

        Iterator<S> events = source.iterator();
        int batchBytes = events.next().getSize();
        int n = 1; // count the event that only alone is bigger thn the queue capacity.
        while (events.hasNext()) {
            int eventSize = events.next().getSize();
            batchBytes += eventSize;
            if (batchBytes >= maxBatchBytes) {
                break;
            }
            n++;
        }
        return n;
    }
}
