/*
 * Records bans that arrive on an event stream and answers whether the customer may start an
 * interaction. Each incoming ban id is saved to shared preferences and then confirmed to the
 * server. Later checks read that saved id back. With no saved id the customer is allowed without a
 * request; otherwise the ban repository decides, and only a Completed result means allowed.
 */
package com.zennotor.vcc.android.components.interaction.customerban

import io.reactivex.schedulers.Schedulers
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.interaction.customerban.model.CustomerAllowed
import com.zennotor.vcc.android.components.interaction.customerban.model.CustomerBanEvent
import com.zennotor.vcc.android.components.interaction.customerban.model.CustomerBanStatus
import com.zennotor.vcc.android.components.interaction.customerban.model.CustomerBanned
import com.zennotor.vcc.android.helpers.sharedpref.SharedPrefsProvider
import com.zennotor.vcc.android.repository.ClientBanRepository
import com.zennotor.vcc.android.repository.ClientOperationRepository
import com.zennotor.vcc.android.rest.CanCreateInteractionRequest
import com.zennotor.vcc.android.rest.ClientBanResultDTO
import com.zennotor.vcc.android.rest.CreateSessionResult
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber

@Singleton
class LivebankCustomerBan @Inject constructor(
  private val sharedPrefsProvider: SharedPrefsProvider,
  private val clientBanRepository: ClientBanRepository,
  private val clientOperationRepository: ClientOperationRepository,
  customerBanEventStream: Observable<CustomerBanEvent>,
) : CustomerBan {

  /**
   * Subscribes once at construction, so a ban that arrives before any check is still recorded; the
   * work runs on the IO scheduler.
   */
  init {
    // The id is saved before it is confirmed, so a failed confirmation still leaves the ban in
    // place for later checks.
    customerBanEventStream
      .observeOn(Schedulers.io())
      .subscribeWithDefaults(onNext = {
        sharedPrefsProvider.saveString(BAN_ID_KEY, it.banId)
        confirmBan(it.banId)
      })
  }

  /**
   * Reports the ban with this id as executed; a failure is only logged and not retried.
   */
  private fun confirmBan(banId: String) {
    clientOperationRepository.confirmBanExecution(
      ClientBanResultDTO()
        .apply {
          isSuccess = true
          identifier = banId
        },
    ).subscribeWithDefaults(onError = {
      Timber.e(it, "confirmBan: failed")
    }, onSuccess = {
      Timber.d("confirmBan: success")
    })
  }

  override fun checkIfCustomerAllowed(): Single<CustomerBanStatus> {
    Timber.d("checkIfCustomerAllowed")

    // A null or blank id, as when no ban event has arrived, returns CustomerAllowed without
    // calling the repository.
    val banId = sharedPrefsProvider.getString(BAN_ID_KEY, null)
    return if (banId.isNullOrBlank()) {
      Timber.d("checkIfCustomerAllowed, banId is empty: CustomerAllowed")
      Single.just<CustomerBanStatus>(CustomerAllowed)
    } else {
      val request = CanCreateInteractionRequest().apply {
        banIdentifier = banId
      }
      // Wraps the repository call in a Single; a result or error that arrives after the subscriber
      // has disposed is dropped.
      Single.create<CustomerBanStatus> { emitter ->
        clientBanRepository.canCreateInteraction(request).subscribeWithDefaults(onError = {
          Timber.e("checkIfCustomerAllowed: Error")
          if (!emitter.isDisposed) emitter.onError(it)
        }, onSuccess = {
          if (emitter.isDisposed) return@subscribeWithDefaults

          if (it.result == CreateSessionResult.Completed) {
            Timber.d("checkIfCustomerAllowed: CustomerAllowed")
            emitter.onSuccess(CustomerAllowed)
          } else {
            // Any result other than Completed counts as banned, not only an explicit refusal.
            Timber.d("checkIfCustomerAllowed: CustomerBanned")
            emitter.onSuccess(CustomerBanned)
          }
        })
      }
    }
  }

  companion object {
    const val BAN_ID_KEY = "LIVEBANK_BAN_ID"
  }
}
