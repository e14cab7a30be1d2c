/*
 * Declares d and i, each taking two strings and returning an int.
 */
package service.lookup;

public interface TextComparator {
  int d(String str1, String str2);

  int i(String firstName, String secondName);

}
