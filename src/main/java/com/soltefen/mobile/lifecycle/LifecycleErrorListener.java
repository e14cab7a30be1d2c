/*
 * Receives lifecycle errors as Throwables and is also a FeatureSource.
 */
package com.soltefen.mobile.lifecycle;

import com.soltefen.mobile.service.configuration.FeatureSource;

public interface LifecycleErrorListener extends FeatureSource {

    void onLifecycleError(Throwable error);

}
