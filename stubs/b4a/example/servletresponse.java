package b4a.example;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;

import fi.iki.elonen.NanoHTTPD;

/**
 * Stand-in for the B4X "httpserver" library's servletresponse (outside code): the answer that the
 * Handle event gives, kept as a NanoHTTPD response until httpserver sends it.
 */
public class servletresponse {
	NanoHTTPD.Response response;

	/** Sends the file dir/file with a content type from its extension. */
	public void _sendfile(String dir, String file) throws IOException {
		File f = new File(dir, file);
		response = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, mimeType(f.getName()), new FileInputStream(f), f.length());
	}

	public void _sendnotfound(String uri) {
		response = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "Not found: " + uri);
	}

	/** Sends text as an HTML page. */
	public void _sendstring(String text) {
		response = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "text/html; charset=utf-8", text);
	}

	/** The content type for a file name: html, js, css, png, jpg, json and txt are known. */
	public static String mimeType(String name) {
		switch (name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT)) {
		case "html":
			return "text/html";
		case "js":
			return "application/javascript";
		case "css":
			return "text/css";
		case "png":
			return "image/png";
		case "jpg":
			return "image/jpeg";
		case "json":
			return "application/json";
		case "txt":
			return "text/plain";
		default:
			return "application/octet-stream";
		}
	}
}
