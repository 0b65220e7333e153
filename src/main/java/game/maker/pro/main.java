package game.maker.pro;

import anywheresoftware.b4a.BA;

/**
 * The launcher activity. Its process globals are kept for the life of the process; it starts the
 * app's local server on port 51051, which serves the current game from the server's temp folder,
 * and hands the main page to the pages manager.
 */
public class main extends android.app.Activity {
public static BA processBA = null;
public static BA activityBA = null;
public static anywheresoftware.b4a.keywords.Common __c = null;
public static b4a.example.httpserver _server = null;
public static String _webrootname = "";
public static String _statusnote = "";
public static String _gameimageurl = "";
public static String _uploadedpath = "";
public static String _gamesourceurl = "";
public static String _app_id = "";
public static String _app_name = "";
public static String _statustext = "";

@Override
protected void onCreate(android.os.Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
// The process globals start once per process, that is once per application instance.
boolean _firsttime = processBA == null || processBA.context != getApplicationContext();
BA.applicationContext = getApplicationContext();
try {
if (_firsttime) { 
BA.packageName = getPackageName();
processBA = new BA(getApplicationContext(), null, null, "game.maker.pro.main");
processBA.loadHtSubs(main.class);
_process_globals();
};
activityBA = new BA(this, null, processBA.htSubs, "game.maker.pro.main");
_activity_create(_firsttime);
} catch (Exception e) {
throw new RuntimeException(e);
}
}
@Override
public void onBackPressed() {
try {
if (__c.Not(b4xpages._back(activityBA))) { 
super.onBackPressed();};
} catch (Exception e) {
throw new RuntimeException(e);
}
}
@Override
protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
activityBA.onActivityResult(requestCode, resultCode, data);
}
public static String  _process_globals() throws Exception{
_server = new b4a.example.httpserver();
_webrootname = "";
_statusnote = "";
_gameimageurl = "";
_uploadedpath = "";
_gamesourceurl = "";
_app_id = "";
_app_name = "";
_statustext = "";
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
game.maker.pro.b4xmainpage _mainpage = null;
if (_firsttime) { 
_server._initialize(processBA,null,"Server");
try {
_server._start((int) (51051));
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);};
};
_mainpage = new game.maker.pro.b4xmainpage();
_mainpage._initialize(activityBA);
b4xpages._initialize(activityBA,_mainpage);
return "";
}
/**
 * Serves the current game's files from the server's temp folder: "/<webrootname>" is its
 * index.html, and a path outside the game's folder or a missing file is not found.
 */
public static String  _server_handle(b4a.example.servletrequest _req,b4a.example.servletresponse _resp) throws Exception{
String _uri = "";
String _folder = "";
_uri = _req._getrequesturi();
_folder = _server._gettemppath()+"/"+_webrootname;
if ((_uri).equals("/"+_webrootname)) { 
_uri = "/index.html";};
if (new java.io.File(_folder,_uri).getCanonicalPath().startsWith(new java.io.File(_folder).getCanonicalPath()+"/") && __c.File.Exists(_folder,_uri)) { 
_resp._sendfile(_folder,_uri);
 }else {
_resp._sendnotfound(_uri);
 };
return "";
}
}
