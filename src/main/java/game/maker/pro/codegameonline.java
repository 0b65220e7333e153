/*
 * Runs a code-editing page for a web game project kept in internal storage under a folder named by
 * main._webrootname. On creation it loads its layout and prepares the menu list, editor and web
 * view. It then unpacks the bundled gamex.zip, downloads the game source and image, unzips the
 * source into app/src/main/assets and puts index.html into the editor. Menu picks save the editor
 * text back, zip the project to external storage or open another page. Steps are spaced by fixed
 * Sleep delays; only the HTTP steps wait for completion.
 */
package game.maker.pro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class codegameonline extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * The sub lookup table is static, so it is filled by reflection from the first instance's
     * class and then reused by every later instance.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Builds this instance's BA context only once, then runs class_globals on every call, which
     * replaces all view and helper fields with fresh wrappers.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "game.maker.pro.codegameonline");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked reflectively; otherwise it is raised as an event
        // through the BA context, so the same sub runs either way.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", game.maker.pro.codegameonline.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltree = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lsfile = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcodeview = null;
/**
 * Receives the editor view and the text read from lbata.txt in B4XPage_Created before its
 * mywebviewset call.
 */
public com.syntax.hunj.Syntaxhhag _syntaxhighlighter = null;
/**
 * Holds the whole text of assets/lbata.txt once the page is created; empty until then.
 */
public String _syntaxdefinition = "";
public anywheresoftware.b4a.objects.PanelWrapper _pnladdclass = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public com.dere.hunj.Derefu _webviewhelper = null;
public uk.co.martinpearman.b4a.webviewextras.WebViewExtras _webviewextras = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblactivityname = null;
public flm.b4a.archiver.ArchiverForB4A _archiver = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnfile = null;
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _banner1 = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
public game.maker.pro.main _main = null;
public game.maker.pro.starter _starter = null;
public game.maker.pro.b4xpages _b4xpages = null;
public game.maker.pro.b4xcollections _b4xcollections = null;
public game.maker.pro.httputils2service _httputils2service = null;
/**
 * Reads the web view's current scale through reflection into a local, then calls
 * WebView.setInitialScale(50) so pages open at 50 percent zoom; the "java.lang.int" type lets
 * reflection find the int overload.
 */
