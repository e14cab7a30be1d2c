/*
 * Empty holder; final class and private constructor prevent instances and subclasses.
 */
package com.renvetro.mpe.capability.secure.identity.provider;

public final class AppResources {
  private AppResources() {
  }
}
