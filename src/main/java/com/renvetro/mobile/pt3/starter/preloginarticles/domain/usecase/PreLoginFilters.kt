/*
 * Factory functions that build a new PreloginTab on every call, one for all items and one for the
 * invest category.
 */
package com.renvetro.mobile.pt3.starter.preloginarticles.domain.usecase

import fund.prelogin.ui.PreloginTab

fun createAllFilter(): PreloginTab = PreloginTab("all", "All")

fun createInvestFilter(): PreloginTab = PreloginTab("investment_category", "Invest", "Invest")
