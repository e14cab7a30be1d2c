package app.inputmethod;

import android.annotation.SuppressLint;
import android.view.inputmethod.EditorInfo;

/**
 * Helper for accessing features in {@link
 * android.view.inputmethod.EditorInfo}.
 */
@SuppressLint("PrivateConstructorForUtilityClass")
final public class EditorInfoCompat {

  private static final String[] EMPTY_MIME_TYPES = {};


  /**
   * Sets the MIME types that the editor accepts for committed content.
   *
   * @param editorInfo
   *        {@code EditorInfo} to be modified.
   * @param contentMimeTypes An array of MIME types to accept. The array is stored as given and is
   *                         not copied.
   */
  public static void setContentMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
      // The reference is assigned directly, so later writes to the array show through editorInfo,
      // and null is stored as null.
      editorInfo.contentMimeTypes = contentMimeTypes;
  }

  /**
   * Sets up the initial snapshot of surrounding text around the text cursor in the target editor.
   * The whole given text is used, starting at offset 0.
   *
   * @param editorInfo the destination object to attach the surrounding text to.
   * @param initialSurroundingText the surrounding text around the current cursor position within
   *     the text being edited.
   */
  public static void setInitialSurroundingText(EditorInfo editorInfo,
          CharSequence initialSurroundingText) {
      SurroundingTextApi.applySurroundingSubText(editorInfo, initialSurroundingText, 0);
  }


    private static class SurroundingTextApi {

        static void applySurroundingSubText(EditorInfo editorInfo,
                CharSequence initialSurroundingText,
                int offset) {
            // The offset gives where the text starts within the editor's full content; 0 treats it
            // as beginning at the start.
            editorInfo.setInitialSurroundingSubText(initialSurroundingText, offset);
        }

    }
  }
