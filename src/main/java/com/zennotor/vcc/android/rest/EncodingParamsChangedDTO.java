/*
 * Extends BaseDTOControlFrame with one EncodingParamsDTO. Its toString does not call
 * super.toString(), so the text shows only its own field.
 */
package com.zennotor.vcc.android.rest;

/**
 * Control message: the stream's encoding changed.
 */
public class EncodingParamsChangedDTO extends BaseDTOControlFrame
{
	private EncodingParamsDTO EncodingParams;

	public EncodingParamsDTO getEncodingParams()
	{
		return this.EncodingParams;
	}

	public void setEncodingParams(EncodingParamsDTO value)
	{
		this.EncodingParams = value;
	}

	public String toString()
	{
		return "EncodingParamsChangedDTO: [EncodingParams: " + this.EncodingParams + "]";
	}

} //EncodingParamsChangedDTO
