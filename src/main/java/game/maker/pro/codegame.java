/*
 * Implements the code-editor page: on creation it loads the "code" layout, wires a syntax
 * highlighter to the editor text box, fills a hidden file menu, unpacks a bundled project into an
 * internal-storage folder named by main._webrootname and shows that project's index.html for
 * editing. Every file path the page uses is built from that one folder name, so saving, previewing
 * and exporting all act on the same tree. Menu clicks save the editor text, open the asset page or
 * zip the folder to external storage, and that zip's completion event ends the export.
 * `_initialize` must run before anything else, and `_b4xpage_created` must run before any menu
 * click, because it fills the list.
 */
package game.maker.pro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class codegame extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the map of subs found by reflection is built by the first instance and reused by
     * every later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only once per instance, then runs the class globals, either by direct
     * reflection in shell mode or by raising the "class_globals" event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "game.maker.pro.codegame");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", game.maker.pro.codegame.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI xui = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltree = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lsfile = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcodeview = null;
public com.syntax.hunj.Syntaxhhag syntaxHighlighter = null;
/**
 * Holds the text read from lbata.txt in the assets, which is handed to the highlighter's syntaxh
 * field when the page is created.
 */
public String syntaxDefinition = "";
public anywheresoftware.b4a.objects.PanelWrapper _pnladdclass = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public com.dere.hunj.Derefu webViewHelper = null;
public uk.co.martinpearman.b4a.webviewextras.WebViewExtras webViewExtras = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblactivityname = null;
public flm.b4a.archiver.ArchiverForB4A archiver = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnfile = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper bannerAd = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper interstitialAd = null;
public anywheresoftware.b4a.objects.RuntimePermissions runtimePermissions = null;
public game.maker.pro.main _main = null;
public game.maker.pro.starter _starter = null;
public game.maker.pro.b4xpages _b4xpages = null;
public game.maker.pro.b4xcollections _b4xcollections = null;
public game.maker.pro.httputils2service _httputils2service = null;
public String  _b4xpage_appear() throws Exception{
return "";
}
/**
 * Runs page setup as a resumable sub, so the Sleep calls inside it return control to the UI
 * instead of blocking it.
 */
public void  _b4xpage_created(final anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
ResumableSub_B4XPage_Created rsub = new ResumableSub_B4XPage_Created(this,_root1);
rsub.resume(ba, null);
}
// State machine: each Sleep returns and resume() continues at the next state.
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(game.maker.pro.codegame parent,anywheresoftware.b4a.objects.B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
game.maker.pro.codegame parent;
anywheresoftware.b4a.objects.B4XViewWrapper _root1;
/**
 * Banner height in pixels, chosen in states 1 to 13 and used when the banner is placed in state
 * 14.
 */
int _height = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.root = _root1;
parent.root.LoadLayout("code",ba);
parent.syntaxDefinition = parent.__c.File.ReadString(parent.__c.File.getDirAssets(),"lbata.txt");
// The highlighter works on the underlying Android EditText, so the wrapper's native object is
// passed to it.
parent.syntaxHighlighter.editText = (android.widget.EditText)(parent._txtcodeview.getObject());
parent._pnltree.setVisible(parent.__c.False);
parent._lsfile.setVisible(parent.__c.False);
parent.syntaxHighlighter.syntaxh = parent.syntaxDefinition;
parent._pnladdclass.setVisible(parent.__c.False);
parent.syntaxHighlighter.mywebviewset();
// The tag of each menu row (3, 5 or 7) is the value that lsFile_ItemClick compares to choose an
// action, so a tag must change together with that comparison.
parent._lsfile.AddSingleLine2(BA.ObjectToCharSequence("Save"),(Object)(3));
parent._lsfile.AddSingleLine2(BA.ObjectToCharSequence("Export to Android Studio"),(Object)(5));
parent._lsfile.AddSingleLine2(BA.ObjectToCharSequence("Add/Edit game image"),(Object)(7));
parent._lsfile.setVisible(parent.__c.False);
parent._lsfile.getSingleLineLayout().Label.setTextColor(parent.__c.Colors.White);
parent._lsfile.setColor(parent.__c.Colors.DarkGray);
parent._lsfile.getSingleLineLayout().Label.setTextSize((float) (10));
parent._webview1.setVisible(parent.__c.False);
// The web view helper and the chrome client both attach to the same native WebView, which the
// compile button later shows.
parent.webViewHelper.wv = (android.webkit.WebView)(parent._webview1.getObject());
parent.webViewHelper.mywebviewset();
parent.webViewExtras.addWebChromeClient(ba,(android.webkit.WebView)(parent._webview1.getObject()),"we");
parent.__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence("loading..."),parent.__c.False);
// A short pause lets the progress dialog appear before the file copying starts.
parent.__c.Sleep(ba,this,(int) (100));
this.state = 15;
return;
case 15:
this.state = 1;
// Copies gamex.zip out of the assets, then waits a fixed 10 seconds before unzipping, with no
// check that the copy has finished.
parent.__c.File.Copy(parent.__c.File.getDirAssets(),"gamex.zip",parent.__c.File.getDirInternal(),"gamex.zip");
parent.__c.Sleep(ba,this,(int) (10000));
this.state = 16;
return;
case 16:
this.state = 1;
parent.__c.LogImpl("24390944","copied",0);
// Unzips into internal storage under the webrootname folder, the root that every later path in
// this class assumes.
parent.archiver.UnZip(ba,parent.__c.File.getDirInternal(),"gamex.zip",parent.__c.File.Combine(parent.__c.File.getDirInternal(),parent._main._webrootname),"asst");
parent.__c.Sleep(ba,this,(int) (10000));
this.state = 17;
return;
case 17:
this.state = 1;
// Copies platform.png into the project root, renamed to webrootname plus ".png".
parent.__c.File.Copy(parent.__c.File.getDirAssets(),"platform.png",parent.__c.File.getDirInternal()+"/"+parent._main._webrootname,parent._main._webrootname+".png");
parent.__c.ProgressDialogHide();
parent.__c.LogImpl("24390954",BA.ObjectToString(parent.__c.File.ListFiles(parent.__c.File.getDirInternal()+"/"+parent._main._webrootname)),0);
// Loads the project's app/src/main/assets/index.html into the editor, the same file that Save
// overwrites and Compile previews.
parent._txtcodeview.setText(BA.ObjectToCharSequence(parent.__c.File.GetText(parent.__c.File.getDirInternal(),"/"+parent._main._webrootname+"/app/src/main/assets/index.html")));
parent._lblactivityname.setText(BA.ObjectToCharSequence("index.html"));
parent.__c.LogImpl("24390958","file://"+parent.__c.File.Combine(parent.__c.File.getDirInternal()+"/"+parent._main._webrootname,"index.html"),0);
parent.bannerAd.Initialize2(ba,"BannerAd","YOUR_BANNER_AD_UNIT_ID",parent.bannerAd.SIZE_SMART_BANNER);
_height = 0;
if (true) break;

