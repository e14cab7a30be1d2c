/*
 * Holds one shared TextComparator whose d and i forward their two strings to android.util.Log.d
 * and Log.i and return the logging call's int.
 */
package service.lookup;

public final class ProviderHolder {
  private static TextComparator impl = new TextComparator() {
    @Override
    public int d(String str1, String str2) {
      return android.util.Log.d(str1, str2);
    }

    @Override
    public int i(String firstName, String secondName) {
      return android.util.Log.i(firstName, secondName);
    }
  };

  public static TextComparator getImpl() {
    return impl;
  }
}
