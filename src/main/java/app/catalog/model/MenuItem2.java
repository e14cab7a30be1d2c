/*
 * Holds one menu entry's display and navigation data, built through the nested MenuItemBuilder.
 * Callers create a builder with an id, chain setters that each return the builder, then call
 * build, which hands the builder to the private constructor to copy its values. After
 * construction, only tag, subtitle, position and priority can change, through their setters; the
 * rest are read through getters.
 */
package app.catalog.model;

public class MenuItem2 {

    private MenuAction action;
    private String target;
    private String link;
    /**
     * These initializers run before the constructor body, which then overwrites tag and value with
     * the builder's fields. If setTag or setValue was never called on the builder, that field is
     * null there, so the item ends with null rather than the empty string.
     */
    private String tag = "";
    private String value = "";
    private String title;
    private String subtitle;
    private int id;
    /**
     * position has no builder counterpart, so it is 0 on every newly built item until setPosition
     * is called.
     */
    private int position;
    private String description;
    private String icon;
    private boolean enabled;
    private boolean visible;
    /** The icon name used under the CPC theme. */
    private String smallIcon;

    /**
     * enabled and visible stay false unless the builder set them, since Java boolean fields
     * default to false. The builder is only read, so building twice from one builder gives two
     * items with the same values.
     */
    private MenuItem2(MenuItemBuilder builder) {
        subtitle = builder.subtitle;
        title = builder.title;
        id = builder.id;
        description = builder.description;
        icon = builder.icon;
        enabled = builder.enabled;
        visible = builder.visible;
        action = builder.action;
        target = builder.target;
        link = builder.link;
        value = builder.value;
        tag = builder.tag;
        smallIcon = builder.smallIcon;
        priority = builder.priority;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getValue() {
        return value;
    }

    public String getIcon() {
        return icon;
    }

    public MenuAction getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public int getId() {
        return id;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getPosition() {
        return position;
    }

    public String getTarget() {
        return target;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Fluent builder: each setter stores its argument and returns this builder, so calls chain and
     * end in build. The id is the only value the constructor requires.
     */
    public static class MenuItemBuilder {


        private String subtitle;
        private String title;
        private String description;
        private String icon;
        private boolean enabled;
        private boolean visible;
        private MenuAction action;
        private String target;
        private String link;
        private String tag;
        private String value;
        private int id;
        private String smallIcon;
        private boolean hasSubtitle;
        private int priority;

        public MenuItemBuilder(int id) {
            this.id = id;
        }

        /**
         * Each call makes a new MenuItem2 from the builder's current values, so later builder
         * changes do not reach items already built.
         */
        public MenuItem2 build() {
            return new MenuItem2(this);
        }

        public MenuItemBuilder setValue(String value) {
            this.value = value;
            return this;
        }

        public MenuItemBuilder setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public MenuItemBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public MenuItemBuilder setAction(MenuAction action) {
            this.action = action;
            return this;
        }

        public MenuItemBuilder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public MenuItemBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MenuItemBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public MenuItemBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public MenuItemBuilder setTarget(String target) {
            this.target = target;
            return this;
        }

        public MenuItemBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public MenuItemBuilder setLink(String link) {
            this.link = link;
            return this;
        }

        public MenuItemBuilder setSmallIcon(String smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public MenuItemBuilder setHasSubtitle(boolean hasSubtitle) {
            this.hasSubtitle = hasSubtitle;
            return this;
        }

        public MenuItemBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

    }

    /**
     * Although declared after the builder, priority is still filled in the constructor from the
     * builder's priority, which is 0 if never set. It can be changed later with setPriority.
     */
    private int priority;

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
