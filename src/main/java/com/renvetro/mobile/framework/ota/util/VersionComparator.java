/*
 * Wraps a dotted numeric version string and orders versions part by part as integers, so "1.10"
 * sorts after "1.9". The constructor rejects null and anything other than digit groups joined by
 * single dots. compareTo treats missing trailing parts as 0, and equals and hashCode follow it, so
 * "1", "1.0" and "01" are all equal and hash alike.
 */
package com.renvetro.mobile.framework.ota.util;

public class VersionComparator implements Comparable<VersionComparator> {

    private String version;

    public VersionComparator(String version) {
        if (version == null)
            throw new IllegalArgumentException("Version can not be null");
        // This accepts "1", "2.10.3" or "007" and rejects "", "1.", ".1", "1..2" and "v1".
        if (!version.matches("[0-9]+(\\.[0-9]+)*"))
            throw new IllegalArgumentException("Invalid version format");
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }

        // Two instances are equal exactly when compareTo returns 0, so "1.0.0" equals "1".
        return this.compareTo((VersionComparator) o) != 0 ? false : true;
    }

    @Override
    public int hashCode() {
        // Matches equals: trailing zero parts and leading zeros within a part are ignored.
        String[] parts = this.version.split("\\.");
        int end = parts.length;
        // This drops trailing all-zero parts, so "2.0.00" hashes the same as "2".
        while (end > 0 && parts[end - 1].matches("0+"))
            end--;
        int hash = 1;
        for (int i = 0; i < end; i++) {
            // The lookahead keeps the last digit, so "007" becomes "7" while "0" stays "0".
            hash = 31 * hash + parts[i].replaceFirst("^0+(?=.)", "").hashCode();
        }
        return hash;
    }

    public final String get() {
        return this.version;
    }

    @Override
    public int compareTo(VersionComparator that) {
        // A null argument sorts below every instance.
        if (that == null)
            return 1;
        String[] thisParts = this.get().split("\\.");
        String[] thatParts = that.get().split("\\.");
        int length = Math.max(thisParts.length, thatParts.length);
        // missing parts count as 0, so "1.0" equals "1"
        for (int i = 0; i < length; i++) {
            // For "1.2" against "1.10", the first parts 1 and 1 tie, then 2 < 10 returns -1,
            // whereas plain string order would put "1.10" first.
            int thisPart = i < thisParts.length ?
                    Integer.parseInt(thisParts[i]) : 0;
            int thatPart = i < thatParts.length ?
                    Integer.parseInt(thatParts[i]) : 0;
            if (thisPart < thatPart)
                return -1;
            if (thisPart > thatPart)
                return 1;
        }
        return 0;
    }
}
