package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Stand-in for the B4A Phone library (outside code): the e-mail intent and the content chooser.
 */
public class Phone {
	public static class Email {
		public List To = new List();
		public String Subject = "";
		public String Body = "";

		public Email() {
			To.Initialize();
		}

		public Object GetIntent() {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("message/rfc822");
			intent.putExtra(Intent.EXTRA_EMAIL, To.getObject().toArray(new String[0]));
			intent.putExtra(Intent.EXTRA_SUBJECT, Subject);
			intent.putExtra(Intent.EXTRA_TEXT, Body);
			return intent;
		}
	}

	/**
	 * Lets the user pick a content of a mime type, then raises Result(success, dir, fileName):
	 * a file:// pick gives its folder and name, other content gives File.ContentDir and the uri.
	 */
	public static class ContentChooser {
		private String eventName;

		public void Initialize(String eventName) {
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		public void Show(final BA ba, String mimeType, String title) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType(mimeType);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			ba.startActivityForResult(new BA.IOnActivityResult() {
				public void ResultArrived(int resultCode, Intent data) {
					Uri uri = data == null ? null : data.getData();
					if (resultCode != Activity.RESULT_OK || uri == null)
						ba.raiseEventFromDifferentThread(ContentChooser.this, eventName + "_result", false, "", "");
					else if ("file".equals(uri.getScheme())) {
						java.io.File f = new java.io.File(uri.getPath());
						ba.raiseEventFromDifferentThread(ContentChooser.this, eventName + "_result", true, f.getParent(), f.getName());
					} else
						ba.raiseEventFromDifferentThread(ContentChooser.this, eventName + "_result", true, anywheresoftware.b4a.objects.streams.File.ContentDir, uri.toString());
				}
			}, Intent.createChooser(intent, title));
		}
	}
}
