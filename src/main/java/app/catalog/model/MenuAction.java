package app.catalog.model;

/**
 * What a menu entry does when tapped: the target the navigator opens.
 */
public class MenuAction {

    private final String target;

    public MenuAction(String target) {
        this.target = target;
    }

    public String getTarget() {
        return target;
    }
}
