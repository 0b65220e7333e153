package anywheresoftware.b4h.okhttp;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for the B4A OkHttp library's request (outside code).
 */
public class OkHttpRequest {
	String url;
	private byte[] postData;

	public void InitializeGet(String url) {
		this.url = url;
	}

	public void InitializePost2(String url, byte[] data) {
		this.url = url;
		this.postData = data;
	}

	Request build(HttpUrl target) {
		Request.Builder b = new Request.Builder().url(target);
		if (postData != null)
			b.post(RequestBody.create(postData, MediaType.get("application/x-www-form-urlencoded")));
		return b.build();
	}
}
