/*
 * Offers two grid size choices, SMALL and LARGE.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

enum class GridSize { SMALL, LARGE }