case 1:
this.state = 14;
// Screen sizes below 6 inches are sized by orientation, and larger screens always get 90 dip.
if (parent.__c.GetDeviceLayoutValues(ba).getApproximateScreenSize()<6) { 
this.state = 3;
}else {
this.state = 13;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
// If 100%x is greater than 100%y, the device is in landscape, giving 32 dip; otherwise it is in
// portrait, giving 50 dip.
if (parent.__c.PerXToCurrent((float) (100),ba)>parent.__c.PerYToCurrent((float) (100),ba)) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 11;
_height = parent.__c.DipToCurrent((int) (32));
 if (true) break;

case 8:
this.state = 11;
_height = parent.__c.DipToCurrent((int) (50));
 if (true) break;

case 11:
this.state = 14;
;
 if (true) break;

case 13:
this.state = 14;
_height = parent.__c.DipToCurrent((int) (90));
 if (true) break;

case 14:
this.state = -1;
;
// Puts the banner at the bottom edge with a 10 dip gap. For example, a portrait phone with a
// height of 1920 px and a density of 3 gets height 150 and top 1920 - 150 - 30 = 1740.
parent.root.AddView((android.view.View)(parent.bannerAd.getObject()),parent.__c.DipToCurrent((int) (0)),(int) (parent.__c.PerYToCurrent((float) (100),ba)-_height-parent.__c.DipToCurrent((int) (10))),parent.__c.PerXToCurrent((float) (100),ba),_height);
parent.bannerAd.LoadAd();
// The interstitial is only loaded here; it is shown in ziped_zipdone once an export has finished,
// and only if it is ready by then.
parent.interstitialAd.Initialize(ba,"iad","YOUR_INTERSTITIAL_AD_UNIT_ID");
parent.interstitialAd.LoadAd(ba);
if (true) break;

}
}
 }
}public String  _btnaddclass_click() throws Exception{
return "";
}
public String  _btncancel_click() throws Exception{
return "";
}
public String  _btnclosefiles_click() throws Exception{
return "";
}
public String  _btncompile_click() throws Exception{
// Reloads index.html from disk on every click, so the preview shows the last saved text, not
// unsaved edits in the editor.
_webview1.LoadUrl("file://"+__c.File.Combine(__c.File.getDirInternal()+"/"+_main._webrootname+"/app/src/main/assets","index.html"));
if (_webview1.getVisible()) { 
_webview1.setVisible(__c.False);
 }else {
_webview1.setVisible(__c.True);
 };
return "";
}
public String  _btnfile_click() throws Exception{
// Toggles the file menu; the menu hides itself again after any item is clicked.
if (_lsfile.getVisible()) { 
_lsfile.setVisible(__c.False);
 }else {
_lsfile.setVisible(__c.True);
 };
return "";
}
/**
 * Creates fresh wrapper objects for every field; it is run from innerInitialize, so the views
 * exist before the layout binds to them.
 */
