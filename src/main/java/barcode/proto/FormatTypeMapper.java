package barcode.proto;

/**
 * Maps format enum numbers to format types (number + 1); 0 for unknown numbers.
 */
final class FormatTypeMapper {
  private static final int FORMAT_COUNT = 14;

  private FormatTypeMapper() {
  }

  static int toFormatType(int number) {
    return number >= 0 && number < FORMAT_COUNT ? number + 1 : 0;
  }
}
