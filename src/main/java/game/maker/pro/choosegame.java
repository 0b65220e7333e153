/*
 * A B4XPages page that lists each subdirectory of the app's internal folder as a game card and
 * lets the user preview or edit one. On creation it loads the "gamechoose" layout, starts an
 * embedded HTTP server on port 51052, and docks a banner ad at the bottom while an interstitial
 * loads. Card buttons carry the folder name in their Tag. Clicking one copies that name into
 * main._webrootname, which then decides the editor page to open, the file the WebView loads and
 * the folder that Svr_Handle serves GET requests from. The resumable subs are state machines: they
 * return at each Sleep or WaitFor and are later resumed with the state stored just before
 * returning.
 */
package game.maker.pro;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.httpserver;
import b4a.example.servletrequest;
import b4a.example.servletresponse;

import com.dere.hunj.Derefu;

import java.lang.reflect.Method;
import java.util.HashMap;

import uk.co.martinpearman.b4a.webviewextras.WebViewExtras;

public class choosegame extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first instance fills it through loadHtSubs,
     * and later instances reuse that table.
     */
    private static HashMap<String, Method> htSubs;

	/**
	 * Creates the BA only once per instance, then runs _class_globals: by reflection in shell
	 * mode, otherwise as a raised event.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "game.maker.pro.choosegame");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", choosegame.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
	}

public Common __c = null;
public B4XViewWrapper _pageview = null;
public B4XViewWrapper.XUI _xui = null;
public ScrollViewWrapper _scrollview1 = null;
public PanelWrapper _plpreview = null;
public LabelWrapper _label1 = null;
public WebViewWrapper _webview1 = null;
public ButtonWrapper _btnclose = null;
public ImageViewWrapper _imglayoutimage = null;
public PanelWrapper _panel1 = null;
public ButtonWrapper _btnpreview = null;
public ButtonWrapper _btnusetemplate = null;
public Derefu _webviewhelper = null;
public WebViewExtras _webviewextras = null;
public RuntimePermissions _permissions = null;
public int _serverport = 0;
/**
 * Incremented by each Svr_NewConection call and used as that request's id.
 */
public int _connectioncount = 0;
public httpserver _server = null;
public AdViewWrapper _bannerad = null;
public AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
public main _main = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;

public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;
}
/**
 * Runs every time the page is shown. Clearing the scroll panel first stops the rebuilt cards from
 * stacking on top of the old ones, and the rebuild picks up game folders that have been added or
 * removed.
 */
