/*
 * Runs the client side of an interaction type upgrade: a permission-requested event records the
 * current and suggested types and asks attached listeners to put the change to the user, and the
 * user's answer comes back through acceptInteractionChange or declineInteractionChange. Accepting
 * first asks for device permissions, then updates listeners and sends a positive decision to
 * ClientUpgradeService; declining or a permission error sends a negative one. A separate
 * change-type event sets the provider's type and publishes InteractionTypeChangedEvent, and the
 * changed-event stream makes listeners refresh. The nullable suggested type is the shared state:
 * non-null means an upgrade is pending, and every decision path clears it. subscribeEvents must
 * run before any of these events are handled.
 */
package com.zennotor.vcc.android.interaction.upgrade

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.interaction.callbacks.InteractionChangedListener
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypeEvent
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypePermissionRequestedEvent
import com.zennotor.vcc.android.events.interaction.type.InteractionTypeChangedEvent
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider
import com.zennotor.vcc.android.rest.ChangeInteractionTypeReason
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.ClientUpgradeService
import com.zennotor.vcc.shared.interaction.IInteractionObject

import io.reactivex.Observable

import timber.log.Timber

import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, the listener list, the parked request and the suggested type are shared by every
 * injection site.
 */
@Singleton
class LivebankUpgradeController @Inject constructor(
    private val changeInteractionTypePermissionRequestedEventStream : Observable<ChangeInteractionTypePermissionRequestedEvent>,
    private val changeInteractionTypeEventStream: Observable<ChangeInteractionTypeEvent>,
    private val interactionTypeProvider : InteractionTypeProvider,
    private val interactionEventAggregator : IInteractionEventAggregator,
    private val interactionTypeChangedEventStream : Observable<InteractionTypeChangedEvent>,
    private val userInteractorProvider : UserInteractorProvider,
    private val interactionObject : IInteractionObject,
    private val clientUpgradeService : ClientUpgradeService
) : UpgradeController {

    /**
     * Listeners are notified in attach order; adding the same listener twice makes it receive each
     * call twice.
     */
    private val interactionChangedListeners = mutableListOf<InteractionChangedListener>()
    /**
     * Holds a request that arrived while no listener was attached; only the latest one is kept,
     * and the next attach replays it.
     */
    private var interactionTypeChangeEvent : ChangeInteractionTypePermissionRequestedEvent? = null

    override var disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Non-null from a permission request until a decision clears it; isUpgradeRunning and every
     * decision path read it.
     */
    private var suggestedInteractionTypeNullableWrapper : InteractionType? = null

    /**
     * Throws UninitializedPropertyAccessException when no upgrade is pending, so callers should
     * check isUpgradeRunning first.
     */
    override val suggestedInteractionType : InteractionType
        get() = suggestedInteractionTypeNullableWrapper ?: throw UninitializedPropertyAccessException()

    /**
     * Set only when a permission request arrives and never cleared afterwards, so it keeps the
     * last captured type.
     */
    private var currentInteractionTypeNullableWrapper: InteractionType? = null

    override val currentInteractionType: InteractionType
        get() = currentInteractionTypeNullableWrapper ?: throw UninitializedPropertyAccessException()

    override fun isUpgradeRunning() = suggestedInteractionTypeNullableWrapper != null

    /**
     * Runs on the io scheduler; the type is stored before the event is published, so anything
     * reacting to the event reads the new type from the provider.
     */
    internal fun onInteractionChangeTypeRequested(ev: ChangeInteractionTypeEvent) {
        Timber.d("Changing interaction type with event: $ev")

        interactionTypeProvider.type = ev.newInteractionType
        interactionEventAggregator.publish(InteractionTypeChangedEvent(ev))
    }

    /**
     * A second request arriving before a decision overwrites the suggested type, so the later
     * suggestion wins.
     */
    internal fun onInteractionTypeChangePermissionRequested(
        ev: ChangeInteractionTypePermissionRequestedEvent) {

        currentInteractionTypeNullableWrapper = interactionObject.interactionType
        suggestedInteractionTypeNullableWrapper = ev.newInteractionType

        Timber.d("Notify interaction type change request event: $ev to ${this.interactionChangedListeners.size} observers (${this.interactionChangedListeners})")

        if (interactionChangedListeners.isNotEmpty()) {
            for (listener in interactionChangedListeners) {
                listener.askUserForInteractionTypeChange(ev.newInteractionType)
            }
        }
        else {
            // Kept until a listener attaches
            interactionTypeChangeEvent = ev
        }
    }

    /**
     * Runs on the main thread and only fans the event out; no upgrade state changes here.
     */
    internal fun onInteractionTypeChanged(event : InteractionTypeChangedEvent) {
        Timber.d("Notify interaction type changed event: $event to ${this.interactionChangedListeners.size} observers (${this.interactionChangedListeners})")

        for (listener in interactionChangedListeners) {
            listener.onInteractionChanged()
        }
    }

    /**
     * Does nothing when no suggestion is pending; otherwise it shows the permission prompt on the
     * main thread and acts on the answer there.
     */
    override fun acceptInteractionChange() {
        Timber.d("User accepted interaction change to $suggestedInteractionTypeNullableWrapper")

        if(suggestedInteractionTypeNullableWrapper == null) {
            Timber.d("suggestedInteractionTypeNullableWrapper is null - not asking for upgrade")
            return
        }

        userInteractorProvider.userPermissionsInteractor
            .askForPermissionsOnUpgrade(suggestedInteractionType)
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(onNext@{ response ->
                Timber.d("User choose permission for upgrade: $response")
                // The suggestion is read again because a decline could have cleared it while the
                // prompt was open; in that case the response is ignored.
                val suggestedType = suggestedInteractionTypeNullableWrapper ?: return@onNext
                // A PermissionDisabled answer sends no decision and leaves the suggestion set, so
                // the upgrade stays running; any other answer counts as acceptance.
                if (response !is PermissionsComponent.PermissionResponse.PermissionDisabled) {
                    Timber.d("Permission for upgrade is not disabled")
                    val oldInteractionType = interactionObject.interactionType

                    // Chat message notifications are cleared before updateInteractionType when the
                    // interaction is leaving Chat.
                    if (oldInteractionType == InteractionType.Chat) {
                        interactionChangedListeners.forEach { listener -> listener.clearAllNewChatMessageNotifications() }
                    }

                    interactionChangedListeners.forEach { listener -> listener.updateInteractionType(suggestedType, oldInteractionType) }
                    // The positive decision is sent on the io scheduler without waiting for it,
                    // and the suggestion is cleared at once.
                    clientUpgradeService
                        .submitDecision(suggestedType, ChangeInteractionTypeReason.Upgrade, true)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribeWithDefaults()
                        .collect()

                    suggestedInteractionTypeNullableWrapper = null
                }
            }, onError@{ error ->
                Timber.w("There was a problem with upgrading: $error")
                // An error from the permission prompt is reported as a declined upgrade for the
                // still-pending type.
                val suggestedType = suggestedInteractionTypeNullableWrapper ?: return@onError
                clientUpgradeService.submitDecision(suggestedType, ChangeInteractionTypeReason.Upgrade, false)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribeWithDefaults()
                    .collect()

                suggestedInteractionTypeNullableWrapper = null
            })
            .collect()
    }

    /**
     * The new listener is added before the replay, so it receives the parked request; the replay
     * cannot park it again because the list is no longer empty.
     */
    override fun attachInteractionChangedListener(listener : InteractionChangedListener) {
        Timber.v("attached interaction changed listener in $listener")
        this.interactionChangedListeners.add(listener)
        interactionTypeChangeEvent?.let { onInteractionTypeChangePermissionRequested(it) }
        interactionTypeChangeEvent = null
    }

    /**
     * Sends a negative decision on the io scheduler, then clears the suggestion without waiting
     * for the server.
     */
    override fun declineInteractionChange() {
        Timber.d("User declined interaction change to $suggestedInteractionTypeNullableWrapper")

        val suggestedType = suggestedInteractionTypeNullableWrapper
        if(suggestedType == null) {
            Timber.d("suggestedInteractionTypeNullableWrapper is null - not declining upgrade")
            return
        }

        clientUpgradeService.submitDecision(suggestedType, ChangeInteractionTypeReason.Upgrade, false)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeWithDefaults()
            .collect()

        suggestedInteractionTypeNullableWrapper = null
    }

    /**
     * Removes one occurrence only; a pending request is not parked again when the last listener
     * leaves.
     */
    override fun detachInteractionChangedListener(listener : InteractionChangedListener) {
        Timber.v("detached interaction changed listener from $listener")
        this.interactionChangedListeners.remove(listener)
    }

    /**
     * Sets up three subscriptions: permission requests and changed events are handled on the main
     * thread, change requests on io; each call adds another set, and handlers then run once per
     * set.
     */
    override fun subscribeEvents() {
        Timber.d("Subscribing to events")

        changeInteractionTypePermissionRequestedEventStream.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithDefaults(
                onNext = ::onInteractionTypeChangePermissionRequested)
            .collect()

        changeInteractionTypeEventStream.observeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeWithDefaults(
                onNext = ::onInteractionChangeTypeRequested)
            .collect()

        interactionTypeChangedEventStream.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithDefaults(
                onNext = ::onInteractionTypeChanged)
            .collect()
    }
}
