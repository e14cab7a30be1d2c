package app.billpay.messages;

/**
 * Plain holder for four strings, with no Gson annotations. Every slot starts null and setters
 * store values as given, so a getter returns null for any slot not yet set.
 */
public class FourTextHolder {

    private String first;
    private String second;
    private String third;
    private String fourth;

    public String getFirst() {
        return first;
    }

    public String getFourth() {
        return fourth;
    }

    public String getThird() {
        return third;
    }

    public String getSecond() {
        return second;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    // Named slots of a tooltip: its content line (first), tooltip text (second), title (third)
    // and close button text (fourth), as showInfoDialog reads them.
    public void setContent(String content) {
        this.first = content;
    }

    public void setTooltipContent(String tooltipContent) {
        this.second = tooltipContent;
    }

    public void setTitle(String title) {
        this.third = title;
    }

    public void setCloseButtonText(String closeButtonText) {
        this.fourth = closeButtonText;
    }
}