public String  _b4xpage_appear() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _reflector = null;
float _scale = 0f;
_reflector = new anywheresoftware.b4a.agraham.reflection.Reflection();
_reflector.Target = (Object)(_webview1.getObject());
_reflector.getTypeName();
_scale = (float) (BA.ObjectToNumber(_reflector.RunMethod("getScale")));
_reflector.Target = (Object)(_webview1.getObject());
_reflector.RunMethod2("setInitialScale",BA.NumberToString(50),"java.lang.int");
return "";
}
public void  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
// Starting the state machine with resume runs it synchronously until its first Sleep; the caller
// then returns while the rest continues on later resumes.
ResumableSub_B4XPage_Created rsub = new ResumableSub_B4XPage_Created(this,_root1);
rsub.resume(ba, null);
}
/**
 * Each resume pass loops through states until a Sleep sets the next state and returns, and state
 * -1 ends it. The copy, unzip and download phases are separated by 10-second sleeps instead of
 * completion events.
 */
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(game.maker.pro.codegameonline parent,anywheresoftware.b4a.objects.B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
game.maker.pro.codegameonline parent;
anywheresoftware.b4a.objects.B4XViewWrapper _root1;
int _height = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._root = _root1;
parent._root.LoadLayout("code",ba);
// Shown without a cancel option; it is later closed by the ProgressDialogHide calls in
// downloadsource or downloadimage.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("loading..."),anywheresoftware.b4a.keywords.Common.False);
parent._syntaxdefinition = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lbata.txt");
parent._syntaxhighlighter.editText = parent._txtcodeview.getObject();
parent._pnltree.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._lsfile.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._syntaxhighlighter.syntaxh = parent._syntaxdefinition;
parent._pnladdclass.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._syntaxhighlighter.mywebviewset();
// The tags 3, 5 and 7 are what lsFile_ItemClick compares against, so an item's text and tag must
// be changed together.
parent._lsfile.AddSingleLine2(BA.ObjectToCharSequence("Save"),(Object)(3));
parent._lsfile.AddSingleLine2(BA.ObjectToCharSequence("Export to Android Studio"),(Object)(5));
parent._lsfile.AddSingleLine2(BA.ObjectToCharSequence("Add/Edit game image"),(Object)(7));
parent._lsfile.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._lsfile.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
parent._lsfile.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
parent._lsfile.getSingleLineLayout().Label.setTextSize((float) (10));
parent._webview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._webviewhelper.wv = parent._webview1.getObject();
parent._webviewhelper.mywebviewset();
// Routes the web view's chrome-client events to subs with the "we" prefix.
parent._webviewextras.addWebChromeClient(ba,parent._webview1.getObject(),"we");
// Copies the bundled gamex.zip out of assets because the unzip step reads it from the internal
// folder.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gamex.zip",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gamex.zip");
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (10000));
this.state = 15;
return;
case 15:
this.state = 1;
// Extracts gamex.zip into internal/<webrootname> with events under the "asst" prefix; the
// following sleep stands between extraction and the download.
parent._archiver.UnZip(ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gamex.zip",anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),parent._main._webrootname),"asst");
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (10000));
this.state = 16;
return;
case 16:
this.state = 1;
// downloadsource runs only up to its own first Sleep before returning here, so the banner setup
// below goes ahead while the download carries on.
parent._downloadsource();
anywheresoftware.b4a.keywords.Common.LogImpl("217563693",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/"+parent._main._webrootname)),0);
parent._lblactivityname.setText(BA.ObjectToCharSequence("index.html"));
anywheresoftware.b4a.keywords.Common.LogImpl("217563697","file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/"+parent._main._webrootname,"index.html"),0);
// The banner's height is chosen in states 1 to 13 before it is placed in state 14.
parent._banner1.Initialize2(ba,"BannerAd","YOUR_BANNER_AD_UNIT_ID",parent._banner1.SIZE_SMART_BANNER);
_height = 0;
if (true) break;

case 1:
// banner height depends on screen size and orientation
this.state = 14;
// Screens under 6 inches take the phone branch; larger ones get 90dip.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).getApproximateScreenSize()<6) { 
this.state = 3;
}else {
this.state = 13;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
// Width greater than height means landscape, which gets 32dip; portrait gets 50dip.
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 11;
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 if (true) break;

case 8:
this.state = 11;
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 if (true) break;

case 11:
this.state = 14;
 if (true) break;

case 13:
this.state = 14;
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 if (true) break;

case 14:
this.state = -1;
// Placed full width along the bottom, leaving 10dip below it. For example, a 1600px-tall portrait
// phone at density 2 gives a height of 100px and a top of 1600 - 100 - 20 = 1480.
parent._root.AddView((android.view.View)(parent._banner1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_height);
parent._banner1.LoadAd();
// The interstitial is only loaded here.
parent._iad.Initialize(ba,"iad","YOUR_INTERSTITIAL_AD_UNIT_ID");
parent._iad.LoadAd(ba);
if (true) break;

            }
        }
    }
}
public String  _btnaddclass_click() throws Exception{
return "";
}
public String  _btncancel_click() throws Exception{
return "";
}
public String  _btnclosefiles_click() throws Exception{
return "";
}
public String  _btncompile_click() throws Exception{
// Loads the project's index.html on every click, even when the click hides the web view, then
// flips visibility so repeated clicks toggle the preview.
_webview1.LoadUrl("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/"+_main._webrootname+"/app/src/main/assets","index.html"));
if (_webview1.getVisible()) { 
_webview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_webview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public String  _btnfile_click() throws Exception{
// Toggles the menu list; lsFile_ItemClick hides it again after any pick.
if (_lsfile.getVisible()) { 
_lsfile.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_lsfile.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_pnltree = new anywheresoftware.b4a.objects.PanelWrapper();
_lsfile = new anywheresoftware.b4a.objects.ListViewWrapper();
_txtcodeview = new anywheresoftware.b4a.objects.EditTextWrapper();
_syntaxhighlighter = new com.syntax.hunj.Syntaxhhag();
_syntaxdefinition = "";
_pnladdclass = new anywheresoftware.b4a.objects.PanelWrapper();
_webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
_webviewhelper = new com.dere.hunj.Derefu();
_webviewextras = new uk.co.martinpearman.b4a.webviewextras.WebViewExtras();
_lblactivityname = new anywheresoftware.b4a.objects.LabelWrapper();
_archiver = new flm.b4a.archiver.ArchiverForB4A();
_btnfile = new anywheresoftware.b4a.objects.ButtonWrapper();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_banner1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
return "";
}
/**
 * Saves the image at the given URL as <webrootname>.png inside the project folder.
 */
public void  _downloadimage(String _link) throws Exception{
ResumableSub_DownloadImage rsub = new ResumableSub_DownloadImage(this,_link);
rsub.resume(ba, null);
}
/**
 * Waits for the job's jobdone event, then writes the bitmap on success or logs the error on
 * failure. On both paths it releases the job and hides the progress dialog after 3 seconds.
 */
public static class ResumableSub_DownloadImage extends BA.ResumableSub {
public ResumableSub_DownloadImage(game.maker.pro.codegameonline parent,String _link) {
this.parent = parent;
this._link = _link;
}
game.maker.pro.codegameonline parent;
String _link;
game.maker.pro.httpjob _j = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_j = new game.maker.pro.httpjob();
_j._initialize(ba,"",parent);
_j._download(_link);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 7;
return;
case 7:
this.state = 1;
// The event's first argument is the finished job, and it replaces the reference held while
// waiting.
_j = (game.maker.pro.httpjob) result[0];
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
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = _j._getbitmap();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Append is false, so any earlier image at this path is overwritten.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/"+parent._main._webrootname,parent._main._webrootname+".png",anywheresoftware.b4a.keywords.Common.False);
// Quality 100 is passed, but PNG is lossless, so Android ignores it.
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("217891354","got image",0);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("217891356",_j._errormessage,0);
 if (true) break;

case 6:
this.state = -1;
_j._release();
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (3000));
this.state = 8;
return;
case 8:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

            }
        }
    }
}
/**
 * Downloads the game source zip from main._gamesourceurl and unpacks it over the project's asset
 * folder.
 */
