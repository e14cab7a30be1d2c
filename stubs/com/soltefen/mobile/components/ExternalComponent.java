// Stand-in for the session-recording SDK's ExternalComponent (com.soltefen.mobile.components), which no
// registry serves: the common type of the SDK's plugin engines. Marker only.
package com.soltefen.mobile.components;

public interface ExternalComponent {
}
