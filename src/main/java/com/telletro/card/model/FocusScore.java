/*
 * Holds five float values, back, front, degC, degB and degA, each starting at 6 until set, with
 * plain getters and setters.
 */
package com.telletro.card.model;

public class FocusScore
{
    /**
     * The 6.f starting value means an unset field reads as 6, not 0.
     */
    private float back = 6.f;
    private float front = 6.f;
    private float degC = 6.f;
    private float degB = 6.f;
    private float degA = 6.f;

    public float getBack()
    {
        return back;
    }

    public float getDegA()
    {
        return degA;
    }

    public float getDegB()
    {
        return degB;
    }

    public float getDegC()
    {
        return degC;
    }

    public float getFront()
    {
        return front;
    }

    public void setBack(float back)
    {
        this.back = back;
    }

    public void setDegA(float degA)
    {
        this.degA = degA;
    }

    public void setDegB(float degB)
    {
        this.degB = degB;
    }

    public void setDegC(float degC)
    {
        this.degC = degC;
    }

    public void setFront(float front)
    {
        this.front = front;
    }
}