public String  _b4xpage_appear() throws Exception{
_scrollview1.getPanel().RemoveAllViews();
_loadgamelist();
return "";
}
public String  _b4xpage_created(B4XViewWrapper _thisview) throws Exception{
int _bannerheight = 0;
_pageview = _thisview;
_thisview.LoadLayout("gamechoose",ba);
_plpreview.setVisible(__c.False);
// Passing this page as the target with prefix "Svr" routes the server's events to _svr_handle and
// _svr_newconection below.
_server._initialize(ba,this,"Svr");
try {
_server._start((int) (51052));
 } 
       catch (Exception e4) {
			// A start failure is only recorded, so the page still loads without a running server.
			ba.setLastException(e4);};
_bannerad.Initialize2(ba,"BannerAd","ca-app-pub-0000000000000000/0000000000",AdViewWrapper.SIZE_SMART_BANNER);
// banner height depends on the screen size and, on small screens, on the orientation
if (__c.GetDeviceLayoutValues(ba).getApproximateScreenSize()<6) { 
// A width greater than the height means landscape. Small screens get 32dip in landscape and 50dip
// in portrait, and screens of 6 inches or more get 90dip.
if (__c.PerXToCurrent((float) (100),ba)>__c.PerYToCurrent((float) (100),ba)) { 
_bannerheight = __c.DipToCurrent((int) (32));
 }else {
_bannerheight = __c.DipToCurrent((int) (50));
 };
 }else {
_bannerheight = __c.DipToCurrent((int) (90));
 };
// The banner sits 10dip above the bottom edge. For example, on an 800px-tall screen at density 2,
// a 50dip banner is 100px high and its top is 800-100-20 = 680.
_thisview.AddView((View)(_bannerad.getObject()),__c.DipToCurrent((int) (0)),(int) (__c.PerYToCurrent((float) (100),ba)-_bannerheight-__c.DipToCurrent((int) (10))),__c.PerXToCurrent((float) (100),ba),_bannerheight);
_bannerad.LoadAd();
_interstitialad.Initialize(ba,"iad","ca-app-pub-0000000000000000/1111111111");
_interstitialad.LoadAd(ba);
return "";
}
public String  _btnclose_click() throws Exception{
_plpreview.setVisible(__c.False);
// Loading an empty URL replaces whatever page the hidden preview was still showing.
_webview1.LoadUrl("");
return "";
}
public void  _btncode_click() throws Exception{
 new ResumableSub_btnCode_Click(this).resume(ba, null);
}
public void  _btncreate_click() throws Exception{
 new ResumableSub_btnCreate_Click(this).resume(ba, null);
}
public void  _btnpreview_click() throws Exception{
 new ResumableSub_btnPreview_Click(this).resume(ba, null);
}
/**
 * Every card's button raises this same event, so Sender identifies which one was clicked, and its
 * Tag holds that card's folder name.
 */
public String  _btnusetemplate_click() throws Exception{
ButtonWrapper _btn = null;
_btn = new ButtonWrapper();
_btn.setObject((Button)(__c.Sender(ba)));
_main._webrootname = BA.ObjectToString(_btn.getTag());
// The engine is chosen by marker files, checked in order. A folder that has phaser.min.js opens
// "Edit Game" even if it also has c3runtime.js. A folder with neither opens the generic "Edit Your
// Game" page.
if (__c.File.Exists(__c.File.getDirInternal(),_main._webrootname+"/app/src/main/assets/phaser.min.js")) { 
__c.LogImpl("23735557","phaser iko",0);
_b4xpages._showpage(ba,"Edit Game");
 }else if(__c.File.Exists(__c.File.getDirInternal(),_main._webrootname+"/app/src/main/assets/www/scripts/c3runtime.js")) { 
__c.LogImpl("23735560","c3 iko",0);
_b4xpages._showpage(ba,"Game Editor");
 }else {
__c.LogImpl("23735563","hakuna",0);
_b4xpages._showpage(ba,"Edit Your Game");
 };
return "";
}
/**
 * Runs from innerInitialize before any other sub, so every view wrapper exists before the layout
 * is loaded into it.
 */
public String  _class_globals() throws Exception{
_pageview = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_scrollview1 = new ScrollViewWrapper();
_plpreview = new PanelWrapper();
_label1 = new LabelWrapper();
_webview1 = new WebViewWrapper();
_btnclose = new ButtonWrapper();
_imglayoutimage = new ImageViewWrapper();
_panel1 = new PanelWrapper();
_btnpreview = new ButtonWrapper();
_btnusetemplate = new ButtonWrapper();
_webviewhelper = new Derefu();
_webviewextras = new WebViewExtras();
_permissions = new RuntimePermissions();
_serverport = (int) (61050);
_connectioncount = (int) (0);
_server = new httpserver();
_bannerad = new AdViewWrapper();
_interstitialad = new AdViewWrapper.InterstitialAdWrapper();
return "";
}
/**
 * If the interstitial is ready it is shown first. The sub then sleeps 100 ms before setting
 * main._statusnote to "Code" and opening "Create Game".
 */
