/*
 * Runs a code-editor page that loads one project's index.html into a highlighted text field,
 * previews the saved file in a web view, and exports the whole project folder as a zip.
 * _b4xpage_created builds the page, fills the File menu with tagged entries and loads the file.
 * The File button shows the menu, and a pick runs ResumableSub_lsFile_ItemClick, which saves,
 * opens another page or starts the export. The export finishes in _ziped_zipdone, which hides the
 * progress dialog the export step opened. Every path is built from _main._webrootname under the
 * internal directory.
 */
package game.maker.pro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class codegameonlineeditor extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance; the first instance to initialize fills it through
     * loadHtSubs and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is made only once per instance, but the class_globals step below runs on every
        // call, so calling _initialize again replaces every view wrapper with a new one.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "game.maker.pro.codegameonlineeditor");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", codegameonlineeditor.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pageroot = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltree = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lsfile = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcodeview = null;
public com.syntax.hunj.Syntaxhhag _syntaxhighlighter = null;
public String _syntaxdefinition = "";
public anywheresoftware.b4a.objects.PanelWrapper _pnladdclass = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public com.dere.hunj.Derefu _webviewhelper = null;
public uk.co.martinpearman.b4a.webviewextras.WebViewExtras _webviewextras = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblactivityname = null;
public flm.b4a.archiver.ArchiverForB4A _archiver = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _banner = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _interstitial = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnfile = null;
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public game.maker.pro.main _main = null;
public game.maker.pro.starter _starter = null;
public game.maker.pro.b4xpages _b4xpages = null;
public game.maker.pro.b4xcollections _b4xcollections = null;
public game.maker.pro.httputils2service _httputils2service = null;
public String  _b4xpage_appear() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _reflector = null;
float _scale = 0f;
_reflector = new anywheresoftware.b4a.agraham.reflection.Reflection();
_reflector.Target = _webview1.getObject();
_reflector.getTypeName();
_scale = (float) (anywheresoftware.b4a.BA.ObjectToNumber(_reflector.RunMethod("getScale")));
_reflector.Target = _webview1.getObject();
// Sets the web view's initial scale to 50 by calling setInitialScale with an int argument through
// reflection.
_reflector.RunMethod2("setInitialScale","50","java.lang.int");
return "";
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
int _bannerheight = 0;
_pageroot = _root1;
_pageroot.LoadLayout("code",ba);
_syntaxdefinition = __c.File.ReadString(__c.File.getDirAssets(),"lbata.txt");
// The highlighter is given the editor's native EditText and the asset text before mywebviewset is
// called on it.
_syntaxhighlighter.editText = (android.widget.EditText)(_txtcodeview.getObject());
_pnltree.setVisible(__c.False);
_lsfile.setVisible(__c.False);
_syntaxhighlighter.syntaxh = _syntaxdefinition;
_pnladdclass.setVisible(__c.False);
_syntaxhighlighter.mywebviewset();
// These tags (3, 5, 7) arrive as _value in the item-click state machine, which ignores the row
// position, so reordering rows does not change the actions.
_lsfile.AddSingleLine2(BA.ObjectToCharSequence("Save"),(Object)(3));
_lsfile.AddSingleLine2(BA.ObjectToCharSequence("Export to Android Studio"),(Object)(5));
_lsfile.AddSingleLine2(BA.ObjectToCharSequence("Add/Edit game image"),(Object)(7));
_lsfile.setVisible(__c.False);
_lsfile.getSingleLineLayout().Label.setTextColor(__c.Colors.White);
_lsfile.setColor(__c.Colors.DarkGray);
_lsfile.getSingleLineLayout().Label.setTextSize((float) (10));
_webview1.setVisible(__c.False);
_webviewhelper.wv = (android.webkit.WebView)(_webview1.getObject());
_webviewhelper.mywebviewset();
_webviewextras.addWebChromeClient(ba,(android.webkit.WebView)(_webview1.getObject()),"we");
__c.LogImpl("216777246",BA.ObjectToString(__c.File.ListFiles(__c.File.getDirInternal()+"/"+_main._webrootname)),0);
// Loads from internal/<webrootname>/app/src/main/assets/index.html, the same path that Save writes
// and the preview loads.
_txtcodeview.setText(BA.ObjectToCharSequence(__c.File.GetText(__c.File.getDirInternal(),"/"+_main._webrootname+"/app/src/main/assets/index.html")));
_lblactivityname.setText(BA.ObjectToCharSequence("index.html"));
__c.LogImpl("216777251","file://"+__c.File.Combine(__c.File.getDirInternal()+"/"+_main._webrootname,"index.html"),0);
_banner.Initialize2(ba,"BannerAd","YOUR_BANNER_AD_UNIT_ID",_banner.SIZE_SMART_BANNER);
_bannerheight = 0;
// banner height depends on screen size and orientation
if (__c.GetDeviceLayoutValues(ba).getApproximateScreenSize()<6) {
if (__c.PerXToCurrent((float) (100),ba)>__c.PerYToCurrent((float) (100),ba)) { 
_bannerheight = __c.DipToCurrent((int) (32));
 }else {
_bannerheight = __c.DipToCurrent((int) (50));
 };
 }else {
_bannerheight = __c.DipToCurrent((int) (90));
 };
