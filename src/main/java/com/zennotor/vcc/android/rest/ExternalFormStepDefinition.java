/*
 * Adds no members, so it has exactly the fields of CustomStepDefinitionBase, and its toString text
 * also starts with "CustomStepDefinitionBase".
 */
package com.zennotor.vcc.android.rest;

public class ExternalFormStepDefinition extends CustomStepDefinitionBase
{

} //ExternalFormStepDefinition