public static class ResumableSub_btnCode_Click extends BA.ResumableSub {
public ResumableSub_btnCode_Click(choosegame parent) {
this.parent = parent;
}
choosegame parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// When no ad is ready the state stays 6, so it goes straight to the sleep without showing
// anything.
if (parent._interstitialad.getReady()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._interstitialad.Show(ba);
 if (true) break;

case 6:
this.state = -1;
// short delay to let the interstitial show
parent.__c.Sleep(ba,this,(int) (100));
this.state = 7;
// Returning here hands control back to the caller; Sleep resumes this object later in state 7.
return;
case 7:
this.state = -1;
parent._main._statusnote = "Code";
parent._b4xpages._showpage(ba,"Create Game");
 if (true) break;

            }
        }
		
}
}
/**
 * Same flow as the Code button, but it sets main._statusnote to "Template" before opening "Create
 * Game".
 */
public static class ResumableSub_btnCreate_Click extends BA.ResumableSub {
public ResumableSub_btnCreate_Click(choosegame parent) {
this.parent = parent;
}
choosegame parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (parent._interstitialad.getReady()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._interstitialad.Show(ba);
 if (true) break;

case 6:
this.state = -1;
// short delay to let the interstitial show
parent.__c.Sleep(ba,this,(int) (100));
this.state = 7;
return;
case 7:
this.state = -1;
parent._main._statusnote = "Template";
parent._b4xpages._showpage(ba,"Create Game");
 if (true) break;

            }
        }
		
}
}
/**
 * Shows the preview panel with a progress dialog. After 4 s it loads a Phaser game straight from
 * its assets folder, or else hands the game to HandleMainPage to be served over HTTP.
 */
public static class ResumableSub_btnPreview_Click extends BA.ResumableSub {
public ResumableSub_btnPreview_Click(choosegame parent) {
this.parent = parent;
}
choosegame parent;
/**
 * Kept as a field so that state 5 can read the clicked button's Tag after the Sleep has returned
 * and resumed.
 */
ButtonWrapper _btn = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._webview1.LoadUrl("");
parent.__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Loading preview...Please wait"),parent.__c.False);
parent._plpreview.setVisible(parent.__c.True);
parent._webviewhelper.wv = (android.webkit.WebView)(parent._webview1.getObject());
parent._webviewhelper.mywebviewset();
// Attaches the chrome client with event prefix "we" after the helper has been pointed at the same
// WebView.
parent._webviewextras.addWebChromeClient(ba,(android.webkit.WebView)(parent._webview1.getObject()),"we");
_btn = new ButtonWrapper();
_btn.setObject((Button)(parent.__c.Sender(ba)));
// Sender is read in state 0, before the first Sleep, while this click is still the current event.
parent._main._webrootname = BA.ObjectToString(_btn.getTag());
parent.__c.Sleep(ba,this,(int) (4000));
this.state = 7;
return;
case 7:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// Only Phaser folders are opened as files. Every other folder goes to HandleMainPage, which hides
// the progress dialog itself when it finishes.
if (parent.__c.File.Exists(parent.__c.File.getDirInternal(),parent._main._webrootname+"/app/src/main/assets/phaser.min.js")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._webview1.LoadUrl("file://"+parent.__c.File.Combine(parent.__c.File.getDirInternal()+"/"+parent._main._webrootname+"/app/src/main/assets","index.html"));
parent.__c.ProgressDialogHide();
 if (true) break;

case 5:
this.state = 6;
parent._handlemainpage(BA.ObjectToString(_btn.getTag()));
 if (true) break;

case 6:
this.state = -1;
 if (true) break;

            }
        }
		
}
}
/**
 * Recursively mirrors the source tree into the target, creating the target folder when it is
 * missing. An empty source produces only an empty target folder.
 */
