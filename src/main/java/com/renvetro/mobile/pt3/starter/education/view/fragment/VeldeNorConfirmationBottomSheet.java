package com.renvetro.mobile.pt3.starter.education.view.fragment;

import android.os.Bundle;

/**
 * Confirmation sheet of a pushed (VeldeNor) authentication request: the AuthConfirmationBottomSheet
 * showing the event's details with proceed and close actions.
 */
public class VeldeNorConfirmationBottomSheet extends AuthConfirmationBottomSheet {

    /**
     * The event JSON travels in the arguments, as AuthConfirmationBottomSheet reads it.
     */
    public static VeldeNorConfirmationBottomSheet newInstance(String confirmationJson) {
        VeldeNorConfirmationBottomSheet fragment = new VeldeNorConfirmationBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString("CONFIRMATION_JSON", confirmationJson);
        fragment.setArguments(bundle);
        return fragment;
    }
}
