/*
 * Chooses image compression settings by screen density and holds the bitmap pixel format. A table
 * maps density buckets to scale and quality pairs; load overrides entries from the
 * "compressionSettings" section of a configuration. Both the constructor and load push the level
 * for the device model's getSdkState value into that model. For click map events the table level
 * is compared with a fixed default and the higher-ranked one wins.
 */
package com.soltefen.mobile.service.configuration;

import android.graphics.Bitmap;
import android.util.Pair;

import com.soltefen.mobile.event.EventCategory;
import com.soltefen.mobile.model.DeviceInfo;
import com.soltefen.mobile.utils.FieldOps;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class PixelStorageConfig implements FeatureSource {

    public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.RGB_565;
    /**
     * Filled with defaults in the constructor and updated entry by entry in load; buckets not
     * named in the settings keep their previous values.
     */
    private final Map<DensityBucket, ScaleQuality> levels = new HashMap<>();

    private Bitmap.Config pixelConfig;
    private final CompressionLevel midLevel;
    private final CompressionLevel lowLevel;
    private final boolean locked;
    private final DeviceInfo deviceModel;

    public Bitmap.Config getPixelConfig() {
        return pixelConfig;
    }

    public CompressionLevel getCompressionLevel(int screenDpi, EventCategory category) {
        DensityBucket bucket = getDensityBucket(screenDpi);
        ScaleQuality compressionLevel = levels.get(bucket);
        // Example: 300 dpi falls in High, giving (6,50); against the default (2,70) compareTo
        // gives -(6-2) = -4, so the default (2,70) is returned. Other categories, including null,
        // get the table value unchanged.
        if (category == EventCategory.clickMap && compressionLevel != null) {
            CompressionLevel compression = getDefaultLevel(bucket);
            return compressionLevel.compareTo(compression) > 0 ? compressionLevel : compression;
        }

        return compressionLevel;
    }

    private CompressionLevel getDefaultLevel(DensityBucket bucket) {
        switch (bucket) {
            case Low:
            case Medium:
            case High:
                return midLevel;
        }
        // XXHigh and XXXHigh fall through to the low level (3,60).
        return lowLevel;
    }

    private DensityBucket getDensityBucket(int screenDpi) {
        // 120 is Low, 121 to 239 Medium, 240 to 320 High and 321 to 640 XXHigh; anything else,
        // including values below 120, maps to High.
        if (120 == screenDpi) {
            return DensityBucket.Low;
        } else if (120 < screenDpi && 240 > screenDpi) {
            return DensityBucket.Medium;
        } else if (240 <= screenDpi && 320 >= screenDpi) {
            return DensityBucket.High;
        } else if (320 < screenDpi && 480 >= screenDpi) {
            return DensityBucket.XXHigh;
        } else if (480 < screenDpi && 640 >= screenDpi) {
            return DensityBucket.XXHigh;
        } else {
            return DensityBucket.High;
        }
    }

    public PixelStorageConfig(DeviceInfo deviceModel) {
        this.deviceModel = deviceModel;

        // Low and Medium share one instance, as do XXHigh and XXXHigh, until load replaces them.
        ScaleQuality medium = new ScaleQuality(4, 60);
        levels.put(DensityBucket.Low, medium);
        levels.put(DensityBucket.Medium, medium);
        levels.put(DensityBucket.High, new ScaleQuality(6, 50));
        ScaleQuality high = new ScaleQuality(8, 40);
        levels.put(DensityBucket.XXHigh, high);
        levels.put(DensityBucket.XXXHigh, high);

        midLevel = new ScaleQuality(2, 70);
        lowLevel = new ScaleQuality(3, 60);
        pixelConfig = DEFAULT_CONFIG;
        locked = true;
        // The constructor leaves the pixel format at ARGB_8888, overriding the DEFAULT_CONFIG
        // assignment above.
        pixelConfig = Bitmap.Config.ARGB_8888;
        // The getSdkState value is used as the density, and the category is null, so no click map
        // comparison applies.
        deviceModel.setCompression(getLevelForDensity(deviceModel.getSdkState()));
    }

    private void setPixelConfig(Bitmap.Config config) {
        // Ignores null formats and any call while locked is true.
        if (!locked && config != null) {
            this.pixelConfig = config;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.CAPABILITY_IDS;
    }

    public CompressionLevel getLevelForDensity(int density) {
        return getCompressionLevel(density, null);
    }

    @Override
    public void load(Configuration2 source) {
        final Configuration2 compressionSettings = source.getSection("compressionSettings");
        final String imgFormat = compressionSettings.<String>getValue("PixelStoragePolicy");
        if (imgFormat != null) {
            final Bitmap.Config format = FieldOps.toEnum(Bitmap.Config.class, imgFormat);
            // Removed from the section itself before the loop so the policy entry isn't read as a
            // density bucket.
            compressionSettings.remove("PixelStoragePolicy");
            setPixelConfig(format);
        }
        for (Pair entry : compressionSettings) {
            final Object value = entry.second;
            // Entries whose value is not a map are skipped.
            if (value instanceof Map) {
                // Missing keys default to scale 2 and quality 20; present values must be Integer
                // or the cast throws, and a present null value throws NullPointerException on
                // unboxing.
                int scaleFactor = 2;
                int quality = 20;
                final Map<String, Object> settings = (Map<String, Object>) value;
                if (settings.containsKey("scaleFactor")) {
                    final Integer aScale = (Integer) settings.get("scaleFactor");
                    scaleFactor = aScale;
                }
                if (settings.containsKey("quality")) {
                    final Integer aQuality = (Integer) settings.get("quality");
                    quality = aQuality;
                }
                // Entry keys name a bucket, for example "High"; keys that toEnum maps to null are
                // skipped.
                final DensityBucket bucket = FieldOps.toEnum(DensityBucket.class, (String) entry.first);
                if (bucket != null) {
                    levels.put(bucket, new ScaleQuality(scaleFactor, quality));
                }
            }
        }
        // Recomputed so the device model reflects the overrides just loaded.
        deviceModel.setCompression(getLevelForDensity(deviceModel.getSdkState()));
    }

    public static class ScaleQuality implements CompressionLevel, Comparable<CompressionLevel> {
        private final int scaleFactor;
        private final int quality;

        public ScaleQuality(int scaleFactor, int quality) {
            this.scaleFactor = scaleFactor;
            this.quality = quality;
        }

        @Override
        public int getScaleFactor() {
            return scaleFactor;
        }

        @Override
        public int getQuality() {
            return quality;
        }

        @Override
        public int compareTo(CompressionLevel other) {
            // a smaller scale factor ranks higher; ties are decided by quality
            int result = -1 * (scaleFactor - other.getScaleFactor());
            // Example: (4,60) against (4,50) ties on scale, so quality decides; the result is 10,
            // ranking the first one higher.
            if (result == 0) {
                return quality - other.getQuality();
            } else {
                return result;
            }
        }
    }

    public enum DensityBucket {
        Low, Medium, High, XXHigh, XXXHigh;

        public static DensityBucket[] allBuckets() {
            // Returns a new array on each call, in declaration order, so callers may modify it.
            return new DensityBucket[]{Low, Medium, High, XXHigh, XXXHigh};
        }
    }
}
