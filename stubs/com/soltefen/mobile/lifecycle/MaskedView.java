// Stand-in for the session-recording SDK's MaskedView (com.soltefen.mobile.lifecycle), which no registry
// serves: one view rule of a screen's masking rules. Called members only: the view types it names and its
// group name (the rules use them to decide whether to mask images and text).
package com.soltefen.mobile.lifecycle;

import java.util.Collection;
import java.util.Collections;

public class MaskedView {

    private Collection<String> viewTypes = Collections.emptyList();
    private String groupName;

    public MaskedView() {
    }

    public Collection<String> getViewTypes() {
        return viewTypes;
    }

    public String getGroupName() {
        return groupName;
    }
}
