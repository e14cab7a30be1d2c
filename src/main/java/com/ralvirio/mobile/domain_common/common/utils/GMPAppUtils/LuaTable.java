package com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class LuaTable is used to represent Lua table.
 */
public class LuaTable implements Serializable {

    private static final long serialVersionUID = 2125714961183755694L;

    /**
     * This Vector holds the array part of the table.
     */
    public Vector list;

    /**
     * This hashtable holds the hash part of the table.
     */
    public java.util.Hashtable map;

    /**
     * This enumeration reference variable is used to enumerate the elements of the table.
     */
    public TableEnumeration enumeration;

    /**
     * The LuaTable() constructor.
     */
    public LuaTable() {
        this(0, 0);
    }

    /**
     * The LuaTable(int, int) constructor.
     */
    public LuaTable(int arraySize, int hashSize) {
        map = new java.util.Hashtable(hashSize);
        list = new Vector(arraySize);
        enumeration = new TableEnumeration(this);
    }

    /**
     * Instantiates a new Lua table; the array and hash parts are only created when
     * performOne is false, the enumeration only when performRest is true.
     */
    public LuaTable(int arraySize, int hashSize, boolean performRest, boolean performOne) {
        if (!performOne) {
            map = new java.util.Hashtable(hashSize);
            list = new Vector(arraySize);
        }
        if (performRest)
            enumeration = new TableEnumeration(this);
        else
            enumeration = null;
    }

    /**
     * Instantiates a new Lua table.
     *
     * @param arraySize specifies the array size.
     * @param hashSize  specifies the hash size.
     * @param booleanPresent specifies if the table enumeration is created.
     */
    public LuaTable(int arraySize, int hashSize, boolean booleanPresent) {
        map = new java.util.Hashtable(hashSize);
        list = new Vector(arraySize);
        if (booleanPresent)
            enumeration = new TableEnumeration(this);
        else
            enumeration = null;
    }

    /**
     * Function adds hashtable elements to this table.
     *
     * @param tbl the tbl parameter contains elements to be added to the same table.
     */
    public void addAll(java.util.Hashtable tbl) {
        java.util.Enumeration enumeration = tbl.keys();
        while (enumeration.hasMoreElements()) {
            Object key = enumeration.nextElement();
            if (!map.containsKey(key)) {
                if (this.enumeration != null)
                    this.enumeration.keys.addElement(key);
            }
            map.put(key, tbl.get(key));
        }
    }

    /**
     * This method adds all the elements of the vector to the array part of this table.
     */
    public void addAll(Vector vector) {
        int size = vector.size();
        list.ensureCapacity(list.size() + size);

        for (int i = 0; i < size; i++) {
            list.addElement(vector.elementAt(i));
        }

        adjustArray(list.size());
    }

    /**
     * @return Returns the size of the array element part of the  list table.
     */
    public int arraySize() {
        return list.size();
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object).
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LuaTable) {
            LuaTable tbl = (LuaTable) obj;
            if (tbl.list != null && tbl.map != null) {
                return tbl.list.equals(list) && tbl.map.equals(map);
            } else {
                return super.equals(obj);
            }
        } else {
            return false;
        }
    }

    /**
     * This function gets element object from the given key.
     */
    public Object getTable(Object key) {
        Object value = null;
        if (key == LuaNil.nil || key == null)
            return LuaNil.nil;
        if (key instanceof Double) {
            int index = ((int) ((Double) key).doubleValue()) - 1;
            if (index >= 0 && index < list.size()) {
                value = list.elementAt(index);
            } else {
                value = map.get(key);
            }
        } else if (key instanceof String) {
            String keyStr = (String) key;
            value = map.get(keyStr.trim());
        } else {
            value = map.get(key);
        }
        if (value == null) {
            LuaTable metaTable = (LuaTable) map.get("__index");
            if (metaTable != null) {
                value = metaTable.getTable(key);
            }
        }
        return (value == null) ? LuaNil.nil : value;
    }

    /**
     * The hashCode of the table is retrieved by adding the hashcode of the map and the list.
     */
    @Override
    public int hashCode() {
        return list.hashCode() + map.hashCode();
    }

    public int hashSize() {
        return map.size();
    }

    public void insert(Object key, Object value) {
        if (key instanceof Double) {
            int index = ((int) ((Double) key).doubleValue()) - 1;
            if (index < list.size() && index >= 0) {
                list.insertElementAt(value, index);
                adjustArray(list.size());
                return;
            } else if (index == list.size()) {
                list.ensureCapacity(index + 20);
                list.addElement(value);
                adjustArray(index + 1);
                return;
            }
            addToHash(key, value);
        }
    }

    public void removeAll() {
        list.removeAllElements();
        java.util.Enumeration enumeration = map.keys();
        while (enumeration.hasMoreElements()) {
            Object key = enumeration.nextElement();
            map.remove(key);
        }
        if (this.enumeration != null)
            this.enumeration.reset();
    }

    public void setTable(Object key, Object value) {
        if (key instanceof Double) {
            int index = ((int) ((Double) key).doubleValue()) - 1;
            if (index >= 0 && index < list.size()) {
                list.setElementAt(value, index);
            } else if (index == list.size()) {
                list.ensureCapacity(index + 20);
                list.addElement(value);
                adjustArray(index + 1);
                return;
            } else {
                addToHash(key, value);
            }
        } else if (key instanceof String) {
            String keyStr = (String) key;
            addToHash(keyStr.trim(), value);
        } else {
            addToHash(key, value);
        }
    }

    public int size() {
        return list.size();
    }

    /**
     * This method converts the table into string representation.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("{ ");

        if (list != null && list.size() > 0) {
            Enumeration enumeration = list.elements();
            while (enumeration.hasMoreElements()) {
                Object element = enumeration.nextElement();
                buffer.append(element.toString()).append(", ");
            }
        }

        if (map != null && map.size() > 0) {
            java.util.Enumeration enumeration = map.keys();
            while (enumeration.hasMoreElements()) {
                Object key = enumeration.nextElement();
                Object value = map.get(key);
                buffer.append(key.toString()).append(" = ")
                        .append(value.toString()).append(", ");
            }
        }
        buffer.append(" }");
        return buffer.toString();
    }

    /**
     * Moves the numeric keys that follow the array part from the hash part into the array part.
     */
    private void adjustArray(int newLength) {
        if (enumeration == null)
            return;
        double keyDbl = newLength;
        boolean bool = false;
        do {
            Object key;
            Object value;
            keyDbl++;
            key = new Double(keyDbl);
            bool = enumeration.keys.removeElement(key);
            if (bool) {
                value = map.get(key);
                map.remove(key);
                list.addElement(value);
            }
        } while (bool);
    }

    private void addToHash(Object key, Object val) {
        if (!map.containsKey(key))
            if (enumeration != null) {
                enumeration.keys.addElement(key);
            }
        map.put(key, val);
    }
}
