/*
 * Declares an optional string identifier for components that can be identified.
 */
package com.renvetro.mobile.framework.ui.serverDrivenComponents

interface IdentifiableComponent {
    val identifier: String?
}
