/*
 * Adds no members to CustomStepDefinitionBase; only the subclass type differs.
 */
package com.zennotor.vcc.android.rest;

public class HologramSubStepDefnition extends CustomStepDefinitionBase
{

} //HologramSubStepDefnition
