package app.model;

/**
 * This class contains the data related to an individual feedback entry.
 */
public class FeedbackDetails {

    /**
     * Only name is private. The other fields are package-private, so code in app.model can bypass
     * the setters.
     */
    private String name;
    String description;
    String code;
    /**
     * count and enabled are primitives, so they read 0 and false until set.
     */
    int count;
    boolean enabled;
    String category;
    String label;
    String summary;
    String status;
    String token;


    /**
     * Gets the value of code.
     *
     * @return value of code
     */
    public String getCode() {
        return code;
    }


    /**
     * Gets the value of count.
     *
     * @return value of count
     */
    public int getCount() {
        return count;
    }


    /**
     * Gets the value of summary.
     *
     * @return value of summary
     */
    public String getSummary() {
        return summary;
    }


    /**
     * Gets the value of category.
     *
     * @return value of category
     */
    public String getCategory() {
        return category;
    }


    /**
     * Gets the value of label.
     *
     * @return value of label
     */
    public String getLabel() {
        return label;
    }


    /**
     * Gets the value of status.
     *
     * @return value of status
     */
    public String getStatus() {
        return status;
    }


    /**
     * Gets the value of name.
     *
     * @return value of name
     */
    public String getName() {
        return name;
    }


    /**
     * Gets the value of description.
     *
     * @return value of description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Checks if is state enabled or not.
     *
     * @return the boolean
     */
    public boolean isEnabled() {
        return enabled;
    }


    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * token can be set but has no getter in this class.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
