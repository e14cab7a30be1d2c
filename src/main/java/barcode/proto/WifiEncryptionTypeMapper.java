package barcode.proto;

/**
 * Maps Wi-Fi encryption enum numbers to encryption types (number + 1); 0 for unknown numbers.
 */
final class WifiEncryptionTypeMapper {
  private static final int ENCRYPTION_TYPE_COUNT = 4;

  private WifiEncryptionTypeMapper() {
  }

  static int toEncryptionType(int number) {
    return number >= 0 && number < ENCRYPTION_TYPE_COUNT ? number + 1 : 0;
  }
}
