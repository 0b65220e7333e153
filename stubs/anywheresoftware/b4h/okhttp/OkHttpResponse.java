package anywheresoftware.b4h.okhttp;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Stand-in for the B4A OkHttp library's response (outside code): the status and the whole body.
 */
public class OkHttpResponse {
	private final int statusCode;
	private final byte[] body;

	OkHttpResponse(int statusCode, byte[] body) {
		this.statusCode = statusCode;
		this.body = body;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public InputStream GetInputStream() {
		return new ByteArrayInputStream(body);
	}
}
