/*
 * Gson model for a menu item's event object. The flag's JSON key is spelled differently from the
 * field, so the annotation, not the field name, must match the payload.
 */
package app.settings.model;

import com.google.gson.annotations.SerializedName;

public class UserInfo2 {

    @SerializedName("name")
    private String name;

    @SerializedName("title")
    private String title;

    @SerializedName("isObneZaEnrollementNeeded")
    private boolean isObneZaEnrollmentNeeded;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public boolean isObneZaEnrollmentNeeded() {
        return isObneZaEnrollmentNeeded;
    }
}
