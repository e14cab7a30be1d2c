package util;

/** The capture screens' file storage under the name some screens import (see {@link files.FileHelper2}). */
public final class FileHelper2 extends files.FileHelper2 {

    private FileHelper2() {
    }
}
