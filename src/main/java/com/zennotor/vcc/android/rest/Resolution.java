/*
 * Holds a width and a height in pixels as boxed Integers.
 */
package com.zennotor.vcc.android.rest;

/**
 * A video resolution in pixels.
 */
public class Resolution
{
	private Integer Width;
	private Integer Height;

	/**
	 * Leaves both sizes null.
	 */
	public Resolution()
	{
	}

	/**
	 * The int arguments are autoboxed, so this path never yields null sizes. For example, new
	 * Resolution(640, 480) stores 640 and 480.
	 */
	public Resolution(int width, int height)
	{
		this.Width = width;
		this.Height = height;
	}

	public Integer getWidth()
	{
		return this.Width;
	}

	public void setWidth(Integer value)
	{
		this.Width = value;
	}

	public Integer getHeight()
	{
		return this.Height;
	}

	public void setHeight(Integer value)
	{
		this.Height = value;
	}

	public String toString()
	{
		return "Resolution: [Width: " + this.Width + ", Height: " + this.Height + "]";
	}

} //Resolution
