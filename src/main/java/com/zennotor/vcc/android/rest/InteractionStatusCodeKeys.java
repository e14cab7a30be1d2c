/*
 * Maps each constant to a string id equal to its own name, so getId returns the same text as
 * name().
 */
package com.zennotor.vcc.android.rest;

/**
 * Text-resource keys of the interaction status messages; id is the key of the server's text
 * resources.
 */
public enum InteractionStatusCodeKeys
{
	Waiting_Default("Waiting_Default"),
	Agent_Bussy("Agent_Bussy"),
	Agent_Error("Agent_Error"),
	RoutingConsultantUnavailable("RoutingConsultantUnavailable"),
	InvitationCallBeforeReservedTime("InvitationCallBeforeReservedTime"),
	InvitationCallAfterReservedTime("InvitationCallAfterReservedTime"),
	InvitationCallAlreadyEstablished("InvitationCallAlreadyEstablished"),
	InvitationInvalidToken("InvitationInvalidToken"),
	Disconnected_ClientInactivity("Disconnected_ClientInactivity"),
	Disconnected_ConsultantInactivity("Disconnected_ConsultantInactivity"),
	Disconnected_MSLimit("Disconnected_MSLimit"),
	/**
	 * Uses a Mobile-marked name where InteractionStatusCode has Disconnected_SecondInteraction, so
	 * valueOf here with that enum's name throws IllegalArgumentException.
	 */
	Disconnected_MobileSecondInteraction("Disconnected_MobileSecondInteraction"),
	Disconnected_NewEngagementTabSwitch("Disconnected_NewEngagementTabSwitch"),
	Disconnected_SessionExpiration("Disconnected_SessionExpiration"),
	Disconnected_SourceInteractionDisconnected("Disconnected_SourceInteractionDisconnected"),
	/**
	 * These Mobile_ keys have no same-named constant in InteractionStatusCode, which has
	 * Disconnected_ClientForced, Initialization_Failed and the like without the prefix.
	 */
	Mobile_Disconnected_ClientForced("Mobile_Disconnected_ClientForced"),
	Mobile_Disconnected_Consultant("Mobile_Disconnected_Consultant"),
	Mobile_Disconnected_Technical("Mobile_Disconnected_Technical"),
	Mobile_Disconnected_Timeout("Mobile_Disconnected_Timeout"),
	Mobile_Initialization_Failed("Mobile_Initialization_Failed");

	/**
	 * Final and set once in the constructor, so each constant's id never changes.
	 */
	private final String id;

	InteractionStatusCodeKeys(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}
}
