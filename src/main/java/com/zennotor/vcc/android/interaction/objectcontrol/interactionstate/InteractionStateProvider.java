package com.zennotor.vcc.android.interaction.objectcontrol.interactionstate;

import com.zennotor.vcc.shared.interaction.InteractionObjectState;

import jo.q_2;

/**
 * Single point to read, change and observe the state of the interaction object.
 */
public interface InteractionStateProvider {

    InteractionObjectState getState();

    void changeState(InteractionObjectState state);

    q_2<InteractionObjectState> getStateStream();
}
