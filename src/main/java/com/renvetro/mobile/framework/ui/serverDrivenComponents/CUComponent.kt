package com.renvetro.mobile.framework.ui.serverDrivenComponents

/**
 * A server-driven component: identified, styled, in a state, accessible, and able to render
 * itself as a native view.
 */
interface CUComponent : IdentifiableComponent, StyleComponent, StateComponent, AccessibilityComponent, RenderableComponent
