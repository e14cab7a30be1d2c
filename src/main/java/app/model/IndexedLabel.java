/*
 * Pairs a label with its index. Both fields are set only by the constructor and have no getters.
 */
package app.model;

public class IndexedLabel {
    private String label;
    private int index;

    public IndexedLabel(int index, String label) {
        this.index = index;
        this.label = label;
    }
}
