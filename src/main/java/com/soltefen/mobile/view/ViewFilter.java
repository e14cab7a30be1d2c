/*
 * Declares the two tests a view filter answers: skipping and accepting.
 */
package com.soltefen.mobile.view;

import android.view.View;

import com.soltefen.mobile.exceptions.GlassboxRecordingException;

public interface ViewFilter {

    boolean skips(View view);

    boolean accepts(View view) throws GlassboxRecordingException;
}
