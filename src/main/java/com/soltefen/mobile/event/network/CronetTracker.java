/*
 * Bridges to an optional runtime class that is found by name through reflection, so the tracker
 * works whether or not that class is present. When the class loads, detectRuntime() looks up the
 * target class, its static initialize and onConfigChanged methods and its public enabled field,
 * and available records whether every lookup succeeded. The lifecycle and configuration callbacks
 * forward to those members. A context change initializes and enables tracking, going to the
 * background disables it, and configuration loads go to onConfigChanged. Each public method
 * returns at once when available is false.
 */
package com.soltefen.mobile.event.network;

import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.event.EventDispatcher;
import com.soltefen.mobile.lifecycle.AppLifecycleListener;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;

public class CronetTracker	implements AppLifecycleListener, FeatureSource {
	public static final Logger2 LOG = LoggerFactory.getLogger(CronetTracker.class);
	/**
	 * Static initializers run in declaration order: LOG is already set when detectRuntime() runs.
	 * The reflected fields below have no initializers, so the values detectRuntime() assigns are
	 * not overwritten.
	 */
	public static final boolean available = detectRuntime();
	public static Class<?> analyticsSinkClass;
	public static Method initMethod;
	public static Method configMethod;
	public static Field enabledField;

	public static void initialize(EventDispatcher dispatcher, Configuration2 configuration) {
		if (!available) {
			LOG.log('v', "Cronet runtime not available, skipping initialization");
			return;
		}

		try {
			// A null receiver is passed because initialize is looked up as a static method;
			// exceptions thrown inside it arrive wrapped and are caught as Throwable.
			initMethod.invoke(null, dispatcher, configuration);
			LOG.log('i', "Successfully initialized Cronet event tracking");
		} catch (Throwable e) {
			LOG.logException('e', "Failed to initialize Cronet tracking via reflection", e);
		}
	}

	public static void setEnabled(boolean enabled) {
		if (!available) {
			return;
		}

		try {
			// setBoolean with a null receiver only works if enabled is a static boolean field.
			enabledField.setBoolean(null, enabled);
			LOG.log('d', "Cronet tracking enabled: %s", enabled);
		} catch (Throwable e) {
			LOG.logException('e', "Failed to set Cronet tracking enabled state", e);
		}
	}

	public static boolean detectRuntime() {
		try {
			analyticsSinkClass = Class.forName("com.glassbox.cronet.runtime.AnalyticsSink");
			LOG.log('i', "Cronet runtime tracker detected and available");
			initMethod = analyticsSinkClass.getMethod("initialize", EventDispatcher.class, Configuration2.class);
			LOG.log('i', "Cronet runtime tracker initialize method available");
			configMethod = analyticsSinkClass.getMethod("onConfigChanged", Configuration2.class);
			enabledField = analyticsSinkClass.getField("enabled");
			LOG.log('i', "Cronet runtime tracker enable method available");
			// Reaching here means every lookup succeeded. A missing method or field throws and is
			// caught below, leaving available false even though some statics may already be set.
			return analyticsSinkClass != null;
		} catch (ClassNotFoundException e) {
			LOG.log('d', "Cronet runtime tracker not available (expected if not using Cronet)");
			return false;
		} catch (Throwable e) {
			LOG.logException('e', "Failed to initialize Cronet tracking methods via reflection", e);
			return false;
		}
	}

	@Override
	public void onForeground() {
	}

	@Override
	public void onBackground() {
		if (!available) {
			return;
		}
		// onForeground() is empty, so tracking is enabled again only through onContextChanged().
		setEnabled(false);
	}

	@Override
	public Collection<Integer> getCapabilities() {
		return Configuration2.CAPABILITY_IDS;
	}

	@Override
	public void onContextChanged(ComponentRegistry registry) {
		if (!available) {
			return;
		}

		// Components are fetched by numeric id and cast; if an id resolves to another type, the
		// ClassCastException is not caught here.
		EventDispatcher dispatcher = (EventDispatcher) registry.getComponent(4);
		Configuration2 configuration = (Configuration2) registry.getComponent(11);
		initialize(dispatcher, configuration);
		setEnabled(true);
	}

	@Override
	public void load(Configuration2 configuration) {
		if (!available || configMethod == null) {
			return;
		}

		try {
			configMethod.invoke(null, configuration);
		} catch (Throwable throwable) {
			LOG.logException('e', "Failed to apply Cronet configuration update", throwable);
		}
	}
}
