package com.zennotor.vcc.android.rest;

/**
 * Base of the messages carried in media control frames.
 */
public class BaseDTOControlFrame
{

} //BaseDTOControlFrame
