/*
 * Two 14-entry string arrays filled from StringIndexer keys when the class initialises, and a
 * translate method that passes a string with both arrays to StringTranslator, primaryStrings
 * first.
 */
package app.measurement;

import kdkj.strings.StringIndexer;

public class StringTable {
   public static final String[] primaryStrings;

   public static final String[] secondaryStrings;

   static {
      // Indexes 0 to 11 take keys 6119 to 6130; the lower keys 6117 and 6118 fill indexes 12 and
      // 13.
      String[] strArr = new String[14];
      // Each secondaryStrings key is this key plus 14: 6119 and 6133 at index 0, 6117 and 6131 at
      // index 12.
      strArr[0] = StringIndexer._getString("6119");
      strArr[1] = StringIndexer._getString("6120");
      strArr[2] = StringIndexer._getString("6121");
      strArr[3] = StringIndexer._getString("6122");
      strArr[4] = StringIndexer._getString("6123");
      strArr[5] = StringIndexer._getString("6124");
      strArr[6] = StringIndexer._getString("6125");
      strArr[7] = StringIndexer._getString("6126");
      strArr[8] = StringIndexer._getString("6127");
      strArr[9] = StringIndexer._getString("6128");
      strArr[10] = StringIndexer._getString("6129");
      strArr[11] = StringIndexer._getString("6130");
      String penultimate = StringIndexer._getString("6117");
      strArr[12] = penultimate;
      String last = StringIndexer._getString("6118");
      strArr[13] = last;
      // Assigned only once all 14 slots are filled; class initialisation holds other threads until
      // the block ends.
      primaryStrings = strArr;
      String[] strArr2 = new String[14];
      strArr2[0] = StringIndexer._getString("6133");
      strArr2[1] = StringIndexer._getString("6134");
      strArr2[2] = StringIndexer._getString("6135");
      strArr2[3] = StringIndexer._getString("6136");
      strArr2[4] = StringIndexer._getString("6137");
      strArr2[5] = StringIndexer._getString("6138");
      strArr2[6] = StringIndexer._getString("6139");
      strArr2[7] = StringIndexer._getString("6140");
      strArr2[8] = StringIndexer._getString("6141");
      strArr2[9] = StringIndexer._getString("6142");
      strArr2[10] = StringIndexer._getString("6143");
      strArr2[11] = StringIndexer._getString("6144");
      String penultimate2 = StringIndexer._getString("6131");
      strArr2[12] = penultimate2;
      String last2 = StringIndexer._getString("6132");
      strArr2[13] = last2;
      secondaryStrings = strArr2;
   }

   /**
    * Calling this first runs the static block, so both arrays are populated before
    * StringTranslator receives them.
    */
   public static String translate(String str) {
       return StringTranslator.translate(str, primaryStrings, secondaryStrings);
   }
}
