/*
 * Single callback that lets a component ask its host activity to finish.
 */
package com.telletro.ekyc;

public interface ActivityFinishListener {
    void onFinishActivity();
}
