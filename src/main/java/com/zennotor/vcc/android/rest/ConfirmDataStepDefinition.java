/*
 * Adds no members; all state and behavior come from CustomStepDefinitionBase.
 */
package com.zennotor.vcc.android.rest;

public class ConfirmDataStepDefinition extends CustomStepDefinitionBase
{

} //ConfirmDataStepDefinition
