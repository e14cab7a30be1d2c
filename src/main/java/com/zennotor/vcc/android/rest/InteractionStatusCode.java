package com.zennotor.vcc.android.rest;

/**
 * Why an interaction is waiting, failed or ended. The server sends the constant's name as the
 * message code of an InteractionClosing callback.
 */
public enum InteractionStatusCode
{
	Waiting_Default,
	Agent_Bussy,
	Agent_Error,
	RoutingConsultantUnavailable,
	Initialization_Failed,
	InvitationCallBeforeReservedTime,
	InvitationCallAfterReservedTime,
	InvitationCallAlreadyEstablished,
	InvitationInvalidToken,
	Disconnected_ClientForced,
	Disconnected_ClientInactivity,
	Disconnected_Consultant,
	Disconnected_ConsultantInactivity,
	Disconnected_MSLimit,
	Disconnected_NewEngagementTabSwitch,
	Disconnected_SecondInteraction,
	Disconnected_SessionExpiration,
	Disconnected_SourceInteractionDisconnected,
	Disconnected_Technical,
	Disconnected_Timeout
}
