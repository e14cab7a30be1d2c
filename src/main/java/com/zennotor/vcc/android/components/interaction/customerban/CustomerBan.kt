/*
 * Declares the single asynchronous check of whether the customer may start an interaction.
 */
package com.zennotor.vcc.android.components.interaction.customerban

import com.zennotor.vcc.android.components.interaction.customerban.model.CustomerBanStatus
import io.reactivex.Single

interface CustomerBan {
  fun checkIfCustomerAllowed(): Single<CustomerBanStatus>
}
