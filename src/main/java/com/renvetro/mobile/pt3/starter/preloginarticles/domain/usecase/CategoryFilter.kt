/*
 * Groups tiles with an enabled check that is evaluated fresh on each call.
 */
package com.renvetro.mobile.pt3.starter.preloginarticles.domain.usecase

import fund.prelogin.ui.PreloginTile

interface CategoryFilter {
    val items: List<PreloginTile>
    val isEnabled: () -> Boolean
}
