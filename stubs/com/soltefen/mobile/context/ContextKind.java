// Stand-in for the session-recording SDK's ContextKind (com.soltefen.mobile.context), which no registry
// serves: what kind of window context is on top (the view stack implements it). Called members only.
package com.soltefen.mobile.context;

public interface ContextKind {

    enum ContextType {
        Activity,
        Background,
        Dialog,
        FloatingWindow,
        Popup,
        Unknown
    }

    ContextType getContextType();

    void onContextReset();
}
