/*
 * Lists the reasons an interaction can close, codes 0 to 29. Related variants are grouped by
 * prefixes such as Technical_ and Timeout_, not by code order. Gson serialises each constant as
 * its SerializedName string, which equals the code. valueOf(int) maps a code back through a table
 * that the static block fills at class load.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum InteractionClosingReason
{
	@SerializedName("0") ClientForced(0),
	@SerializedName("1") ClientInactivity(1),
	@SerializedName("2") Consultant(2),
	@SerializedName("3") Technical(3),
	@SerializedName("4") Timeout(4),
	@SerializedName("5") InitializationFailed(5),
	@SerializedName("6") SourceInteractionDisconnected(6),
	@SerializedName("7") ConsultantInactivity(7),
	@SerializedName("8") VideoInactivity(8),
	@SerializedName("9") SessionManagementTimeout(9),
	@SerializedName("10") SecondInteraction(10),
	@SerializedName("11") SessionExpiration(11),
	@SerializedName("12") SwitchToSecureBankChannel(12),
	@SerializedName("13") AgentAbandoned(13),
	@SerializedName("14") ServerShutdown(14),
	@SerializedName("15") RedirectionTargetNotSet(15),
	@SerializedName("16") PhoneAgent(16),
	@SerializedName("17") ExternalRouting(17),
	@SerializedName("18") Technical_ClientConnectionIssues(18),
	@SerializedName("19") Technical_TransferFailed(19),
	@SerializedName("20") Technical_AgentConnectionIssues(20),
	@SerializedName("21") Technical_ClientApplicationShutDownInBackground(21),
	@SerializedName("22") Timeout_ContinuousChat(22),
	@SerializedName("23") NewEngagementTabSwitch(23),
	@SerializedName("24") IncorrectRoutingParameters(24),
	@SerializedName("25") EkycTimeout(25),
	@SerializedName("26") Technical_ChatbotForced(26),
	@SerializedName("27") MaximumInteractionLifetime_ContinuousChat(27),
	@SerializedName("28") MaximumInteractionLifetime_NonContinuousChat(28),
	@SerializedName("29") Technical_ServiceInvocationFailed(29);

	/**
	 * Its initial capacity equals the number of constants, thirty.
	 */
	private static SparseArrayCompat<InteractionClosingReason> map = new SparseArrayCompat<InteractionClosingReason>(InteractionClosingReason.values().length);
	private final int value;

	static {
		// Each constant is keyed by its code, so a new constant that reused a code would replace
		// the earlier entry in the table.
		for (InteractionClosingReason ct : InteractionClosingReason.values()) {
			map.put(ct.getValue(), ct);
		}
	}

	private InteractionClosingReason(int value) { this.value = value; }
	public int getValue() { return value; }

	public static InteractionClosingReason valueOf(int value) {
		 // Returns null for a code with no reason, such as 30.
		 return map.get(value);
	}
}
