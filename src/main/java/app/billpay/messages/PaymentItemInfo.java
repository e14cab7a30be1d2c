/*
 * Plain mutable holder for a payment list entry's type, label, code, count, hint and subtitle,
 * filled through setters rather than JSON annotations.
 */
package app.billpay.messages;

public class PaymentItemInfo
{
    private String type;
    private String label;
    private String code;
    /**
     * Starts at zero, and the string fields start null, until the matching setter runs.
     */
    private int count;
    /**
     * hint and subtitle share one declaration, and each has its own getter and setter.
     */
    private String hint, subtitle;

    public String getSubtitle()
    {
        return this.subtitle;
    }

    public String getHint()
    {
        return this.hint;
    }

    public int getCount()
    {
        return this.count;
    }

    public String getCode()
    {
        return this.code;
    }

    public String getLabel()
    {
        return this.label;
    }

    public void setSubtitle(final String subtitle)
    {
        this.subtitle = subtitle;
    }

    public void setHint(final String hint)
    {
        this.hint = hint;
    }

    public void setCount(final int count)
    {
        this.count = count;
    }

    public void setCode(final String code)
    {
        this.code = code;
    }

    public void setLabel(final String label)
    {
        this.label = label;
    }

    public void setType(final String type)
    {
        this.type = type;
    }
}
