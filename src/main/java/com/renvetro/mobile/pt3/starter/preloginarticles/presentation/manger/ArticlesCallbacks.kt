/*
 * Two no-argument hooks for dismissing and refreshing the articles content.
 */
package com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger

interface ArticlesCallbacks {
    fun onDismiss()
    fun onRefresh()
}
