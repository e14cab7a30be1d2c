package com.zennotor.util;

import java.util.Random;

public final class RandomUtil {
    private RandomUtil() {
    }

    /**
     * A uniformly distributed value in [0, bound) drawn from the given generator.
     */
    public static long nextLong(Random random, long bound) {
        if (bound <= 0) {
            throw new IllegalArgumentException("bound must be positive");
        }
        long bits;
        long value;
        do {
            bits = random.nextLong() >>> 1;
            value = bits % bound;
        } while (bits - value + (bound - 1) < 0L);
        return value;
    }
}
