package flm.b4a.archiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import anywheresoftware.b4a.BA;

/**
 * Zip archives of game folders: UnZip extracts an archive in place and returns at once with the
 * number of files; AsyncZipFolder packs a folder on a background thread and raises
 * {@code <event>_ZipDone(success, count)} on the main thread. The static helpers do the work for
 * both and for the ArchiverPlus stand-in.
 */
public class ArchiverForB4A {

	/** Told after each entry that zipFolder or unzip handled: its position (from 0), name and the entry count. */
	public interface EntryListener {
		void entryDone(int position, String name, int total);
	}

	/** Extracts dir/zipFile into destDir and returns the number of files written. Raises no event. */
	public int UnZip(BA ba, String dir, String zipFile, String destDir, String eventName) throws IOException {
		return unzip(new File(dir, zipFile), new File(destDir), null);
	}

	/** Zips the contents of folder into destDir/zipName in the background, then raises ZipDone(success, files). */
	public void AsyncZipFolder(final BA ba, final String folder, final String destDir, final String zipName, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_zipdone";
		new Thread(() -> {
			int count = -1;
			try {
				count = zipFolder(new File(folder), new File(destDir, zipName), null);
			} catch (IOException e) {
				e.printStackTrace();
			}
			ba.raiseEventFromDifferentThread(this, event, count >= 0, Math.max(count, 0));
		}).start();
	}

	/** Extracts every entry of zipFile under destDir, creating folders; entries that would land outside destDir are skipped. */
	public static int unzip(File zipFile, File destDir, EntryListener listener) throws IOException {
		String base = destDir.getCanonicalPath() + File.separator;
		int files = 0;
		try (ZipFile zip = new ZipFile(zipFile)) {
			int i = 0;
			for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); i++) {
				ZipEntry entry = e.nextElement();
				File target = new File(destDir, entry.getName());
				String path = target.getCanonicalPath() + File.separator;
				if (path.startsWith(base)) {
					if (entry.isDirectory()) {
						target.mkdirs();
					} else {
						target.getParentFile().mkdirs();
						try (InputStream in = zip.getInputStream(entry)) {
							Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
						}
						files++;
					}
				}
				if (listener != null)
					listener.entryDone(i, entry.getName(), zip.size());
			}
		}
		return files;
	}

	/** Zips what folder holds (names relative to it, folders recursively) into zipFile and returns the number of files. */
	public static int zipFolder(File folder, File zipFile, EntryListener listener) throws IOException {
		ArrayList<String> names = new ArrayList<String>();
		list(folder, "", names);
		zipFile.getAbsoluteFile().getParentFile().mkdirs();
		int files = 0;
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
			for (int i = 0; i < names.size(); i++) {
				String name = names.get(i);
				out.putNextEntry(new ZipEntry(name));
				if (!name.endsWith("/")) {
					Files.copy(new File(folder, name).toPath(), out);
					files++;
				}
				out.closeEntry();
				if (listener != null)
					listener.entryDone(i, name, names.size());
			}
		}
		return files;
	}

	private static void list(File dir, String prefix, ArrayList<String> names) throws IOException {
		File[] children = dir.listFiles();
		if (children == null)
			throw new IOException(dir + " is not a folder.");
		Arrays.sort(children);
		for (File f : children) {
			if (f.isDirectory()) {
				names.add(prefix + f.getName() + "/");
				list(f, prefix + f.getName() + "/", names);
			} else {
				names.add(prefix + f.getName());
			}
		}
	}
}
