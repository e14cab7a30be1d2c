/*
 * Declares the byte-array parser contract and the value types it reports, with JsonValueType also
 * turning a value's text back into a Java object.
 */
package com.soltefen.mobile.utils.jsonParser;

import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;

import org.json.JSONException;

public interface JsonParser2 {
   public static enum JsonValueType {
      ARRAY(false), OBJECT(false), STRING(true), NUMBER(true), BOOL(true), NULL(true);
      public final static Logger2 LOG = LoggerFactory.getLogger(JsonParser2.JsonValueType.class);

      public static JsonValueType[] allTypes() { return new JsonValueType[]{ ARRAY, OBJECT, STRING, NUMBER, BOOL, NULL };  }

      JsonValueType(boolean requiresParsing) {
         this.quoted = requiresParsing;
      }

      public boolean quoted;

      /**
       * BOOL goes through Boolean.parseBoolean and NUMBER through Long.parseLong. A failure, such
       * as "1.5" as a NUMBER, is logged and the input string is returned unchanged, as it is for
       * every other type.
       */
      public Object parseValue(String input) {
         try {
            switch(this) {
               case BOOL:
                  return Boolean.parseBoolean(input);
               case NUMBER:
                  return Long.parseLong(input);
               case ARRAY:
               case OBJECT:
               default:
                  return input;
            }
         } catch (Exception e) {
            LOG.log('e', "failed parser value=%s, type=%s", e, input, this);
            return input;
         }
      }
   };

   void parse(byte[] buf, int off, JsonEventListener handler) throws JSONException ;
}
