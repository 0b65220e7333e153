/*
 * Shows a game project's index.html in a syntax-highlighted editor, with a menu to save it, open
 * the asset page or zip the project folder, and a web view that previews the saved file.
 * _initialize runs innerInitialize, which creates the BA context once and then runs _class_globals
 * to build fresh wrappers. callSub routes B4XPAGE_CREATED to _b4xpage_created, which loads the
 * layout, fills the menu and editor and adds the ads. Every path is built from _main._webrootname,
 * which is read when the page is created. Menu picks run through a resumable sub, and an export
 * finishes in _ziped_zipdone.
 */
package game.maker.pro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class codegametwo extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
           /**
            * Shared by all instances: the first instance fills it through loadHtSubs and later BA
            * contexts receive the same map, so the class's methods are scanned once.
            */
           private static HashMap<String, Method> htSubs;
    	
        private void innerInitialize(BA _ba) throws Exception {
            // Only the first call builds the BA context; a repeated _initialize keeps it but still
            // reruns class globals below, which replaces every wrapper with an unbound one.
            if (ba == null) {
                ba = new BA(_ba, this, htSubs, "game.maker.pro.codegametwo");
                if (htSubs == null) {
                    ba.loadHtSubs(this.getClass());
                    htSubs = ba.htSubs;
                }
                
            }
            // In shell mode _class_globals is looked up and invoked by reflection; otherwise it is
            // raised through ba as the class_globals event.
            if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", codegametwo.class).invoke(this, new Object[] {null});
            else
                ba.raiseEvent2(null, true, "class_globals", false);
        }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pageview = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltree = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lsfile = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcodeview = null;
public com.syntax.hunj.Syntaxhhag _syntaxhighlighter = null;
/**
 * Holds the text of the lbata.txt asset, read in _b4xpage_created and handed to the highlighter.
 */
public String _syntaxdefinition = "";
public anywheresoftware.b4a.objects.PanelWrapper _pnladdclass = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public com.dere.hunj.Derefu _webviewhelper = null;
public uk.co.martinpearman.b4a.webviewextras.WebViewExtras _webviewextras = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblactivityname = null;
public flm.b4a.archiver.ArchiverForB4A _archiver = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnfile = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _ad = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
/**
 * Supplies _webrootname, the project folder name under the internal directory from which every
 * path on this page is built.
 */
