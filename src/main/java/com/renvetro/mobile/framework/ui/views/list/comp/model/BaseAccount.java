package com.renvetro.mobile.framework.ui.views.list.comp.model;

import android.os.Parcelable;

/** A row of a dashboard account group; groups keep their rows as Parcelables. */
public interface BaseAccount extends Parcelable {
}
