package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import b4a.example.servletresponse;
import fi.iki.elonen.NanoHTTPD;

/**
 * Plain stand-in for the outside catalog server https://catalog.example: serves the files of a
 * folder (GET) on 127.0.0.1, for the tests and the start harness. A folder gives its index.html,
 * and paths outside the folder or missing files get a 404.
 */
public class CatalogServer extends NanoHTTPD {
	private final File folder;

	/** Port 0 takes any free port. */
	public CatalogServer(File folder, int port) {
		super("127.0.0.1", port);
		this.folder = folder;
	}

	public int getPort() {
		return getListeningPort();
	}

	@Override
	public Response serve(IHTTPSession session) {
		try {
			File f = new File(folder, session.getUri());
			if (f.isDirectory())
				f = new File(f, "index.html");
			if (session.getMethod() == Method.GET && f.isFile()
					&& f.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator))
				return newFixedLengthResponse(Response.Status.OK, servletresponse.mimeType(f.getName()), new FileInputStream(f), f.length());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
	}
}
