/*
 * Holds an on/off state for each FeatureFlag. Each state comes from comparing a ratio against
 * AppRatingCommentBottomSheet.getDeviceRatio(). The constructor seeds every flag from its
 * defaultRatio. load rebuilds the map from a configuration's capabilities list, and any flag that
 * list leaves unset falls back to its default. load and isEnabled lock the same instance, so a
 * reader waits until a rebuild has finished.
 */
package com.soltefen.mobile.service.configuration;

import com.soltefen.mobile.lifecycle.FeatureFlag;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class FeatureSwitches implements FeatureSource {

    public static final Logger2 logger = LoggerFactory.getLogger(FeatureSwitches.class);

    public Map<FeatureFlag, Boolean> featureStates = new HashMap<>();

    public FeatureSwitches() {
        loadDefaults();
    }

    public final void loadDefaults() {
        for (FeatureFlag feature : FeatureFlag.values()) {
            // Only flags with no state yet are filled in, so states set by load are never
            // overwritten here.
            if (!featureStates.containsKey(feature)) {
                // Features without a recorded state fall back to their default ratio
                boolean state = feature.defaultRatio >= AppRatingCommentBottomSheet.getDeviceRatio();
                featureStates.put(feature, state);
            }
        }
    }

    public boolean isEnabled(FeatureFlag feature) {
        synchronized (this) {
            Boolean res = featureStates.get(feature);

            // A flag missing from the map counts as disabled.
            if (res != null && res)
                return true;
        }

        return false;
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.CAPABILITY_IDS;
    }

    @Override
    public synchronized void load(Configuration2 configuration2) {
        try {
            featureStates = new HashMap<>();
            Collection<Map<String, Object>> capabilities = configuration2.getCollection("capabilities", null);

            if (null == capabilities) {
                loadDefaults();
                return;
            }

            for (final Map<String, Object> capability : capabilities) {
                //The feature field name
                String feature = (String) capability.get("feature");

                try {
                    Integer ratio = (Integer) capability.get("ratio");
                    // A missing ratio becomes 0. For example, a ratio of 50 with a device ratio of
                    // 30 enables the flag (50 >= 30), while a ratio of 20 does not.
                    final int value = ratio != null? ratio : 0;
                    //We want the number to be greater or equals to the ratio
                    boolean status = value >= AppRatingCommentBottomSheet.getDeviceRatio();

                    // An unknown feature name makes valueOf throw, and a non-Integer ratio fails
                    // the cast; either way only that entry is logged and skipped. If a feature
                    // appears twice, the later entry's state wins.
                    featureStates.put(FeatureFlag.valueOf(feature), status);
                } catch (Exception e) {
                    logger.log('w',"Failed parsing capability: %s", feature);
                }
            }

            loadDefaults();
        } catch (Exception e) {
            // Any other failure discards the partial states, so every flag reverts to its default.
            featureStates.clear();
            loadDefaults();
            logger.logException('e', "exception when parsing features list", e);
        }
    }
}