public String  _copyfolder(String _source,String _target) throws Exception{
int _i = 0;
List _fl = null;
String _f = "";
_fl = new List();
_f = "";
if (__c.File.Exists(_target,"")==__c.False) { 
__c.File.MakeDir(_target,"");};
_fl = __c.File.ListFiles(_source);
{
final int step3 = 1;
final int limit3 = (int) (_fl.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_f = BA.ObjectToString(_fl.Get(_i));
if (__c.File.IsDirectory(_source,_f)) { 
_copyfolder(__c.File.Combine(_source,_f),__c.File.Combine(_target,_f));
__c.LogImpl("23932165","copied"+_f,0);
 }else {
__c.LogImpl("23932168","Copyfolder.File.Copy("+_target+","+_f+")",0);
__c.File.Copy(_source,_f,_target,_f);
 };
 }
};
return "";
}
/**
 * Empties the given folder depth-first. The recursive call clears each subfolder before that
 * subfolder is deleted, because a directory must be empty to be removed. The given folder itself
 * is kept.
 */
public String  _deletefolder(String _folder) throws Exception{
int _i = 0;
List _fl = null;
String _f = "";
_fl = new List();
_f = "";
_fl = __c.File.ListFiles(_folder);
{
final int step3 = 1;
final int limit3 = (int) (_fl.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_f = BA.ObjectToString(_fl.Get(_i));
if (__c.File.IsDirectory(_folder,_f)) { 
_deletefolder(__c.File.Combine(_folder,_f));
 };
__c.LogImpl("23866629","Deletefolder.File.Delete("+_folder+","+_f+")",0);
__c.File.Delete(_folder,_f);
 }
};
return "";
}
public void  _downloadimage(String _link,ImageViewWrapper _iv) throws Exception{
new ResumableSub_DownloadImage(this,_link,_iv).resume(ba, null);
}
/**
 * Downloads an image into the given ImageView, logs the error message on failure, releases the
 * job, then hides the progress dialog after 3 s.
 */
public static class ResumableSub_DownloadImage extends BA.ResumableSub {
public ResumableSub_DownloadImage(choosegame parent,String _link,ImageViewWrapper _iv) {
this.parent = parent;
this._link = _link;
this._iv = _iv;
}
choosegame parent;
String _link;
ImageViewWrapper _iv;
httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_j = new httpjob();
_j._initialize(ba,"",parent);
_j._download(_link);
// Resumes in state 7 when a JobDone event arrives from this job, and result[0] holds that job.
parent.__c.WaitFor("jobdone", ba, this, _j);
this.state = 7;
return;
case 7:
this.state = 1;
_j = (httpjob) result[0];
if (true) break;

case 1:
this.state = 6;
if (_j._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_iv.setBitmap(_j._getbitmap().getObject());
parent.__c.LogImpl("23473416","got image",0);
 if (true) break;

case 5:
this.state = 6;
parent.__c.LogImpl("23473418",_j._errormessage,0);
 if (true) break;

case 6:
this.state = -1;
// Runs on both the success path and the failure path, so the job is always released before the
// final delay.
_j._release();
parent.__c.Sleep(ba,this,(int) (3000));
this.state = 8;
return;
case 8:
this.state = -1;
parent.__c.ProgressDialogHide();
 if (true) break;

            }
        }
		
}
}
public void  _jobdone(httpjob _j) throws Exception{
}
public void  _handlemainpage(String _gamename) throws Exception{
new ResumableSub_HandleMainPage(this,_gamename).resume(ba, null);
}
/**
 * Waits 6 s, then 1 s more, then loads the game through the local server, and hides the progress
 * dialog 2 s after that. Together with the preview's 4 s, the dialog stays up for about 13 s.
 */