public String  _class_globals() throws Exception{
root = new anywheresoftware.b4a.objects.B4XViewWrapper();
xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_pnltree = new anywheresoftware.b4a.objects.PanelWrapper();
_lsfile = new anywheresoftware.b4a.objects.ListViewWrapper();
_txtcodeview = new anywheresoftware.b4a.objects.EditTextWrapper();
syntaxHighlighter = new com.syntax.hunj.Syntaxhhag();
syntaxDefinition = "";
_pnladdclass = new anywheresoftware.b4a.objects.PanelWrapper();
_webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
webViewHelper = new com.dere.hunj.Derefu();
webViewExtras = new uk.co.martinpearman.b4a.webviewextras.WebViewExtras();
_lblactivityname = new anywheresoftware.b4a.objects.LabelWrapper();
archiver = new flm.b4a.archiver.ArchiverForB4A();
_btnfile = new anywheresoftware.b4a.objects.ButtonWrapper();
bannerAd = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
interstitialAd = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
runtimePermissions = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
public String  _createserversocket() throws Exception{
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _ss = null;
_ss = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
return "";
}
public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
		return this;
	}

/**
 * Runs the menu action as a resumable sub, because the export branch sleeps.
 */
public void  _lsfile_itemclick(int _position,Object _value) throws Exception{
ResumableSub_lsFile_ItemClick rsub = new ResumableSub_lsFile_ItemClick(this,_position,_value);
rsub.resume(ba, null);
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender but resolves no sub by name, so every call through this delegator reports
// that the sub was not found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
// State machine: each Sleep returns and resume() continues at the next state.
public static class ResumableSub_lsFile_ItemClick extends BA.ResumableSub {
public ResumableSub_lsFile_ItemClick(game.maker.pro.codegame parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
game.maker.pro.codegame parent;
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
// Tags are boxed Integers, so equals compares their values. A tag other than 3, 5 or 7 goes
// straight to state 8, which only hides the menu.
if (_value.equals((Object)(3))) {
this.state = 3;
}else if (_value.equals((Object)(7))) {
this.state = 5;
}else if (_value.equals((Object)(5))) {
this.state = 7;
}
if (true) break;

case 3:
this.state = 8;
// Overwrites the unpacked project's index.html with the current editor text.
parent.__c.File.WriteString(parent.__c.File.getDirInternal()+"/"+parent._main._webrootname+"/app/src/main/assets","index.html",parent._txtcodeview.getText());
 if (true) break;

case 5:
this.state = 8;
parent._b4xpages._showpageandremovepreviouspages(ba,"Edit Game Asset");
 if (true) break;

case 7:
this.state = 8;
parent.__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Creating Android Studio Project..."),parent.__c.False);
// Zips the whole project folder to the external storage root as webrootname.zip; the "ziped"
// prefix routes completion to _ziped_zipdone, which hides the progress dialog.
parent.archiver.AsyncZipFolder(ba,parent.__c.File.getDirInternal()+"/"+parent._main._webrootname,parent.__c.File.getDirRootExternal(),parent._main._webrootname+".zip","ziped");
// After a fixed 10 second pause the menu is hidden, whether or not the asynchronous zip has
// finished.
parent.__c.Sleep(ba,this,(int) (10000));
this.state = 9;
return;
case 9:
this.state = 8;
;
 if (true) break;

case 8:
this.state = -1;
;
parent._lsfile.setVisible(parent.__c.False);
if (true) break;

            }
        }
    }
}
/**
 * Completion handler for the export: it reports success or failure with the target path, shows the
 * interstitial if one has loaded, and closes the progress dialog opened by the export branch.
 */
public String  _ziped_zipdone(boolean _success,int _count) throws Exception{
if (_success) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Project exported to "+__c.File.getDirRootExternal()+"/"+_main._webrootname+".zip"),__c.True);
 }else {
__c.ToastMessageShow(BA.ObjectToCharSequence("Project could not be exported to "+__c.File.getDirRootExternal()+"/"+_main._webrootname+".zip"),__c.True);
 };
if (interstitialAd.getReady()) { 
interstitialAd.Show(ba);};
__c.ProgressDialogHide();
return "";
}
}
