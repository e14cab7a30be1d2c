/*
 * Adds no fields to TakePhotoStepDefinition; its toString only wraps the parent's text.
 */
package com.zennotor.vcc.android.rest;

public class TakePhotoWithLivenessCheckDefinition extends TakePhotoStepDefinition {
  public String toString() {
    return "TakePhotoWithLivenessCheckDefinition: [, [" + super.toString() + "]]";
  }
}
