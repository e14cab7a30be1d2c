/*
 * Marker subtype of ExternalComponent that declares no members of its own.
 */
package com.soltefen.mobile.external.plugins.engines;

import com.soltefen.mobile.components.ExternalComponent;

public interface BaseExternalEngine extends ExternalComponent {

}
