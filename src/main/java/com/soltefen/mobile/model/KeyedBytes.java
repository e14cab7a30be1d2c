/*
 * Pairs an integer id with a byte payload, and derives ordering, equality and hashing from the
 * string that toKey builds from both.
 */
package com.soltefen.mobile.model;

public class KeyedBytes implements Comparable<KeyedBytes> {

    public final int id;
    public final byte[] payload;
    
    public KeyedBytes(int id, byte[] payload) {
        this.id = id;
        this.payload = payload;
    }

    public int getId() {
        return id;
    }

    @Override
    public int compareTo(KeyedBytes other) {
        // A null argument sorts this instance after it instead of throwing.
        if (other == null) {
            return 1;
        }
        return this.toKey().compareTo(other.toKey());
    }

    public byte[] getPayload() {
        return payload;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof KeyedBytes) {
            KeyedBytes other = (KeyedBytes) obj;
            return this.toKey().equals(other.toKey());
        }
        return false;
    }

    /**
     * The key is the decimal id followed by the payload decoded with the platform default charset;
     * for example, id 12 with the bytes of "ab" gives "12ab".
     */
    public String toKey() {
        return String.format("%s%s", id, new String(payload));
    }

    @Override
    public int hashCode() {
        return this.toKey().hashCode();
    }
}
