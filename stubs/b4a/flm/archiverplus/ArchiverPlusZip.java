package b4a.flm.archiverplus;

import java.io.File;
import java.io.IOException;

import anywheresoftware.b4a.BA;
import flm.b4a.archiver.ArchiverForB4A;

/**
 * Stand-in for the ArchiverPlus library's ArchiverPlusZip (outside code): unzips and zips on a
 * background thread, raising {@code <event>_ZipProgression(position, name, percent)} for each entry
 * and then {@code <event>_UnZipDone(success, count)} or {@code <event>_ZipDone(success, count)},
 * all on the main thread in order. The work is done by ArchiverForB4A's helpers.
 */
public class ArchiverPlusZip {

	/** Extracts the archive at zipPath into destDir. */
	public void UnZip(BA ba, final String zipPath, final String destDir, String eventName) {
		run(ba, eventName, "_unzipdone", listener -> ArchiverForB4A.unzip(new File(zipPath), new File(destDir), listener));
	}

	/** Zips the contents of folder into the archive at zipPath. */
	public void AddFolderToZip(BA ba, final String folder, final String zipPath, String eventName) {
		run(ba, eventName, "_zipdone", listener -> ArchiverForB4A.zipFolder(new File(folder), new File(zipPath), listener));
	}

	private interface Job {
		int run(ArchiverForB4A.EntryListener listener) throws IOException;
	}

	private void run(final BA ba, String eventName, final String doneEvent, final Job job) {
		final String prefix = eventName.toLowerCase(BA.cul);
		new Thread(() -> {
			int count = -1;
			try {
				count = job.run((position, name, total) -> ba.raiseEventFromDifferentThread(this,
						prefix + "_zipprogression", position, name, (position + 1) * 100f / total));
			} catch (IOException e) {
				e.printStackTrace();
			}
			ba.raiseEventFromDifferentThread(this, prefix + doneEvent, count >= 0, Math.max(count, 0));
		}).start();
	}
}
