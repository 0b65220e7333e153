package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Stand-in for the B4A runtime's JSONParser (outside code): reads JSON into Lists and Maps.
 */
public class JSONParser {
	private String text;

	/**
	 * In this stub each Next call parses the text again from its start, unlike B4A's JSONParser,
	 * whose calls read on through one shared tokener.
	 */
	public void Initialize(String text) {
		this.text = text;
	}

	@SuppressWarnings("unchecked")
	public List NextArray() throws JSONException {
		List list = new List();
		list.setObject((java.util.List<Object>) convert(new JSONArray(new JSONTokener(text))));
		return list;
	}

	public Map NextObject() throws JSONException {
		Map map = new Map();
		map.setObject((Map.MyMap) convert(new JSONObject(new JSONTokener(text))));
		return map;
	}

	private static Object convert(Object o) throws JSONException {
		if (o instanceof JSONArray) {
			JSONArray a = (JSONArray) o;
			java.util.List<Object> items = new ArrayList<Object>();
			for (int i = 0; i < a.length(); i++)
				items.add(convert(a.get(i)));
			return items;
		}
		if (o instanceof JSONObject) {
			JSONObject j = (JSONObject) o;
			Map.MyMap map = new Map.MyMap();
			for (Iterator<String> it = j.keys(); it.hasNext();) {
				String key = it.next();
				map.put(key, convert(j.get(key)));
			}
			return map;
		}
		return o == JSONObject.NULL ? null : o;
	}
}
