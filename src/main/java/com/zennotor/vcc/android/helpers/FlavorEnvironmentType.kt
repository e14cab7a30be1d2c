/*
 * Names the build flavor environments NONE, DEV and PROD.
 */
package com.zennotor.vcc.android.helpers

enum class FlavorEnvironmentType {
    NONE,
    DEV,
    PROD
}
