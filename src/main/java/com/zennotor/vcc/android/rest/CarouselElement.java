/*
 * Mutable card bean with a title, a subtitle, an image address and a buttons array, all null until
 * set.
 */
package com.zennotor.vcc.android.rest;

/**
 * One card of a carousel.
 */
public class CarouselElement
{
	private String Title;
	private String SubTitle;
	/**
	 * Kept as a plain string; nothing here checks that it forms a valid address.
	 */
	private String ImageUrl;
	/**
	 * The array is stored and returned by reference and is not copied.
	 */
	private RichContentElement[] Buttons;

	public String getTitle()
	{
		return this.Title;
	}

	public void setTitle(String value)
	{
		this.Title = value;
	}

	public String getSubTitle()
	{
		return this.SubTitle;
	}

	public void setSubTitle(String value)
	{
		this.SubTitle = value;
	}

	public String getImageUrl()
	{
		return this.ImageUrl;
	}

	public void setImageUrl(String value)
	{
		this.ImageUrl = value;
	}

	public RichContentElement[] getButtons()
	{
		return this.Buttons;
	}

	public void setButtons(RichContentElement[] value)
	{
		this.Buttons = value;
	}

	/**
	 * Each button is printed through its own toString via Arrays.toString.
	 */
	public String toString()
	{
		return "CarouselElement: [Title: " + this.Title + ", SubTitle: " + this.SubTitle + ", ImageUrl: " + this.ImageUrl + ", Buttons: " + java.util.Arrays.toString(this.Buttons) + "]";
	}

} //CarouselElement
