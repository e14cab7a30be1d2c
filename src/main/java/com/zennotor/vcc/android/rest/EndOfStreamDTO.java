package com.zennotor.vcc.android.rest;

/**
 * Control message: a stream ended.
 */
public class EndOfStreamDTO extends BaseDTOControlFrame
{

} //EndOfStreamDTO
