/*
 * Holds a fixed float origin, set once in the constructor, plus a selected flag that starts false
 * and is the only field that can change.
 */
package com.telletro.card;

public final class FloatPoint {

        public final float originX;
        public final float originY;
        public boolean selected;

        public FloatPoint(float x, float y) {
            super();
            this.originX = x;
            this.originY = y;
            this.selected = false;
        }
    }