// The banner spans the full width and its top sits 10 dip above the bottom edge plus its own
// height; with a 1920 px tall page, a 100 px banner and 20 px for 10 dip, its top is at 1800.
_pageroot.AddView((android.view.View)(_banner.getObject()),__c.DipToCurrent((int) (0)),(int) (__c.PerYToCurrent((float) (100),ba)-_bannerheight-__c.DipToCurrent((int) (10))),__c.PerXToCurrent((float) (100),ba),_bannerheight);
_banner.LoadAd();
_interstitial.Initialize(ba,"iad","YOUR_INTERSTITIAL_AD_UNIT_ID");
_interstitial.LoadAd(ba);
return "";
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
// The preview reads the saved file, not the editor text, so edits appear only after Save; the URL
// is reloaded even when this click hides the view.
_webview1.LoadUrl("file://"+__c.File.Combine(__c.File.getDirInternal()+"/"+_main._webrootname+"/app/src/main/assets","index.html"));
if (_webview1.getVisible()==__c.True) { 
_webview1.setVisible(__c.False);
 }else {
_webview1.setVisible(__c.True);
 };
return "";
}
public String  _btnfile_click() throws Exception{
// Toggles the File menu; choosing an item hides it again in state 8 of the item-click handler.
if (_lsfile.getVisible()==__c.True) { 
_lsfile.setVisible(__c.False);
 }else {
_lsfile.setVisible(__c.True);
 };
return "";
}
public String  _class_globals() throws Exception{
// Creates an empty wrapper for each view field; LoadLayout in _b4xpage_created then binds them to
// the layout's views.
_pageroot = new anywheresoftware.b4a.objects.B4XViewWrapper();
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
_banner = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_interstitial = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
_btnfile = new anywheresoftware.b4a.objects.ButtonWrapper();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
public String  _createserversocket() throws Exception{
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _ss = null;
_ss = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Each click starts a new state machine, so a second export pick during the 10-second wait runs
 * alongside the first.
 */
public void  _lsfile_itemclick(int _position,Object _value) throws Exception{
ResumableSub_lsFile_ItemClick rsub = new ResumableSub_lsFile_ItemClick(this,_position,_value);
rsub.resume(ba, null);
}
// lsFile_ItemClick by item value: 3 = save, 7 = edit game image, 5 = export and wait
public static class ResumableSub_lsFile_ItemClick extends BA.ResumableSub {
public ResumableSub_lsFile_ItemClick(game.maker.pro.codegameonlineeditor parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
game.maker.pro.codegameonlineeditor parent;
int _position;
Object _value;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into this loop, and a return leaves it until
    // the framework calls resume again.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 8;
// A value other than 3, 5 or 7 keeps state 8, which only hides the menu.
if (_value.equals((Object)(3))) {
this.state = 3;
}
else if (_value.equals((Object)(7))) {
this.state = 5;
}
else if (_value.equals((Object)(5))) {
this.state = 7;
}
if (true) break;

case 3:
this.state = 8;
// Overwrites index.html with the editor's current text at the path it was loaded from.
parent.__c.File.WriteString(parent.__c.File.getDirInternal()+"/"+parent._main._webrootname+"/app/src/main/assets","index.html",parent._txtcodeview.getText());
 if (true) break;

case 5:
this.state = 8;
parent._b4xpages._showpage(ba,"Edit Game Asset");
 if (true) break;

case 7:
this.state = 8;
parent.__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Creating Android Studio Project..."),parent.__c.False);
// Zips the whole project folder, not only assets, to <external root>/<webrootname>.zip; the
// "ziped" prefix routes completion to _ziped_zipdone.
parent._archiver.AsyncZipFolder(ba,parent.__c.File.getDirInternal()+"/"+parent._main._webrootname,parent.__c.File.getDirRootExternal(),parent._main._webrootname+".zip","ziped");
// Sleep schedules resume after 10000 ms and the return pauses here, so the menu is hidden after
// that delay whether or not the zip has finished.
parent.__c.Sleep(ba,this,(int) (10000));
this.state = 9;
return;
// Resumption point after the sleep; it only moves on to the shared final step.
case 9:
this.state = 8;
;
 if (true) break;

// Final step for all branches: hides the menu and sets state -1 so a later resume returns at once.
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
 * The toast tells whether the zip was written. The interstitial shows only if its load from
 * b4xpage_created has completed.
 */
public String  _ziped_zipdone(boolean _successful,int _count) throws Exception{
if (_successful) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Project exported to "+__c.File.getDirRootExternal()+"/"+_main._webrootname+".zip"),__c.True);
 }else {
__c.ToastMessageShow(BA.ObjectToCharSequence("Project could not be exported to "+__c.File.getDirRootExternal()+"/"+_main._webrootname+".zip"),__c.True);
 };
if (_interstitial.getReady()) { 
_interstitial.Show(ba);
 };
// Hides the dialog that the export branch showed, after the toast and any interstitial.
__c.ProgressDialogHide();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only B4XPAGE_CREATED is matched here; any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
