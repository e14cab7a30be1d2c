/*
 * Shows the secure page layout as an Android Presentation on the Display given to the constructor,
 * setting the content view in onCreate after the base dialog is created.
 */
package com.telletro.card.scan;

import android.annotation.TargetApi;
import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;

import com.telletro.card.Resources2;

@TargetApi(17)
public class PresentationActivity extends Presentation
{
    public PresentationActivity(Context outerContext, Display display) {
        super(outerContext, display);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.layout.tlk_secure_page);
    }

}