public game.maker.pro.main _main = null;
public game.maker.pro.starter _starter = null;
public game.maker.pro.b4xpages _b4xpages = null;
public game.maker.pro.b4xcollections _b4xcollections = null;
public game.maker.pro.httputils2service _httputils2service = null;
public String  _btnclosefiles_click() throws Exception{
return "";
}
public String  _b4xpage_appear() throws Exception{
// Reflection targets the native view behind _webview1 so that its methods can be called by name;
// the 50 below is passed as a java.lang.int argument.
anywheresoftware.b4a.agraham.reflection.Reflection _reflector = new anywheresoftware.b4a.agraham.reflection.Reflection();
_reflector.Target = (Object)(_webview1.getObject());
_reflector.getTypeName();
float _scale = (float)(BA.ObjectToNumber(_reflector.RunMethod("getScale")));
// Start the web view zoomed out to 50%.
_reflector.Target = (Object)(_webview1.getObject());
_reflector.RunMethod2("setInitialScale","50","java.lang.int");
return "";
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_pageview = _root1;
_pageview.LoadLayout("code",ba);
// The syntax definition must be read before it is handed to _syntaxhighlighter.syntaxh below.
_syntaxdefinition = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lbata.txt");
// The highlighter receives the native edit text first, then the definition text, and only after
// both is mywebviewset called.
_syntaxhighlighter.editText = _txtcodeview.getObject();
_pnltree.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lsfile.setVisible(anywheresoftware.b4a.keywords.Common.False);
_syntaxhighlighter.syntaxh = _syntaxdefinition;
_pnladdclass.setVisible(anywheresoftware.b4a.keywords.Common.False);
_syntaxhighlighter.mywebviewset();
// The item values are the keys that _lsfile_itemclick dispatches on: 3 saves the editor text, 5
// zips the project and 7 opens the "Edit Game Asset" page.
_lsfile.AddSingleLine2(BA.ObjectToCharSequence("Save"),(Object)(3));
_lsfile.AddSingleLine2(BA.ObjectToCharSequence("Export to Android Studio"),(Object)(5));
_lsfile.AddSingleLine2(BA.ObjectToCharSequence("Add/Edit game image"),(Object)(7));
_lsfile.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Rows are styled as size-10 white text on a dark gray list.
_lsfile.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lsfile.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lsfile.getSingleLineLayout().Label.setTextSize((float)(10));
_webview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_webviewhelper.wv = _webview1.getObject();
_webviewhelper.mywebviewset();
_webviewextras.addWebChromeClient(ba,_webview1.getObject(),"we");
// Logs the project folder's file list and, further down, a file URL for its index.html; the page
// uses neither result.
anywheresoftware.b4a.keywords.Common.LogImpl("218874398",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/"+_main._webrootname /*String*/ )),0);
// Loads the editor from <internal dir>/<_webrootname>/app/src/main/assets/index.html. With a name
// of mygame1 that is .../mygame1/app/src/main/assets/index.html, the same file that the Save item
// overwrites and the compile button previews.
_txtcodeview.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"/"+_main._webrootname /*String*/ +"/app/src/main/assets/index.html")));
_lblactivityname.setText(BA.ObjectToCharSequence("index.html"));
anywheresoftware.b4a.keywords.Common.LogImpl("218874403","file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/"+_main._webrootname /*String*/ ,"index.html"),0);
_ad.Initialize2(ba,"BannerAd","YOUR_BANNER_AD_UNIT_ID",_ad.SIZE_SMART_BANNER);
// Banner height: 32dip in landscape and 50dip in portrait on phones, 90dip on larger screens.
int _adheight = 0;
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).getApproximateScreenSize()<6) { 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)) { 
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
// The banner spans the full width at x 0, with its top at 100%y minus its height minus 10dip, so
// its bottom sits 10dip above the page bottom; for a 640-pixel page and a 50-pixel banner the top
// is 640 - 50 - 10 = 580.
_pageview.AddView((android.view.View)(_ad.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_adheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_adheight);
_ad.LoadAd();
// The interstitial is loaded now but shown only in _ziped_zipdone, and only if it is ready by
// then.
_iad.Initialize(ba,"iad","YOUR_INTERSTITIAL_AD_UNIT_ID");
_iad.LoadAd(ba);
return "";
}
public String  _btnaddclass_click() throws Exception{
return "";
}
public String  _btncancel_click() throws Exception{
return "";
}
/**
 * Reloads the saved index.html from disk on every tap, even when the tap hides the view, and then
 * toggles visibility; edits not yet saved through the menu do not appear in the preview.
 */
public String  _btncompile_click() throws Exception{
_webview1.LoadUrl("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/"+_main._webrootname /*String*/ +"/app/src/main/assets","index.html"));
if (_webview1.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
_webview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_webview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public String  _btnfile_click() throws Exception{
if (_lsfile.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
_lsfile.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_lsfile.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public String  _class_globals() throws Exception{
_pageview = new anywheresoftware.b4a.objects.B4XViewWrapper();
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
_ad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
public String  _createserversocket() throws Exception{
new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Runs the handler as a resumable sub so that the export branch can sleep; this method returns at
 * the first Sleep, and the rest continues when ba resumes it.
 */
public void  _lsfile_itemclick(int _position, Object _value) throws Exception{
ResumableSub_lsFile_ItemClick rsub = new ResumableSub_lsFile_ItemClick(this,_position,_value);
rsub.resume(ba, null);
}
/**
 * Drives the menu pick as a state machine. State 1 dispatches on the item value (3 to state 3, 7
 * to state 5, 5 to state 7, anything else straight to 8). Every branch ends in state 8, which
 * hides the menu and sets -1 so that the loop returns.
 */
public static class ResumableSub_lsFile_ItemClick extends BA.ResumableSub {
public ResumableSub_lsFile_ItemClick(game.maker.pro.codegametwo parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
game.maker.pro.codegametwo parent;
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
// The values were added as boxed Integers, so equals compares them by value.
if (_value.equals((Object)(3))) { 
this.state = 3;
}else if(_value.equals((Object)(7))) { 
this.state = 5;
}else if(_value.equals((Object)(5))) { 
this.state = 7;
}if (true) break;

case 3:
this.state = 8;
// Overwrites the index.html the editor was loaded from with the current editor text.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/"+parent._main._webrootname /*String*/ +"/app/src/main/assets","index.html",parent._txtcodeview.getText());
 if (true) break;

case 5:
this.state = 8;
parent._b4xpages._showpage(ba,"Edit Game Asset");
 if (true) break;

case 7:
this.state = 8;
// A non-cancelable progress dialog covers the export. AsyncZipFolder writes the project folder to
// <external root>/<_webrootname>.zip in the background and reports through the "ziped" event,
// whose handler hides the dialog.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Creating Android Studio Project..."),anywheresoftware.b4a.keywords.Common.False);
parent._archiver.AsyncZipFolder(ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/"+parent._main._webrootname /*String*/ ,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),parent._main._webrootname /*String*/ +".zip","ziped");
// Sleep hands control back for 10000 ms, and the resume continues at state 9. The menu is
// therefore hidden about ten seconds after the export starts, whenever the zip itself finishes.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (10000));
this.state = 9;
return;
case 9:
this.state = 8;
;
 if (true) break;

case 8:
this.state = -1;
;
parent._lsfile.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

            }
        }
    }
}
/**
 * Receives the "ziped" event from AsyncZipFolder. It shows a success or failure toast with the zip
 * path, shows the interstitial if it has loaded, and closes the progress dialog opened in the
 * export branch.
 */
public String  _ziped_zipdone(boolean _successful,int _count) throws Exception{
if (_successful) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Project exported to "+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+_main._webrootname /*String*/ +".zip"),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Project could not be exported to "+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+_main._webrootname /*String*/ +".zip"),anywheresoftware.b4a.keywords.Common.True);
 };
if (_iad.getReady()) { 
_iad.Show(ba);};
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}

    @Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		// Only B4XPAGE_CREATED is dispatched here, after the sender is stored for the called sub;
		// any other name returns SubNotFound.
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
			return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
		return BA.SubDelegator.SubNotFound;
			
	}
}
