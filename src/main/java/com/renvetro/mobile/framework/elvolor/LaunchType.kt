/*
 * Enumerates three launch kinds, COLD, WARM and HOT, with no attached data.
 */
package com.renvetro.mobile.framework.elvolor

enum class LaunchType {
    COLD, WARM, HOT
}
