/*
 * Receives the chosen item together with its group's label.
 */
package app.zennovia;

public interface SelectionListener {
    void onSelected(String item, String group);
}
