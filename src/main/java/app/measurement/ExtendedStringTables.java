/*
 * Holds four string arrays filled once, when the class is initialised, from StringIndexer keys,
 * and a translate method that hands a string to StringTranslator together with the first two
 * arrays. The first and second arrays both have 57 entries and are built on the same pattern. The
 * static block fills each array in a local variable and assigns the field only when the array is
 * complete.
 */
package app.measurement;

import kdkj.strings.StringIndexer;

public class ExtendedStringTables {
   /**
    * One-element table from key 6888, which falls between the key ranges of the second and third
    * tables; its field initialiser runs before the static block below.
    */
   public static final String[] singleTable = {StringIndexer._getString("6888")};

   /**
    * 57 entries; translate passes it to StringTranslator ahead of secondTable.
    */
   public static final String[] firstTable;

   /**
    * 57 entries, the same count as firstTable; passed second by translate.
    */
   public static final String[] secondTable;

   /**
    * 33 entries, built like the other two but from its own key range.
    */
   public static final String[] thirdTable;

   /**
    * Calling this triggers class initialisation first, so the tables are filled before
    * StringTranslator sees them; final fixes only the array references, so any code that rewrites
    * an element changes later results.
    */
   public static String translate(String str) {
      return StringTranslator.translate(str, firstTable, secondTable);
   }

