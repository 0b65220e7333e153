/*
 * Writes a template catalog into a folder, starts a catalog server on it and a service server
 * beside it, and points the app's two host names at them through the gamemaker.hosts system
 * property. stop clears the property and stops both servers. Each template folder holds its image,
 * an images.json list, the two listed images, an index.html and a zip of a small game.
 */
package game.maker.pro;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.CatalogServer;
import standin.ServiceServer;

/**
 * A small catalog of templates, served by the stand-in catalog server, with the stand-in service
 * server beside it; the hosts that the app names are pointed at both.
 */
final class Catalog {
	static final byte[] PNG = read("src/main/assets/platform.png");
	final CatalogServer catalog;
	final ServiceServer service;

	/** "Free Game Jumper" (a free template) and "Space Race" (a paid one). */
	Catalog(File folder) throws IOException {
		// Each entry has five colon-separated fields: title, image file, folder, image list file,
		// and free or paid. Tests rewrite this file to change the list.
		write(new File(folder, "games.txt"), "[\"Free Game Jumper:jumper.png:jumper:images.json:free\",\"Space Race:space.png:space:images.json:paid\"]".getBytes("UTF-8"));
		for (String name : new String[] { "jumper", "space" }) {
			write(new File(folder, name + "/" + name + ".png"), PNG);
			write(new File(folder, name + "/images.json"), "[\"player.png\",\"ground.png\"]".getBytes("UTF-8"));
			write(new File(folder, name + "/images/player.png"), PNG);
			write(new File(folder, name + "/images/ground.png"), PNG);
			write(new File(folder, name + "/index.html"), ("<html><body>" + name + "</body></html>").getBytes("UTF-8"));
			ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, name + "/" + name + ".zip")));
			// The zip's index.html links style.css and scripts/c3runtime.js without a "./" prefix;
			// the app adds that prefix on unpacking.
			entry(zip, "index.html", ("<html><head><link rel=\"stylesheet\" href=\"style.css\"></head><body><h1>" + name
					+ "</h1><script src=\"scripts/c3runtime.js\"></script></body></html>").getBytes("UTF-8"));
			entry(zip, "style.css", "body{background:#fff}".getBytes("UTF-8"));
			entry(zip, "scripts/c3runtime.js", "var runtime = 1;".getBytes("UTF-8"));
			entry(zip, "images/player.png", PNG);
			entry(zip, "images/ground.png", PNG);
			zip.close();
		}
		// Both servers start on port 0, and the property is built from getPort afterwards, so it
		// carries the ports in use.
		catalog = new CatalogServer(folder, 0);
		catalog.start();
		service = new ServiceServer(0);
		service.start();
		System.setProperty("gamemaker.hosts", "catalog.example=127.0.0.1:" + catalog.getPort() + ",service.example=127.0.0.1:" + service.getPort());
	}

	void stop() {
		System.clearProperty("gamemaker.hosts");
		catalog.stop();
		service.stop();
	}

	private static void entry(ZipOutputStream zip, String name, byte[] data) throws IOException {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(data);
		zip.closeEntry();
	}

	static void write(File f, byte[] data) throws IOException {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), data);
	}

	private static byte[] read(String path) {
		try {
			return Files.readAllBytes(new File(path).toPath());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
