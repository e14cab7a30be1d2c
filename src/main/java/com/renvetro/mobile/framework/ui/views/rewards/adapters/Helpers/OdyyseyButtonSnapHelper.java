package com.renvetro.mobile.framework.ui.views.rewards.adapters.Helpers;

/** Snaps a horizontal row of buttons (such as frequent payees) so one lines up with the start edge. */
public class OdyyseyButtonSnapHelper extends OffersSnapHelper {
}
