/*
 * Holds the selector-building settings, namely the minimum number of anchors a path needs and the
 * anchor kinds in priority order, kept as one shared instance. load creates a default instance on
 * first use and replaces it whenever the configuration has a non-empty "selector" section.
 * Otherwise it returns whatever instance is current, which may come from an earlier configured
 * call.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.service.configuration.Configuration2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class SelectorBuilderSettings {
    private final int minimumAnchorsInPath;
    private final List<String> anchors;

    /**
     * Guarded by load being synchronized.
     */
    private static SelectorBuilderSettings instance = null;

    public SelectorBuilderSettings(int minimumAnchorsInPath, List<String> anchors) {
        this.minimumAnchorsInPath = minimumAnchorsInPath;
        this.anchors = anchors;
    }

    public static synchronized SelectorBuilderSettings load(Configuration2 config) {
        if (instance == null) {
            instance = new SelectorBuilderSettings(1, Arrays.asList(
                      "id"
                    , "hint"
                    , "content_description"
                    , "class_name"
            ));
        }
        if (config == null || config.isEmpty()) {
            return instance;
        }
        Configuration2 selector = config.getSection("selector");
        if (selector == null || selector.isEmpty()) {
            return instance;
        }
        // Cast to Integer, so the configured value must be an integer.
        int minimumAnchorsInPath = (Integer) selector.getValue("minimumAnchorsInPath", 1);
        Collection<String> anchorsJson = selector.getCollection("anchorsPriority", Arrays.asList(
                  "id"
                , "hint"
                , "content_description"
                , "class_name"
        ));
        List<String> converted = new ArrayList<>();
        for (String anchor : anchorsJson) {
            // Anchors are lower-cased, so "ID" and "id" both become "id"; duplicates are kept.
            converted.add(anchor.toLowerCase());
        }
        // class_name is always present and is appended last when the configuration leaves it out.
        if (!converted.contains("class_name")) {
            converted.add("class_name");
        }
        instance = new SelectorBuilderSettings(minimumAnchorsInPath, converted);
        return instance;
    }

    public List<String> getAnchors() {
        return this.anchors;
    }

    public int getMinimumAnchorsInPath() {
        return this.minimumAnchorsInPath;
    }

    @Override
    public String toString() {
        return "SelectorBuilderSettings{" +
                "minimumAnchorsInPath=" + minimumAnchorsInPath +
                ", anchors=" + anchors +
                '}';
    }
}
