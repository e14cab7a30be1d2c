/*
 * Empty holder; final class and private constructor prevent instances and subclasses.
 */
package com.renvetro.mpe.capability.botprotection.impl;

public final class AppResources {
  private AppResources() {
  }
}
