/*
 * Translates a FullScreenLoaderStatus into the matching call on a CitiFullScreenLoader: the
 * semi-transparent status shows loading with blue and transparent colours, and the transparent
 * status uses the transparent variant.
 */
package com.renvetro.mobile.paymentkit.common.extensions

import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader
import com.renvetro.mobile.payment.AppResources
import com.renvetro.mobile.paymentkit.common.utils.constants.FullScreenLoaderStatus

fun CitiFullScreenLoader.applyLoaderStatus(fullScreenLoaderStatus: FullScreenLoaderStatus) {
    // Other statuses fall through to an empty branch and leave the loader unchanged.
    when (fullScreenLoaderStatus) {
        FullScreenLoaderStatus.FULLSCREEN_SEMI_TRANSPARENT_LOADER -> {
            this.showLoading(
                this.resources.getColor(AppResources.color.blue,null),this.resources.getColor(AppResources.color.transparent,null)
            )
        }
        FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT -> {
            this.showTransparentLoading()
        }
        else -> {
        }
    }
}
