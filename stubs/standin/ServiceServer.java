package standin;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fi.iki.elonen.NanoHTTPD;

/**
 * Plain stand-in for the outside app-building service https://service.example/api/ on 127.0.0.1,
 * for the tests and the start harness. It keeps the apps, features and web-link items it is sent
 * (ids count from 1) and answers from them; requests() lists every request it received.
 */
public class ServiceServer extends NanoHTTPD {
	private final ArrayList<String> requests = new ArrayList<String>();
	private final ArrayList<String> apps = new ArrayList<String>();
	/** option_id, icon_id, app_id, position, is_active; the id is the index + 1. */
	private final ArrayList<String[]> features = new ArrayList<String[]>();
	/** value_id (a feature id), type_id, url; the weblink id is the index + 1. */
	private final ArrayList<String[]> items = new ArrayList<String[]>();

	/** Port 0 takes any free port. */
	public ServiceServer(int port) {
		super("127.0.0.1", port);
	}

	public int getPort() {
		return getListeningPort();
	}

	/** Every request received, as "METHOD /path?query" with the query decoded. */
	public synchronized List<String> requests() {
		return new ArrayList<String>(requests);
	}

	@Override
	public synchronized Response serve(IHTTPSession session) {
		try {
			String query = session.getQueryParameterString();
			if (session.getMethod() == Method.POST)
				session.parseBody(new HashMap<String, String>());
			String request = session.getMethod() + " " + session.getUri();
			requests.add(query == null || query.isEmpty() ? request : request + "?" + URLDecoder.decode(query, "UTF-8"));
			switch (request) {
			case "POST /api/createapk":
				if (param(session, "appname").trim().isEmpty())
					return json("{\"error\":1,\"message\":\"invalid name\"}");
				apps.add(param(session, "appname"));
				String id = String.valueOf(apps.size());
				return json(quote("{\"app_url\":\"https://service.example/apps/" + id + "\",\"success\":1,\"app_id\":\"" + id + "\"}"));
			case "POST /api/addfeature":
				features.add(new String[] { param(session, "option_id"), param(session, "icon_id"), param(session, "app_id"),
						param(session, "position"), param(session, "is_active") });
				return json("{\"success\":1}");
			case "GET /api/addedfeatures":
				ArrayList<String> found = new ArrayList<String>();
				for (int i = 0; i < features.size(); i++) {
					String[] f = features.get(i);
					if (f[2].equals(param(session, "app_id")))
						found.add(f[0] + ";" + f[1] + ";" + f[2] + ";" + f[3] + ";" + (i + 1));
				}
				return json(array(found));
			case "POST /api/addfeatureitem":
				items.add(new String[] { param(session, "value_id"), param(session, "type_id"), "" });
				return json("{\"success\":1}");
			case "GET /api/addedfeaturesitems":
				ArrayList<String> links = new ArrayList<String>();
				for (int i = 0; i < items.size(); i++) {
					String[] item = items.get(i);
					if (item[0].equals(param(session, "value_id")))
						links.add((i + 1) + ";" + item[0] + ";" + item[1]);
				}
				return json(array(links));
			case "POST /api/addfeatureitemitem":
				items.get(Integer.parseInt(param(session, "weblink_id")) - 1)[2] = param(session, "url");
				return json("{\"success\":1}");
			case "POST /api/compileapp":
				if (Integer.parseInt(param(session, "app_id")) > apps.size())
					throw new IllegalArgumentException("no app " + param(session, "app_id"));
				return json("{\"success\":1}");
			default:
				return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
			}
		} catch (Exception e) {
			return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, String.valueOf(e));
		}
	}

	private static String param(IHTTPSession session, String name) {
		List<String> values = session.getParameters().get(name);
		return values == null || values.isEmpty() ? "" : values.get(0);
	}

	private static Response json(String body) {
		return newFixedLengthResponse(Response.Status.OK, "application/json", body);
	}

	/** text as a JSON string. */
	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static String array(List<String> texts) {
		StringBuilder sb = new StringBuilder("[");
		for (String t : texts)
			sb.append(sb.length() > 1 ? "," : "").append(quote(t));
		return sb.append("]").toString();
	}
}
