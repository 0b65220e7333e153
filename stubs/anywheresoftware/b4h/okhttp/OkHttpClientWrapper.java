package anywheresoftware.b4h.okhttp;

import java.io.IOException;

import anywheresoftware.b4a.BA;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the B4A OkHttp library (outside code), handing on to OkHttp. It runs requests off
 * the main thread and raises ResponseSuccess(response, taskId) or
 * ResponseError(response, reason, statusCode, taskId) on the main thread.
 * The system property "gamemaker.hosts" ("catalog.example=127.0.0.1:8080,service.example=...")
 * sends the requests for a named host to a server on this machine, over plain http.
 */
public class OkHttpClientWrapper {
	private static final OkHttpClient client = new OkHttpClient();
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void Execute(final BA ba, OkHttpRequest request, final int taskId) {
		Request r = request.build(mapHost(HttpUrl.get(request.url)));
		client.newCall(r).enqueue(new Callback() {
			public void onFailure(Call call, IOException e) {
				ba.raiseEventFromDifferentThread(OkHttpClientWrapper.this, eventName + "_responseerror", new OkHttpResponse(0, new byte[0]), e.toString(), -1, taskId);
			}

			public void onResponse(Call call, Response response) throws IOException {
				OkHttpResponse res = new OkHttpResponse(response.code(), response.body().bytes());
				response.close();
				if (response.isSuccessful())
					ba.raiseEventFromDifferentThread(OkHttpClientWrapper.this, eventName + "_responsesuccess", res, taskId);
				else
					ba.raiseEventFromDifferentThread(OkHttpClientWrapper.this, eventName + "_responseerror", res, response.message(), response.code(), taskId);
			}
		});
	}

	static HttpUrl mapHost(HttpUrl url) {
		for (String entry : System.getProperty("gamemaker.hosts", "").split(",")) {
			String[] kv = entry.split("=");
			if (kv.length == 2 && kv[0].trim().equalsIgnoreCase(url.host())) {
				String[] hp = kv[1].trim().split(":");
				return url.newBuilder().scheme("http").host(hp[0]).port(Integer.parseInt(hp[1])).build();
			}
		}
		return url;
	}
}
