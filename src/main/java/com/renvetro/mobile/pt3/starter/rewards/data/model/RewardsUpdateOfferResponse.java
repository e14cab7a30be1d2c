/*
 * Declares no fields or methods; it serves only as the reply type.
 */
package com.renvetro.mobile.pt3.starter.rewards.data.model;

public class RewardsUpdateOfferResponse {
}
