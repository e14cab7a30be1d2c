/*
 * Mutable text bundle for one payment menu entry: title, subtitle, description and a key, each set
 * one at a time.
 */
package app.billpay.messages;

public class PaymentMenuText
{
    /**
     * Package-private, so classes in app.billpay.messages can also read and write these fields
     * directly, bypassing the accessors.
     */
    String title, subtitle, description, key;

    public String getTitle()
    {
        return this.title;
    }

    public String getDescription()
    {
        return this.description;
    }

    public String getSubtitle()
    {
        return this.subtitle;
    }

    public String getKey()
    {
        return this.key;
    }

    public void setTitle(final String title)
    {
        this.title = title;
    }

    public void setDescription(final String description)
    {
        this.description = description;
    }

    public void setSubtitle(final String subtitle)
    {
        this.subtitle = subtitle;
    }

    public void setKey(final String key)
    {
        this.key = key;
    }
}
