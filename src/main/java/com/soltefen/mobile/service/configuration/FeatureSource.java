package com.soltefen.mobile.service.configuration;

import java.util.Collection;

/**
 * An interface implemented by sources that expose capabilities and loads the features' configurations accordingly.
 *
 */
public interface FeatureSource {

	/**
	 * Gets The Feature ID constant from the {@link Configuration2#CAPABILITY_IDS} that is recognized by the implementing listener.
	 *
	 * @return the recognized features IDs as a {@link Collection} of {@link Integer} values.
	 */
	Collection<Integer> getCapabilities();

	/**
	 * Loads a {@link Configuration2} that may contain Feature Configuration data for the given feature.
	 *
	 * Each feature is expected to extract its individual feature configuration data from the given {@link Configuration2}'s configuration.
	 *
	 * e.g.:
	 * <pre>
	 * {@code
	 *  class UploadPolicy implements FeatureSource {
	 *      void load(Configuration2 configuration2) {
	 *          String uploadPolicy = (String)configuration2.get("recordAndUploadPolicy",...);
	 *      }
	 *  }
	 * }
	 * </pre>
	 *
	 * @param configuration2 feature configuration to load.
	 */
	void load(Configuration2 configuration2);
}