   static {
      // Indexes 0 to 54 take the consecutive keys 6776 through 6830; the two lower keys 6774 and
      // 6775 go at the end.
      String[] strArr = new String[57];
      // At every index the secondTable key is this table's key plus 57: index 0 uses 6776 here and
      // 6833 there, index 55 uses 6774 here and 6831 there.
      strArr[0] = StringIndexer._getString("6776");
      strArr[1] = StringIndexer._getString("6777");
      strArr[2] = StringIndexer._getString("6778");
      strArr[3] = StringIndexer._getString("6779");
      strArr[4] = StringIndexer._getString("6780");
      strArr[5] = StringIndexer._getString("6781");
      strArr[6] = StringIndexer._getString("6782");
      strArr[7] = StringIndexer._getString("6783");
      strArr[8] = StringIndexer._getString("6784");
      strArr[9] = StringIndexer._getString("6785");
      strArr[10] = StringIndexer._getString("6786");
      strArr[11] = StringIndexer._getString("6787");
      strArr[12] = StringIndexer._getString("6788");
      strArr[13] = StringIndexer._getString("6789");
      strArr[14] = StringIndexer._getString("6790");
      strArr[15] = StringIndexer._getString("6791");
      strArr[16] = StringIndexer._getString("6792");
      strArr[17] = StringIndexer._getString("6793");
      strArr[18] = StringIndexer._getString("6794");
      strArr[19] = StringIndexer._getString("6795");
      strArr[20] = StringIndexer._getString("6796");
      strArr[21] = StringIndexer._getString("6797");
      strArr[22] = StringIndexer._getString("6798");
      strArr[23] = StringIndexer._getString("6799");
      strArr[24] = StringIndexer._getString("6800");
      strArr[25] = StringIndexer._getString("6801");
      strArr[26] = StringIndexer._getString("6802");
      strArr[27] = StringIndexer._getString("6803");
      strArr[28] = StringIndexer._getString("6804");
      strArr[29] = StringIndexer._getString("6805");
      strArr[30] = StringIndexer._getString("6806");
      strArr[31] = StringIndexer._getString("6807");
      strArr[32] = StringIndexer._getString("6808");
      strArr[33] = StringIndexer._getString("6809");
      strArr[34] = StringIndexer._getString("6810");
      strArr[35] = StringIndexer._getString("6811");
      strArr[36] = StringIndexer._getString("6812");
      strArr[37] = StringIndexer._getString("6813");
      strArr[38] = StringIndexer._getString("6814");
      strArr[39] = StringIndexer._getString("6815");
      strArr[40] = StringIndexer._getString("6816");
      strArr[41] = StringIndexer._getString("6817");
      strArr[42] = StringIndexer._getString("6818");
      strArr[43] = StringIndexer._getString("6819");
      strArr[44] = StringIndexer._getString("6820");
      strArr[45] = StringIndexer._getString("6821");
      strArr[46] = StringIndexer._getString("6822");
      strArr[47] = StringIndexer._getString("6823");
      strArr[48] = StringIndexer._getString("6824");
      strArr[49] = StringIndexer._getString("6825");
      strArr[50] = StringIndexer._getString("6826");
      strArr[51] = StringIndexer._getString("6827");
      strArr[52] = StringIndexer._getString("6828");
      strArr[53] = StringIndexer._getString("6829");
      // Index 54 closes the consecutive run at key 6830.
      strArr[54] = StringIndexer._getString("6830");
      // The string for index 56 is fetched into a local before index 55 is filled, but the array
      // still ends up ordered by key 6774 then 6775.
      String last = StringIndexer._getString("6775");
      strArr[55] = StringIndexer._getString("6774");
      strArr[56] = last;
      // The field is set only once all 57 slots are filled; under Java class initialisation other
      // threads wait until the static block finishes, so none sees a partly filled table.
      firstTable = strArr;
      // Same layout as firstTable: keys 6833 to 6887 at indexes 0 to 54, then 6831 and 6832.
      String[] strArr2 = new String[57];
      strArr2[0] = StringIndexer._getString("6833");
      strArr2[1] = StringIndexer._getString("6834");
      strArr2[2] = StringIndexer._getString("6835");
      strArr2[3] = StringIndexer._getString("6836");
      strArr2[4] = StringIndexer._getString("6837");
      strArr2[5] = StringIndexer._getString("6838");
      strArr2[6] = StringIndexer._getString("6839");
      strArr2[7] = StringIndexer._getString("6840");
      strArr2[8] = StringIndexer._getString("6841");
      strArr2[9] = StringIndexer._getString("6842");
      strArr2[10] = StringIndexer._getString("6843");
      strArr2[11] = StringIndexer._getString("6844");
      strArr2[12] = StringIndexer._getString("6845");
      strArr2[13] = StringIndexer._getString("6846");
      strArr2[14] = StringIndexer._getString("6847");
      strArr2[15] = StringIndexer._getString("6848");
      strArr2[16] = StringIndexer._getString("6849");
      strArr2[17] = StringIndexer._getString("6850");
      strArr2[18] = StringIndexer._getString("6851");
      strArr2[19] = StringIndexer._getString("6852");
      strArr2[20] = StringIndexer._getString("6853");
      strArr2[21] = StringIndexer._getString("6854");
      strArr2[22] = StringIndexer._getString("6855");
      strArr2[23] = StringIndexer._getString("6856");
      strArr2[24] = StringIndexer._getString("6857");
      strArr2[25] = StringIndexer._getString("6858");
      strArr2[26] = StringIndexer._getString("6859");
      strArr2[27] = StringIndexer._getString("6860");
      strArr2[28] = StringIndexer._getString("6861");
      strArr2[29] = StringIndexer._getString("6862");
      strArr2[30] = StringIndexer._getString("6863");
      strArr2[31] = StringIndexer._getString("6864");
      strArr2[32] = StringIndexer._getString("6865");
      strArr2[33] = StringIndexer._getString("6866");
      strArr2[34] = StringIndexer._getString("6867");
      strArr2[35] = StringIndexer._getString("6868");
      strArr2[36] = StringIndexer._getString("6869");
      strArr2[37] = StringIndexer._getString("6870");
      strArr2[38] = StringIndexer._getString("6871");
      strArr2[39] = StringIndexer._getString("6872");
      strArr2[40] = StringIndexer._getString("6873");
      strArr2[41] = StringIndexer._getString("6874");
      strArr2[42] = StringIndexer._getString("6875");
      strArr2[43] = StringIndexer._getString("6876");
      strArr2[44] = StringIndexer._getString("6877");
      strArr2[45] = StringIndexer._getString("6878");
      strArr2[46] = StringIndexer._getString("6879");
      strArr2[47] = StringIndexer._getString("6880");
      strArr2[48] = StringIndexer._getString("6881");
      strArr2[49] = StringIndexer._getString("6882");
      strArr2[50] = StringIndexer._getString("6883");
      strArr2[51] = StringIndexer._getString("6884");
      strArr2[52] = StringIndexer._getString("6885");
      strArr2[53] = StringIndexer._getString("6886");
      strArr2[54] = StringIndexer._getString("6887");
      // Fetched ahead of index 55, as in firstTable, but stored last.
      String last2 = StringIndexer._getString("6832");
      strArr2[55] = StringIndexer._getString("6831");
      strArr2[56] = last2;
      // Assigned with 57 entries, the same count as firstTable.
      secondTable = strArr2;
      // Shorter table of 33: keys 6891 to 6921 at indexes 0 to 30, then 6889 and 6890; key 6888 in
      // between belongs to singleTable.
      String[] strArr3 = new String[33];
      strArr3[0] = StringIndexer._getString("6891");
      strArr3[1] = StringIndexer._getString("6892");
      strArr3[2] = StringIndexer._getString("6893");
      strArr3[3] = StringIndexer._getString("6894");
      strArr3[4] = StringIndexer._getString("6895");
      strArr3[5] = StringIndexer._getString("6896");
      strArr3[6] = StringIndexer._getString("6897");
      strArr3[7] = StringIndexer._getString("6898");
      strArr3[8] = StringIndexer._getString("6899");
      strArr3[9] = StringIndexer._getString("6900");
      strArr3[10] = StringIndexer._getString("6901");
      strArr3[11] = StringIndexer._getString("6902");
      strArr3[12] = StringIndexer._getString("6903");
      strArr3[13] = StringIndexer._getString("6904");
      strArr3[14] = StringIndexer._getString("6905");
      strArr3[15] = StringIndexer._getString("6906");
      strArr3[16] = StringIndexer._getString("6907");
      strArr3[17] = StringIndexer._getString("6908");
      strArr3[18] = StringIndexer._getString("6909");
      strArr3[19] = StringIndexer._getString("6910");
      strArr3[20] = StringIndexer._getString("6911");
      strArr3[21] = StringIndexer._getString("6912");
      strArr3[22] = StringIndexer._getString("6913");
      strArr3[23] = StringIndexer._getString("6914");
      strArr3[24] = StringIndexer._getString("6915");
      strArr3[25] = StringIndexer._getString("6916");
      strArr3[26] = StringIndexer._getString("6917");
      strArr3[27] = StringIndexer._getString("6918");
      strArr3[28] = StringIndexer._getString("6919");
      strArr3[29] = StringIndexer._getString("6920");
      strArr3[30] = StringIndexer._getString("6921");
      // Again the final string is fetched before index 31 is filled; the key order in the array is
      // 6889 then 6890.
      String last3 = StringIndexer._getString("6890");
      strArr3[31] = StringIndexer._getString("6889");
      strArr3[32] = last3;
      // Last assignment of the static block; after it all four fields are set.
      thirdTable = strArr3;
   }
}
