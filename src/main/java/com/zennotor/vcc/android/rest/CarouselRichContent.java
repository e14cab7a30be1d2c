/*
 * Mutable bean of a title, a content type and an array of cards.
 */
package com.zennotor.vcc.android.rest;

/**
 * Rich content message with a carousel.
 */
public class CarouselRichContent
{
	private String Title;
	private RichContentType Type;
	/**
	 * Stored by reference. It may be null, which is distinct from an empty array.
	 */
	private CarouselElement[] Elements;

	public String getTitle()
	{
		return this.Title;
	}

	public void setTitle(String value)
	{
		this.Title = value;
	}

	public RichContentType getType()
	{
		return this.Type;
	}

	public void setType(RichContentType value)
	{
		this.Type = value;
	}

	public CarouselElement[] getElements()
	{
		return this.Elements;
	}

	public void setElements(CarouselElement[] value)
	{
		this.Elements = value;
	}

	/**
	 * Nests each card's toString, which in turn prints that card's buttons, so a single call
	 * renders the whole tree.
	 */
	public String toString()
	{
		return "CarouselRichContent: [Title: " + this.Title + ", Type: " + this.Type + ", Elements: " + java.util.Arrays.toString(this.Elements) + "]";
	}

} //CarouselRichContent
