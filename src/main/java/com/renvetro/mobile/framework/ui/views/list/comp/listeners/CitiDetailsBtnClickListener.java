package com.renvetro.mobile.framework.ui.views.list.comp.listeners;

/** The details-button listener a CitiRecyclerAdaptor holds; no row reports through it yet. */
public interface CitiDetailsBtnClickListener {
}
