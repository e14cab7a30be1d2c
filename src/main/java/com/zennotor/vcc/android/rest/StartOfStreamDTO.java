package com.zennotor.vcc.android.rest;

/**
 * Control message: a stream starts with these encoding params.
 */
public class StartOfStreamDTO extends BaseDTOControlFrame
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
		return "StartOfStreamDTO: [EncodingParams: " + this.EncodingParams + "]";
	}

} //StartOfStreamDTO
