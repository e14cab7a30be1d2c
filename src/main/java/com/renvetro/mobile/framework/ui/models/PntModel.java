package com.renvetro.mobile.framework.ui.models;

/** A cell of a grid of points (PNT) items. */
public class PntModel {
}
