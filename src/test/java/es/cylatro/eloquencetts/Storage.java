/*
 * Test helpers that put files where the service looks for them. mount makes external storage
 * usable, and file and dictionary resolve paths under it, creating folders. write and the
 * dictionary helpers move text in a given charset.
 */
package es.cylatro.eloquencetts;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

/** Test helper: external storage as a user's device has it, and files on it. */
public final class Storage {

	private Storage() {
	}

	/** Mounts external storage and grants the storage permissions. */
	public static void mount() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	public static File file(String folder, String name) {
		File dir = new File(Environment.getExternalStorageDirectory(), folder);
		// Creates the folder but not the file; the result of mkdirs is ignored, so an existing
		// folder is fine.
		dir.mkdirs();
		return new File(dir, name);
	}

	public static File dictionary() {
		return file("EloquenceTTS", "ELOQMAIN.CFD");
	}

	public static File write(File file, String text, String charset) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(text.getBytes(Charset.forName(charset)));
		}
		return file;
	}

	/** Writes the dictionary as the app does: UTF-16, one entry a line. */
	public static void writeDictionary(String... lines) throws IOException {
		// Example: the lines a and b give a\r\nb\r\n, and no lines give an empty file. Java's
		// UTF-16 encoder writes a byte-order mark, which the decoder in readDictionary consumes.
		write(dictionary(), lines.length == 0 ? "" : String.join("\r\n", lines) + "\r\n", "UTF-16");
	}

	public static String readDictionary() throws IOException {
		return new String(Files.readAllBytes(dictionary().toPath()), Charset.forName("UTF-16"));
	}
}
