/*
 * Adds no members; all state and behavior come from CustomStepDefinitionBase.
 */
package com.zennotor.vcc.android.rest;

public class CollectingDataSubStepDefinition extends CustomStepDefinitionBase
{

} //CollectingDataSubStepDefinition
