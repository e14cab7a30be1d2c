/*
 * Abstract base holding a Chinese name, sex and date of birth as plain strings; setters store
 * values without checks, and getters return null until a value is set.
 */
package card.parcel;

public abstract class PersonInfoBase {
    private String chineseName;
    private String dateOfBirth;
    private String sex;

    public String getChineseName() {
        return this.chineseName;
    }

    public void setChineseName(String str) {
        this.chineseName = str;
    }

    public String getSex() {
        return this.sex;
    }

    public void setSex(String str) {
        this.sex = str;
    }

    public String getDateOfBirth() {
        return this.dateOfBirth;
    }

    public void setDateOfBirth(String str) {
        this.dateOfBirth = str;
    }
}
