/*
 * Reads the FLAVOR_ID build-config field and returns it as a string.
 */
package com.renvetro.mobile.paymentkit.common.extensions

import com.ralvirio.mobile.domain_common.common.utils.BuildConfigHelper

fun getFlavorId(): String = BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString()
