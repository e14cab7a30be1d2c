/*
 * Maps a CameraX capture type and a media option to an integer format code, giving a supported and
 * a default value.
 */
package app.camera;

import androidx.camera.core.impl.UseCaseConfigFactory;

public class CaptureFormats {

	public static int getSupportedFormat(UseCaseConfigFactory.CaptureType type, int mediaOption) {
		switch (type) {
		case IMAGE_CAPTURE:
			// An option of 2 gives 5 in both methods; other options give 2 here but 1 in
			// getDefaultFormat.
			return mediaOption == 2 ? 5 : 2;

		case VIDEO_CAPTURE:
			return 3;

		default:
			return 1;
		}
	}

	public static int getDefaultFormat(UseCaseConfigFactory.CaptureType type, int mediaOption) {
		switch (type) {
		case IMAGE_CAPTURE:
			return mediaOption == 2 ? 5 : 1;

		case VIDEO_CAPTURE:
			return 3;

		default:
			return 1;
		}
	}
}
