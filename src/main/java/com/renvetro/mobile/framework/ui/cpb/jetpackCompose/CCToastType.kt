/*
 * Lists the seven toast categories; declaration order fixes each constant's ordinal.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

/**
 * Type of Toast
 */
enum class CCToastType {
   TIME_SENSITIVE,
   RECOMMENDATION,
   PROMOTION,
   POSITIVE,
   NEUTRAL,
   ERROR,
   NEW_ITEM,
}