public static class ResumableSub_HandleMainPage extends BA.ResumableSub {
public ResumableSub_HandleMainPage(choosegame parent,String _gamename) {
this.parent = parent;
this._gamename = _gamename;
}
choosegame parent;
String _gamename;
SocketWrapper.ServerSocketWrapper _ssocket = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_ssocket = new SocketWrapper.ServerSocketWrapper();
parent.__c.Sleep(ba,this,(int) (6000));
this.state = 5;
return;
case 5:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// The existence check only writes a log line; the page is loaded in state 6 whether or not the
// folder exists.
if (parent.__c.File.Exists(parent._main._server._gettemppath(),parent._main._webrootname)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.LogImpl("23801098","li exist",0);
 if (true) break;

case 4:
this.state = -1;
parent.__c.Sleep(ba,this,(int) (1000));
this.state = 6;
return;
case 6:
this.state = -1;
// For a folder named MyGame the request URI is "/MyGame", which _svr_handle rewrites to
// "/index.html" inside that folder.
parent._webview1.LoadUrl("http://0.0.0.0:51052/"+parent._main._webrootname);
parent.__c.Sleep(ba,this,(int) (2000));
this.state = 7;
return;
case 7:
this.state = -1;
parent.__c.ProgressDialogHide();
 if (true) break;

            }
        }
		
}
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored first so that Sender(ba) works inside the called sub.
BA.senderHolder.set(sender);
// Only B4XPAGE_CREATED is dispatched here; any other name returns SubNotFound.
return BA.fastSubCompare(sub, "B4XPAGE_CREATED") ? _b4xpage_created((B4XViewWrapper) args[0])
        : BA.SubDelegator.SubNotFound;
}
public String  _loadgamelist() throws Exception{
List _list1 = null;
List _list2 = null;
int _top = 0;
int _i = 0;
Map _games = null;
PanelWrapper _pl = null;
_list1 = new List();
_list1 = __c.File.ListFiles(__c.File.getDirInternal());
_list2 = new List();
_top = (int) (0);
{
final int step4 = 1;
final int limit4 = (int) (_list1.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
// Only directories become cards. Plain files in the internal folder are skipped.
if (__c.File.IsDirectory(__c.File.getDirInternal(),BA.ObjectToString(_list1.Get(_i)))) { 
_games = new Map();
_games.Initialize();
// fresh wrappers; loading the "gameitem" layout fills these fields with its views
_imglayoutimage = new ImageViewWrapper();
_label1 = new LabelWrapper();
_panel1 = new PanelWrapper();
_btnpreview = new ButtonWrapper();
_btnusetemplate = new ButtonWrapper();
_pl = new PanelWrapper();
_pl.Initialize(ba,"");
_pl.LoadLayout("gameitem",ba);
__c.LogImpl("23407897",BA.ObjectToString(_list1.Get(_i)),0);
// The thumbnail is <folder>/<folder>.png. If loading it throws, the card falls back to
// platform.png from the assets.
try {
_imglayoutimage.setBitmap(__c.LoadBitmap(__c.File.getDirInternal()+"/"+BA.ObjectToString(_list1.Get(_i)),BA.ObjectToString(_list1.Get(_i))+".png").getObject());
 } 
       catch (Exception e12) {
			ba.setLastException(e12);
_imglayoutimage.setBitmap(__c.LoadBitmap(__c.File.getDirAssets(),"platform.png").getObject());};
_imglayoutimage.setGravity(__c.Gravity.FILL);
// Both buttons carry the folder name, which _btnusetemplate_click and the preview sub read back
// through Sender.
_btnpreview.setTag(_list1.Get(_i));
_btnusetemplate.setTag(_list1.Get(_i));
_btnusetemplate.setText(BA.ObjectToCharSequence("Edit Game"));
_label1.setText(BA.ObjectToCharSequence(_list1.Get(_i)));
_label1.setGravity(__c.Gravity.CENTER_HORIZONTAL);
_panel1.setElevation((float) (__c.DipToCurrent((int) (10))));
// Each card is half the screen tall, and the cards are stacked by a running top. With 3 games on a
// 1000px-high screen, the tops are 0, 500 and 1000.
_scrollview1.getPanel().AddView((View)(_pl.getObject()),__c.DipToCurrent((int) (5)),_top,__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (50),ba));
_top = (int) (_top+__c.PerYToCurrent((float) (50),ba));
__c.LogImpl("23407915",BA.NumberToString(_top),0);
 };
 }
};
// Adds 10% of the screen height below the last card. In the example above, the panel becomes
// 100+1500 = 1600px tall.
_scrollview1.getPanel().setHeight((int) (__c.PerYToCurrent((float) (10),ba)+_top));
__c.ProgressDialogHide();
return "";
}
public String  _svr_handle(servletrequest _req,servletresponse _resp) throws Exception{
String _uri = "";
String _result = "";
BA.IterableList _keys = null;
String _key = "";
int _i = 0;
_uri = _req._getrequesturi();
__c.LogImpl("24194306","Request URI: "+_uri,0);
// GET maps to 0 and POST to 1. Any other method matches neither case, so this sub sends nothing.
switch (BA.switchObjectToInt(_req._getmethod(),"GET","POST")) {
case 0: {
// The bare "/<webrootname>" request maps to that game's index.html.
if ((_uri).equals("/"+_main._webrootname)) { 
_uri = "/index.html";};
// The request is served only if the resolved path stays inside the game folder and the file
// exists. A URI that uses ".." to climb out of the folder gets not-found instead.
if (isInsideFolder(_server._gettemppath()+"/"+_main._webrootname,_uri) && __c.File.Exists(_server._gettemppath()+"/"+_main._webrootname,_uri)) { 
_resp._sendfile(_server._gettemppath()+"/"+_main._webrootname,_uri);
 }else {
// A request for "/hello" is answered with nothing from this sub.
if (_req._getrequesturi().equals("/hello")) { 
 }else {
_resp._sendnotfound(_uri);
 };
 };
 break; }
case 1: {
// For multipart uploads each file name is only logged, and no reply is sent from here.
if ((_req._contenttype).equals("multipart/form-data")) { 
if (_req._multipartfilename.getSize()>0) { 
_keys = _req._multipartfilename.Keys();
{
final int step11 = 1;
final int limit11 = (int) (_keys.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit11 ;_i = _i + step11 ) {
_key = BA.ObjectToString(_keys.Get(_i));
__c.LogImpl("24194325","Start uploading: "+_key,0);
 }
};
 };
 }else {
_keys = _req._parametermap().Keys();
{
final int step16 = 1;
final int limit16 = (int) (_keys.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit16 ;_i = _i + step16 ) {
_key = BA.ObjectToString(_keys.Get(_i));
// Keys and values are HTML-encoded so that they display as literal text. For example, key "a<b"
// with value "1" becomes "a&lt;b=1<BR>".
_result = _result+TextUtils.htmlEncode(_key)+"="+TextUtils.htmlEncode(BA.ObjectToString(_req._parametermap().Get((Object)(_key))))+"<BR>";
 }
};
_result = _result+"<B>Recorded data</B><BR>"+"<a href=\"/index.html\">Back</a>";
_resp._sendstring(_result);
 };
 break; }
}
;
return "";
}
/**
 * Compares canonical paths, so "." and ".." are resolved first. Appending the separator stops a
 * sibling such as /x/Game2 from matching the base /x/Game. For example, "/../Other/a" resolves to
 * /x/Other/a and returns false. IOException from resolving a path propagates to the caller.
 */
private boolean isInsideFolder(String dir, String name) throws java.io.IOException {
String base = new java.io.File(dir).getCanonicalPath();
String target = new java.io.File(dir, name).getCanonicalPath();
return target.equals(base) || target.startsWith(base.endsWith(java.io.File.separator) ? base : base + java.io.File.separator);
}
public String  _svr_newconection(servletrequest _request) throws Exception{
// The count only grows and is reset only by _class_globals, so the third connection gets the id
// "3".
_connectioncount = (int) (_connectioncount+1);
__c.LogImpl("24128770","New connection: "+_request._remoteaddress()+" Counter: "+BA.NumberToString(_connectioncount),0);
_request._id = BA.NumberToString(_connectioncount);
return "";
}
}
