/*
 * Describes one rich-content message: text, a content type and the elements shown as its buttons.
 * Each element is a RichContentElement with its own title, type and payload.
 */
package com.zennotor.vcc.android.rest;

/**
 * Rich content message with quick replies.
 */
public class QuickReplyRichContent
{
	private String Text;
	private RichContentType Type;
	/**
	 * The getter returns the stored array itself. An empty array means no buttons, and null prints
	 * as null in toString.
	 */
	private RichContentElement[] Buttons;

	public String getText()
	{
		return this.Text;
	}

	public void setText(String value)
	{
		this.Text = value;
	}

	public RichContentType getType()
	{
		return this.Type;
	}

	public void setType(RichContentType value)
	{
		this.Type = value;
	}

	public RichContentElement[] getButtons()
	{
		return this.Buttons;
	}

	public void setButtons(RichContentElement[] value)
	{
		this.Buttons = value;
	}

	public String toString()
	{
		return "QuickReplyRichContent: [Text: " + this.Text + ", Type: " + this.Type + ", Buttons: " + java.util.Arrays.toString(this.Buttons) + "]";
	}

} //QuickReplyRichContent
