/*
 * Stores up to eight strings in positional slots, first through eighth. Two sets of setters write
 * into the same slots: the positional ones, and named ones for header, sub-header, body, footer,
 * primary and secondary button, hint and note. Reads go only through the positional getters, so
 * whichever setter ran last for a slot decides what its getter returns.
 */
package app.billpay.messages;

public class EightTextHolder {

    /**
     * Each slot starts null and stays null until a setter for it runs.
     */
    private String first;
    private String second;
    private String third;
    private String fourth;
    private String fifth;
    private String sixth;
    private String seventh;
    private String eighth;

    public String getSecond() {
        return second;
    }

    public String getFourth() {
        return fourth;
    }

    public String getFirst() {
        return first;
    }

    public String getThird() {
        return third;
    }

    public String getSeventh() {
        return seventh;
    }

    public String getFifth() {
        return fifth;
    }

    public String getSixth() {
        return sixth;
    }

    public String getEighth() {
        return eighth;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public void setSeventh(String seventh) {
        this.seventh = seventh;
    }

    public void setFifth(String fifth) {
        this.fifth = fifth;
    }

    public void setSixth(String sixth) {
        this.sixth = sixth;
    }

    public void setEighth(String eighth) {
        this.eighth = eighth;
    }

    // Named slots of the tooltip details, first to eighth in order.
    public void setHeaderText(String headerText) {
        // Shares the first slot with setFirst. After setHeaderText("A") then setFirst("B"),
        // getFirst returns "B".
        this.first = headerText;
    }

    public void setSubHeaderText(String subHeaderText) {
        this.second = subHeaderText;
    }

    public void setBodyText(String bodyText) {
        this.third = bodyText;
    }

    public void setFooterText(String footerText) {
        this.fourth = footerText;
    }

    public void setPrimaryButtonText(String primaryButtonText) {
        this.fifth = primaryButtonText;
    }

    public void setSecondaryButtonText(String secondaryButtonText) {
        this.sixth = secondaryButtonText;
    }

    public void setHintText(String hintText) {
        this.seventh = hintText;
    }

    public void setNoteText(String noteText) {
        this.eighth = noteText;
    }
}
