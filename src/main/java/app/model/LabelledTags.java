/*
 * Pairs a name with a list of tag strings, both set once by the constructor. The list reference is
 * stored and returned as given.
 */
package app.model;

import java.util.List;

public class LabelledTags {
    private List<String> tags;
    private String name;
    public LabelledTags(String name, List<String> tags) {
        this.name = name;
        this.tags = tags;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getName() {
        return name;
    }
}
