/*
 * Builds four string arrays once, at class initialisation, from StringIndexer keys, and offers two
 * mapping methods that pass the same two arrays to StringTranslator in opposite orders. The
 * primary and secondary arrays both have 30 entries and are built on one pattern. The static block
 * fills each array in a local before assigning its field.
 */
package app.measurement;

import kdkj.strings.StringIndexer;

public class PairedStringTables {
   /**
    * One-element array from key 6629, which falls between the primary and secondary key ranges;
    * its field initialiser runs before the static block.
    */
   public static final String[] singleName = {StringIndexer._getString("6629")};

   /**
    * 30 entries; mapPrimaryToSecondary passes it first, mapSecondaryToPrimary second.
    */
   public static final String[] primaryNames;

   /**
    * 30 entries, the same count as primaryNames.
    */
   public static final String[] secondaryNames;

   /**
    * 20 entries from a separate key range.
    */
   public static final String[] tertiaryNames;

   /**
    * Argument order is the only difference from mapPrimaryToSecondary: here secondaryNames comes
    * first.
    */
   public static String mapSecondaryToPrimary(String name) {
      return StringTranslator.translate(name, secondaryNames, primaryNames);
   }

   /**
    * The first call to either method initialises the class, so both arrays are filled before use.
    */
   public static String mapPrimaryToSecondary(String name) {
      return StringTranslator.translate(name, primaryNames, secondaryNames);
   }

   static {
      // Indexes 0 to 27 take keys 6601 to 6628; the two lower keys 6599 and 6600 fill indexes 28
      // and 29.
      String[] strArr = new String[30];
      // At every index the secondaryNames key is this key plus 31: 6601 and 6632 at index 0, 6599
      // and 6630 at index 28.
      strArr[0] = StringIndexer._getString("6601");
      strArr[1] = StringIndexer._getString("6602");
      strArr[2] = StringIndexer._getString("6603");
      strArr[3] = StringIndexer._getString("6604");
      strArr[4] = StringIndexer._getString("6605");
      strArr[5] = StringIndexer._getString("6606");
      strArr[6] = StringIndexer._getString("6607");
      strArr[7] = StringIndexer._getString("6608");
      strArr[8] = StringIndexer._getString("6609");
      strArr[9] = StringIndexer._getString("6610");
      strArr[10] = StringIndexer._getString("6611");
      strArr[11] = StringIndexer._getString("6612");
      strArr[12] = StringIndexer._getString("6613");
      strArr[13] = StringIndexer._getString("6614");
      strArr[14] = StringIndexer._getString("6615");
      strArr[15] = StringIndexer._getString("6616");
      strArr[16] = StringIndexer._getString("6617");
      strArr[17] = StringIndexer._getString("6618");
      strArr[18] = StringIndexer._getString("6619");
      strArr[19] = StringIndexer._getString("6620");
      strArr[20] = StringIndexer._getString("6621");
      strArr[21] = StringIndexer._getString("6622");
      strArr[22] = StringIndexer._getString("6623");
      strArr[23] = StringIndexer._getString("6624");
      strArr[24] = StringIndexer._getString("6625");
      strArr[25] = StringIndexer._getString("6626");
      strArr[26] = StringIndexer._getString("6627");
      strArr[27] = StringIndexer._getString("6628");
      // Unlike ExtendedStringTables, the trailing strings are fetched and stored in index order.
      String penultimate = StringIndexer._getString("6599");
      strArr[28] = penultimate;
      String last = StringIndexer._getString("6600");
      strArr[29] = last;
      // Assigned only after all 30 slots are set; Java class initialisation keeps other threads
      // waiting until this block ends.
      primaryNames = strArr;
      // Same layout: keys 6632 to 6659 at indexes 0 to 27, then 6630 and 6631.
      String[] strArr2 = new String[30];
      strArr2[0] = StringIndexer._getString("6632");
      strArr2[1] = StringIndexer._getString("6633");
      strArr2[2] = StringIndexer._getString("6634");
      strArr2[3] = StringIndexer._getString("6635");
      strArr2[4] = StringIndexer._getString("6636");
      strArr2[5] = StringIndexer._getString("6637");
      strArr2[6] = StringIndexer._getString("6638");
      strArr2[7] = StringIndexer._getString("6639");
      strArr2[8] = StringIndexer._getString("6640");
      strArr2[9] = StringIndexer._getString("6641");
      strArr2[10] = StringIndexer._getString("6642");
      strArr2[11] = StringIndexer._getString("6643");
      strArr2[12] = StringIndexer._getString("6644");
      strArr2[13] = StringIndexer._getString("6645");
      strArr2[14] = StringIndexer._getString("6646");
      strArr2[15] = StringIndexer._getString("6647");
      strArr2[16] = StringIndexer._getString("6648");
      strArr2[17] = StringIndexer._getString("6649");
      strArr2[18] = StringIndexer._getString("6650");
      strArr2[19] = StringIndexer._getString("6651");
      strArr2[20] = StringIndexer._getString("6652");
      strArr2[21] = StringIndexer._getString("6653");
      strArr2[22] = StringIndexer._getString("6654");
      strArr2[23] = StringIndexer._getString("6655");
      strArr2[24] = StringIndexer._getString("6656");
      strArr2[25] = StringIndexer._getString("6657");
      strArr2[26] = StringIndexer._getString("6658");
      strArr2[27] = StringIndexer._getString("6659");
      String penultimate2 = StringIndexer._getString("6630");
      strArr2[28] = penultimate2;
      String last2 = StringIndexer._getString("6631");
      strArr2[29] = last2;
      // Final fixes only the reference; elements can still be rewritten by any class, which would
      // change the results of both mapping methods.
      secondaryNames = strArr2;
      // Keys 6662 to 6679 at indexes 0 to 17, then 6660 and 6661 at 18 and 19.
      String[] strArr3 = new String[20];
      strArr3[0] = StringIndexer._getString("6662");
      strArr3[1] = StringIndexer._getString("6663");
      strArr3[2] = StringIndexer._getString("6664");
      strArr3[3] = StringIndexer._getString("6665");
      strArr3[4] = StringIndexer._getString("6666");
      strArr3[5] = StringIndexer._getString("6667");
      strArr3[6] = StringIndexer._getString("6668");
      strArr3[7] = StringIndexer._getString("6669");
      strArr3[8] = StringIndexer._getString("6670");
      strArr3[9] = StringIndexer._getString("6671");
      strArr3[10] = StringIndexer._getString("6672");
      strArr3[11] = StringIndexer._getString("6673");
      strArr3[12] = StringIndexer._getString("6674");
      strArr3[13] = StringIndexer._getString("6675");
      strArr3[14] = StringIndexer._getString("6676");
      strArr3[15] = StringIndexer._getString("6677");
      strArr3[16] = StringIndexer._getString("6678");
      strArr3[17] = StringIndexer._getString("6679");
      String penultimate3 = StringIndexer._getString("6660");
      strArr3[18] = penultimate3;
      String last3 = StringIndexer._getString("6661");
      strArr3[19] = last3;
      // Last assignment of the static block, after which all four fields are set.
      tertiaryNames = strArr3;
   }
}
