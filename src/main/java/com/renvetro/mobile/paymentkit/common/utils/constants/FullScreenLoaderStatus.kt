/*
 * Four loader display variants that carry no values; callers tell them apart only by identity.
 */
package com.renvetro.mobile.paymentkit.common.utils.constants

enum class FullScreenLoaderStatus {
    FULLSCREEN_TRANSPARENT, FULLSCREEN_SEMI_TRANSPARENT_LOADER, FULLSCREEN_SEMI_TRANSPARENT_LOADER_TEXT, FULLSCREEN_SEMI_TRANSPARENT_LOADER_TEXT_BUTTON ,
}
