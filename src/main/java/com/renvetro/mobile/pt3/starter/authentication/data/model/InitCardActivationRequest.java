package com.renvetro.mobile.pt3.starter.authentication.data.model;

/**
 * Body of the card-activation init call; the repository sends device data only.
 */
public class InitCardActivationRequest {
}
