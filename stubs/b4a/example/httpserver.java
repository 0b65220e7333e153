package b4a.example;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import anywheresoftware.b4a.BA;
import fi.iki.elonen.NanoHTTPD;

/**
 * Stand-in for the B4X "httpserver" class library (outside code): a local HTTP server on the given
 * port, handing on to NanoHTTPD. For each request it raises on the given BA, on the server's worker
 * thread and before the answer goes out, {@code <event>_NewConection(request)} and then
 * {@code <event>_Handle(request, response)}; a request that the handler leaves unanswered gets a 404.
 */
public class httpserver {
	/** The server started on each port in this process, so that starting again replaces it. */
	private static final HashMap<Integer, NanoHTTPD> running = new HashMap<Integer, NanoHTTPD>();
	private BA ba;
	private String eventName;

	/** Events go to the subs of ba (whose target is eventTarget), prefixed with eventName. */
	public void _initialize(BA ba, Object eventTarget, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	/** Listens on port (all interfaces); a server that this class runs on that port is stopped first. */
	public void _start(int port) throws IOException {
		synchronized (running) {
			NanoHTTPD old = running.remove(port);
			if (old != null)
				old.stop();
			NanoHTTPD server = new NanoHTTPD(port) {
				@Override
				public Response serve(IHTTPSession session) {
					return handle(session);
				}
			};
			server.start();
			running.put(port, server);
		}
	}

	/** The folder "httpserver" in the app's cache folder, the same for every instance. */
	public String _gettemppath() {
		File dir = new File((ba == null ? BA.applicationContext : ba.context).getCacheDir(), "httpserver");
		dir.mkdirs();
		return dir.getPath();
	}

	private synchronized NanoHTTPD.Response handle(NanoHTTPD.IHTTPSession session) {
		try {
			servletrequest request = new servletrequest(session);
			servletresponse response = new servletresponse();
			ba.raiseEvent(this, eventName + "_newconection", request);
			ba.raiseEvent(this, eventName + "_handle", request, response);
			if (response.response == null)
				response._sendnotfound(session.getUri());
			return response.response;
		} catch (Exception e) {
			return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.INTERNAL_ERROR, NanoHTTPD.MIME_PLAINTEXT, String.valueOf(e));
		}
	}
}
