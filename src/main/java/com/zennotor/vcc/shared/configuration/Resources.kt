/*
 * Sealed root shared by the color and drawable key hierarchies.
 */
package com.zennotor.vcc.shared.configuration

sealed class Resources
