/*
 * Groups the interaction's InteractionInfoDTO, the customer's PartyInfoDTO, a raw TCP availability
 * flag and a ChatMessageDto.
 */
package com.zennotor.vcc.android.rest;

/**
 * The created interaction and the customer's party in it.
 */
public class InteractionSummaryDTO
{
	private InteractionInfoDTO Interaction;
	private PartyInfoDTO Party;
	/**
	 * Boxed Boolean, so null means no availability was reported rather than false.
	 */
	private Boolean IsRawTCPConnectionAvailable;
	private ChatMessageDto ChatMessageDto;

	public InteractionInfoDTO getInteraction()
	{
		return this.Interaction;
	}

	public void setInteraction(InteractionInfoDTO value)
	{
		this.Interaction = value;
	}

	public PartyInfoDTO getParty()
	{
		return this.Party;
	}

	public void setParty(PartyInfoDTO value)
	{
		this.Party = value;
	}

	public Boolean getIsRawTCPConnectionAvailable()
	{
		return this.IsRawTCPConnectionAvailable;
	}

	public void setIsRawTCPConnectionAvailable(Boolean value)
	{
		this.IsRawTCPConnectionAvailable = value;
	}

	public ChatMessageDto getChatMessageDto()
	{
		return this.ChatMessageDto;
	}

	public void setChatMessageDto(ChatMessageDto value)
	{
		this.ChatMessageDto = value;
	}

	public String toString()
	{
		// Interaction and Party print through their own toString; ChatMessageDto is left out.
		return "InteractionSummaryDTO: [Interaction: " + this.Interaction + ", Party: " + this.Party + ", IsRawTCPConnectionAvailable: " + this.IsRawTCPConnectionAvailable + "]";
	}

} //InteractionSummaryDTO
