package com.soltefen.mobile.utils.jsonParser;

/**
 * Ranges index directly into the array given to parse; nothing is copied.
 */
public interface JsonEventListener {
   // a complete value together with its key
   void onValue(JsonParser2.JsonValueType type, byte[] buf, int pos, int length, int vpos, int vlength);
   // a complete key
   void onKey(byte[] buf, int pos, int length);
}
