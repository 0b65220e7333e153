package b4a.example;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import anywheresoftware.b4a.objects.collections.Map;
import fi.iki.elonen.NanoHTTPD;

/**
 * Stand-in for the B4X "httpserver" library's servletrequest (outside code): one request that
 * httpserver received, over NanoHTTPD's session. A POST body is read when the request is made, so
 * form fields join the parameters and multipart uploads are saved to temporary files.
 */
public class servletrequest {
	/** The mime type of the body without parameters, lower case; "" when there is none. */
	public String _contenttype;
	/** For multipart uploads: field name to the uploaded file's temporary path. */
	public Map _multipartfilename = new Map();
	/** Free for the app to name the request. */
	public String _id = "";
	private final NanoHTTPD.IHTTPSession session;

	servletrequest(NanoHTTPD.IHTTPSession session) throws Exception {
		this.session = session;
		_multipartfilename.Initialize();
		String type = session.getHeaders().get("content-type");
		_contenttype = type == null ? "" : type.split(";")[0].trim().toLowerCase(Locale.ROOT);
		if (session.getMethod() == NanoHTTPD.Method.POST) {
			HashMap<String, String> files = new HashMap<String, String>();
			session.parseBody(files);
			if (_contenttype.equals("multipart/form-data"))
				for (java.util.Map.Entry<String, String> e : files.entrySet())
					_multipartfilename.Put(e.getKey(), e.getValue());
		}
	}

	/** The path as received (percent-decoded), e.g. "/mygame/index.html". */
	public String _getrequesturi() {
		return session.getUri();
	}

	public String _getmethod() {
		return session.getMethod().name();
	}

	/** Query and form parameters: name to (first) value. */
	public Map _parametermap() {
		Map map = new Map();
		map.Initialize();
		for (java.util.Map.Entry<String, List<String>> e : session.getParameters().entrySet())
			map.Put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
		return map;
	}

	public String _remoteaddress() {
		return session.getRemoteIpAddress();
	}
}
