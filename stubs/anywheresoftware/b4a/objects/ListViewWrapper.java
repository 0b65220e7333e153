package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the B4A runtime's ListViewWrapper (outside code): single-line items, each with a
 * value that ItemClick(position, value) hands back.
 */
public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Object[]> items = new ArrayList<Object[]>();
	private SingleLineLayout singleLine;
	private BaseAdapter adapter;

	@Override
	protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		singleLine = new SingleLineLayout();
		singleLine.Label.setObject(new TextView(getObject().getContext()));
		adapter = new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int position) {
				return items.get(position)[1];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				TextView template = singleLine.Label.getObject();
				TextView tv = new TextView(parent.getContext());
				tv.setTextColor(template.getCurrentTextColor());
				tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
				// Rows get a fixed 20-pixel padding here, while B4A's SingleLineLayout also has an
				// ItemHeight, which this stub lacks.
				tv.setPadding(20, 20, 20, 20);
				tv.setText((CharSequence) items.get(position)[0]);
				return tv;
			}
		};
		getObject().setAdapter(adapter);
		getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(getObject(), eventName + "_itemclick", position, items.get(position)[1]);
			}
		});
	}

	public void AddSingleLine2(CharSequence text, Object value) {
		items.add(new Object[] { text, value });
		adapter.notifyDataSetChanged();
	}

	public SingleLineLayout getSingleLineLayout() {
		return singleLine;
	}

	public static class SingleLineLayout {
		public LabelWrapper Label = new LabelWrapper();
	}
}