public void  _downloadsource() throws Exception{
ResumableSub_downloadsource rsub = new ResumableSub_downloadsource(this);
rsub.resume(ba, null);
}
/**
 * On success the zip is saved as internal/<webrootname>.zip and each entry listed directly in
 * app/src/main/assets is deleted. The zip is then unpacked there, index.html goes into the editor
 * and downloadimage starts. On failure a message box is shown. State 10 releases the job on both
 * paths.
 */
public static class ResumableSub_downloadsource extends BA.ResumableSub {
public ResumableSub_downloadsource(game.maker.pro.codegameonline parent) {
this.parent = parent;
}
game.maker.pro.codegameonline parent;
game.maker.pro.httpjob _j = null;
game.maker.pro.gameitems _gamezip = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
int _i = 0;
int step17;
int limit17;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// This dialog is cancelable and is hidden in state 17 on success or state 9 on failure.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Downloading assets, please wait"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (1000));
this.state = 11;
return;
case 11:
this.state = 1;
_j = new game.maker.pro.httpjob();
_j._initialize(ba,"",parent);
_gamezip = new game.maker.pro.gameitems();
_gamezip._initialize(ba);
anywheresoftware.b4a.keywords.Common.LogImpl("217825799","downloading..."+parent._main._gamesourceurl,0);
_j._download(parent._main._gamesourceurl);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 12;
return;
case 12:
this.state = 1;
_j = (game.maker.pro.httpjob) result[0];
if (true) break;

case 1:
this.state = 10;
if (_j._success) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("217825804","apk found",0);
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),parent._main._webrootname+".zip",anywheresoftware.b4a.keywords.Common.False);
// Streams the response body straight into the file instead of holding it in memory as text.
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_j._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (5000));
this.state = 13;
return;
case 13:
this.state = 4;
_lst = new anywheresoftware.b4a.objects.collections.List();
// Listed before unpacking, so only the old entries are removed.
_lst = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/"+parent._main._webrootname+"/app/src/main/assets");
if (true) break;

