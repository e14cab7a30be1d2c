// Stand-in for the session-recording SDK's FragmentData (com.soltefen.mobile.model), which no registry
// serves: a shown fragment's name and Flutter view id. Two entries with the same name and id are equal
// (the fragment stack removes an entry by building a new one).
package com.soltefen.mobile.model;

import java.util.Objects;

public class FragmentData {

    private final String name;
    private final int flutterViewId;

    public FragmentData(String name, int flutterViewId) {
        this.name = name;
        this.flutterViewId = flutterViewId;
    }

    public String getName() {
        return name;
    }

    public int getFlutterViewId() {
        return flutterViewId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FragmentData)) return false;
        FragmentData that = (FragmentData) o;
        return flutterViewId == that.flutterViewId && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, flutterViewId);
    }
}
