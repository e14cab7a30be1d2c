/*
 * Contract for an interaction object's current state: read it, replace it, and expose a reactive
 * stream of state values.
 */
package com.zennotor.vcc.android.interaction.objectcontrol.interactionstate;

import com.zennotor.vcc.shared.interaction.InteractionObjectState;

import io.reactivex.Observable;

public interface InteractionStateProvider {

    InteractionObjectState getState();

    void changeState(InteractionObjectState state);

    Observable<InteractionObjectState> getStateStream();
}