case 4:
this.state = 7;
// States 4, 14, 15 and 6 form a counted loop from 0 to size-1 with step 1. With three files, i
// takes 0, 1 and 2, then 3 fails the test; an empty list gives a limit of -1, so the body never
// runs.
step17 = 1;
limit17 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
this.state = 14;
if (true) break;

case 14:
this.state = 7;
if (step17 > 0 && _i <= limit17 || step17 < 0 && _i >= limit17) this.state = 6;
if (true) break;

case 15:
this.state = 14;
_i = ((int)(0 + _i + step17)) ;
if (true) break;

case 6:
this.state = 15;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/"+parent._main._webrootname+"/app/src/main/assets",BA.ObjectToString(_lst.Get(_i)));
 if (true) break;

case 7:
this.state = 10;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (1000));
this.state = 16;
return;
case 16:
this.state = 10;
// Uses the same "asst" event prefix as the gamex.zip extraction; the 3-second sleep separates
// unpacking from reading index.html.
parent._archiver.UnZip(ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),parent._main._webrootname+".zip",anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),parent._main._webrootname+"/app/src/main/assets"),"asst");
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (3000));
this.state = 17;
return;
case 17:
this.state = 10;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// GetText joins the internal directory with a path that begins with "/"; this is the same
// index.html that the Save item writes.
parent._txtcodeview.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"/"+parent._main._webrootname+"/app/src/main/assets/index.html")));
// downloadimage returns here at its first wait and hides the progress dialog itself when it
// finishes.
parent._downloadimage(parent._main._gameimageurl);
if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("An error occured"),BA.ObjectToCharSequence("Game Maker"),ba);
 if (true) break;

case 10:
this.state = -1;
_j._release();
if (true) break;

            }
        }
    }
}
public void  _jobdone(game.maker.pro.httpjob _j) throws Exception{
}
public Object _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Dispatches a menu pick by its tag: 3 saves the editor text to index.html, 7 opens the "Edit Game
 * Asset" page and 5 zips the whole project folder to external storage. Any other tag only hides
 * the list.
 */
public void  _lsfile_itemclick(int _position,Object _value) throws Exception{
ResumableSub_lsFile_ItemClick rsub = new ResumableSub_lsFile_ItemClick(this,_position,_value);
rsub.resume(ba, null);
}
public static class ResumableSub_lsFile_ItemClick extends BA.ResumableSub {
public ResumableSub_lsFile_ItemClick(game.maker.pro.codegameonline parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
game.maker.pro.codegameonline parent;
int _position;
Object _value;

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
this.state = 8;
// The tags were stored as boxed Integers, so equals with an int literal matches only Integer tags.
if (_value.equals(3)) {
this.state = 3;
}else if (_value.equals(7)) {
this.state = 5;
}else if (_value.equals(5)) {
this.state = 7;
}
if (true) break;

case 3:
this.state = 8;
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/"+parent._main._webrootname+"/app/src/main/assets","index.html",parent._txtcodeview.getText());
 if (true) break;

case 5:
this.state = 8;
parent._b4xpages._showpage(ba,"Edit Game Asset");
 if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Creating Android Studio Project..."),anywheresoftware.b4a.keywords.Common.False);
// Zipping runs asynchronously and reports to ziped_ZipDone, which closes this dialog and shows the
// result; the 10-second sleep only delays hiding the list.
parent._archiver.AsyncZipFolder(ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/"+parent._main._webrootname,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),parent._main._webrootname+".zip","ziped");
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (10000));
this.state = 9;
return;
case 9:
this.state = 8;
 if (true) break;

case 8:
this.state = -1;
parent._lsfile.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

            }
        }
    }
}
public String  _createserversocket() throws Exception{
new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
return "";
}
/**
 * Receives the AsyncZipFolder result for the export item. The toast names the same target path for
 * success and failure, and the dialog opened for the export is closed in both cases.
 */
public String  _ziped_zipdone(boolean _success,int _total) throws Exception{
if (_success) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Project exported to "+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+_main._webrootname+".zip"),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Project could not be exported to "+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+_main._webrootname+".zip"),anywheresoftware.b4a.keywords.Common.True);
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Returns the not-found marker for every sub name after recording the sender, so this method
 * dispatches no sub itself.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
