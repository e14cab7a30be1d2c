package service.lookup;

public final class ProviderHolder {
  /**
   * Assigned once at class load and never reassigned in this class, so every caller gets the same
   * instance.
   */
  private static TextComparator impl = new AccountDetails2();

  public static TextComparator getImpl() {
    return impl;
  }
}
