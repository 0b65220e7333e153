package anywheresoftware.b4a.objects.streams;

import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Stand-in for the B4A runtime's File (outside code). DirAssets is read through the app's
 * AssetManager, "ContentDir" through its ContentResolver; other folders are plain folders.
 */
public class File {
	public static final String ContentDir = "ContentDir";
	private static final String AssetsDir = "AssetsDir";

	public static String getDirAssets() {
		return AssetsDir;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public static String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().toString();
	}

	public static String Combine(String dir, String fileName) {
		return new java.io.File(dir, fileName).toString();
	}

	public static boolean Exists(String dir, String fileName) throws IOException {
		if (dir.equals(AssetsDir)) {
			try {
				OpenInput(dir, fileName).getObject().close();
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		return new java.io.File(dir, fileName).exists();
	}

	public static boolean IsDirectory(String dir, String fileName) {
		return new java.io.File(dir, fileName).isDirectory();
	}

	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	/**
	 * A folder that is not on disk, DirAssets included, throws here, while B4A's ListFiles also
	 * lists the assets.
	 */
	public static List ListFiles(String dir) throws IOException {
		java.io.File f = new java.io.File(dir);
		if (!f.isDirectory())
			throw new IOException(dir + " is not a folder.");
		String[] names = f.list();
		Arrays.sort(names);
		List list = new List();
		list.setObject(new ArrayList<Object>(Arrays.asList((Object[]) names)));
		return list;
	}

	public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStreamWrapper in = new InputStreamWrapper();
		if (dir.equals(AssetsDir))
			in.setObject(BA.applicationContext.getAssets().open(fileName));
		else if (dir.equals(ContentDir))
			in.setObject(BA.applicationContext.getContentResolver().openInputStream(Uri.parse(fileName)));
		else
			in.setObject(new FileInputStream(new java.io.File(dir, fileName)));
		return in;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		OutputStreamWrapper out = new OutputStreamWrapper();
		out.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
		return out;
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		InputStream in = OpenInput(dirSource, fileSource).getObject();
		OutputStream out = OpenOutput(dirTarget, fileTarget, false).getObject();
		Copy2(in, out);
		in.close();
		out.close();
	}

	/**
	 * Both streams stay open here, while B4A's Copy2 closes the input stream at the end, so
	 * callers of this stub close it themselves.
	 */
	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) > 0)
			out.write(buffer, 0, count);
	}

	public static String ReadString(String dir, String fileName) throws IOException {
		InputStream in = OpenInput(dir, fileName).getObject();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Copy2(in, out);
		in.close();
		return out.toString("UTF-8");
	}

	public static String GetText(String dir, String fileName) throws IOException {
		return ReadString(dir, fileName);
	}

	public static void WriteString(String dir, String fileName, String text) throws IOException {
		OutputStream out = OpenOutput(dir, fileName, false).getObject();
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void InitializeToBytesArray(int startSize) {
			setObject(new ByteArrayOutputStream(startSize));
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}
}
