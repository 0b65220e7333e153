/*
 * Shows the image files of an extracted game project as rows in a scroll view and lets the user
 * replace each image with one picked from the device. When the page appears it either copies an
 * already-extracted project folder into the server's temp path and builds rows from there, or
 * unzips the project zip into both the project's www folder and the temp path, with unzip events
 * and a timer building the rows afterwards. Once extraction reports 100%, a downloaded game image
 * is saved and index.html is patched. Each row's image and button carry the file name as tag, and
 * a button click uses that tag to find the image view, show the picked bitmap, write it into both
 * image folders and switch to the Game Editor page.
 */
package game.maker.pro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class gamedesignertemplate  extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Reflective map of this class's subs, shared by all instances; the first instance to
     * initialize fills it and later ones reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context once per instance, then runs the class_globals sub so every field
     * holds a fresh wrapper before any event handler touches it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "game.maker.pro.gamedesignertemplate");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is called by reflection; otherwise it is raised as the
        // class_globals event through the BA context.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", game.maker.pro.gamedesignertemplate.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
			return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper)args[0]);
		return BA.SubDelegator.SubNotFound;
		}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.TabHostWrapper _tabhost1 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scgameassets = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgasset = null;
/**
 * The row view fields below point at the views of the most recently loaded assetitem layout,
 * because each row rebinds them.
 */
public String _pendingtext = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btnchange = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public b4a.flm.archiverplus.ArchiverPlusZip _zipper = null;
public anywheresoftware.b4a.objects.RuntimePermissions _permissions = null;
public game.maker.pro.gameitems _gameitems = null;
public anywheresoftware.b4a.objects.Timer _refreshtimer = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _banner = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
public anywheresoftware.b4a.phone.Phone.ContentChooser _chooser = null;
public String _lastchosendir = "";
public String _lastchosenfile = "";
/**
 * File name of the asset whose change button was last pressed; written by the click handler and
 * read by _chooser_result to find the matching image.
 */
public String _selectedtag = "";
public game.maker.pro.main _main = null;
public game.maker.pro.starter _starter = null;
public game.maker.pro.b4xpages _b4xpages = null;
public game.maker.pro.b4xcollections _b4xcollections = null;
public game.maker.pro.httputils2service _httputils2service = null;
/**
 * Raised by _zipper, whose event prefix is "asst", when the project zip has been extracted into
 * the www folder; it hides the dialog and builds the rows from the project's images folder.
 */
public String  _asst_unzipdone(boolean _success,int _count) throws Exception{
__c.ProgressDialogHide();
__c.LogImpl("216252930",BA.NumberToString(_count),0);
_loadassetpanels();
return "";
}
public String  _asst_zipprogression(int _pos,String _filename,float _percent) throws Exception{
__c.LogImpl("216187393",BA.NumberToString(_percent),0);
__c.LogImpl("216187394",_filename,0);
// The work below runs only when the reported percentage equals exactly 100, so intermediate
// progress events just log.
if (_percent==100) { 
__c.LogImpl("216187396","done",0);
__c.ProgressDialogHide();
__c.LogImpl("216187398",BA.ObjectToString(__c.File.ListFiles(__c.File.getDirInternal()+"/"+_main._webrootname)),0);
// Reloads the asset panels shortly after extraction finished
_refreshtimer.Initialize(ba,"timer1",(long) (5000));
_refreshtimer.setEnabled(__c.True);
// The downloaded image is saved into the extracted project, so this runs only after extraction
// reaches 100%.
_downloadimage(_main._gameimageurl);
};
return "";
}
public void  _b4xpage_appear() throws Exception{
// Each resumable sub keeps its locals as fields and runs resume from the current state until a
// Sleep or Wait For, where it returns; the framework calls resume again later with the next state.
ResumableSub_B4XPage_Appear rsub = new ResumableSub_B4XPage_Appear(this);
rsub.resume(ba, null);
}
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(game.maker.pro.gamedesignertemplate parent) {
this.parent = parent;
}
game.maker.pro.gamedesignertemplate parent;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
flm.b4a.archiver.ArchiverForB4A _unzip = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Rows from an earlier appearance are removed first, so loading again does not stack new rows over
// old ones.
parent._scgameassets.getPanel().RemoveAllViews();
// The dialog is cancelable, and the five second sleep runs before the folder check.
parent.__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Loading..."),parent.__c.True);
parent.__c.Sleep(ba,this,5000);
this.state = 7;
return;
case 7:
this.state = 1;
;
if (true) break;

case 1:
this.state = 6;
// Branches on whether a folder named after the project already exists in the internal directory.
if (parent.__c.File.Exists(parent.__c.File.getDirInternal(),parent._main._webrootname)) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent.__c.LogImpl("216580613","exists",0);
// The project is already extracted: mirror it into the server's temp path
parent._copydirectory(parent.__c.File.getDirInternal()+"/"+parent._main._webrootname,parent._main._server._gettemppath()+"/"+parent._main._webrootname);
parent.__c.Sleep(ba,this,5000);
this.state = 8;
return;
case 8:
this.state = 6;
;
parent._loadassetpanelsfromtemp();
 if (true) break;

case 5:
this.state = 6;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out.InitializeToBytesArray(256);
// Extracts the project zip into the app's www assets folder; its progress and completion arrive as
// asst_ZipProgression and asst_UnzipDone.
parent._zipper.UnZip(ba,parent.__c.File.getDirInternal()+"/"+parent._main._webrootname+".zip",parent.__c.File.getDirInternal()+"/"+parent._main._webrootname+"/app/src/main/assets/www","asst");
_unzip = new flm.b4a.archiver.ArchiverForB4A();
parent.__c.File.MakeDir(parent._main._server._gettemppath(),parent._main._webrootname);
parent.__c.File.Copy(parent.__c.File.getDirInternal(),parent._main._webrootname+".zip",parent._main._server._gettemppath()+"/"+parent._main._webrootname,"www.zip");
_unzip.UnZip(ba,parent._main._server._gettemppath()+"/"+parent._main._webrootname,"www.zip",parent._main._server._gettemppath()+"/"+parent._main._webrootname,"");
 if (true) break;

// Reached from both branches. In the unzip branch this is right after the unzip calls start, so
// its asset rows are loaded later from asst_UnzipDone and the timer.
case 6:
this.state = -1;
;
parent.__c.ProgressDialogHide();
if (true) break;

            }
        }
    
}
}
;
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
// Banner height in pixels, chosen from screen size and orientation below.
int _adheight = 0;
_root = _root1;
_gameitems._initialize(ba);
// Loading the gameassets layout binds the page's named views, such as the assets scroll view, to
// their fields.
_root.LoadLayout("gameassets",ba);
_chooser.Initialize("chooser");
__c.LogImpl("215925258",BA.ObjectToString(__c.File.ListFiles(__c.File.getDirInternal())),0);
_banner.Initialize2(ba,"BannerAd","YOUR_BANNER_AD_UNIT_ID",_banner.SIZE_SMART_BANNER);
// Banner height depends on screen size and orientation
if (__c.GetDeviceLayoutValues(ba).getApproximateScreenSize()<6) { 
if (__c.PerXToCurrent((float) (100),ba)>__c.PerYToCurrent((float) (100),ba)) { 
_adheight = __c.DipToCurrent((int) (32));
 }else {
_adheight = __c.DipToCurrent((int) (50));
 };
 }else {
_adheight = __c.DipToCurrent((int) (90));
 };
// The banner spans the full width and sits 10dip above the bottom: with 100%y = 1600px and a 2x
// density, a 50dip banner is 100px tall and its top is 1600 - 100 - 20 = 1480.
_root.AddView((android.view.View)(_banner.getObject()),__c.DipToCurrent((int) (0)),(int) (__c.PerYToCurrent((float) (100),ba)-_adheight-__c.DipToCurrent((int) (10))),__c.PerXToCurrent((float) (100),ba),_adheight);
_banner.LoadAd();
_interstitialad.Initialize(ba,"iad","YOUR_INTERSTITIAL_AD_UNIT_ID");
_interstitialad.LoadAd(ba);
return "";
}
public void  _btnchange_click() throws Exception{
ResumableSub_btnChange_Click rsub = new ResumableSub_btnChange_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btnChange_Click extends BA.ResumableSub {
public ResumableSub_btnChange_Click(game.maker.pro.gamedesignertemplate parent) {
this.parent = parent;
}
game.maker.pro.gamedesignertemplate parent;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.phone.Phone.ContentChooser _ccx = null;
boolean _success = false;
String _dir = "";
String _filename = "";
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap1 = null;
anywheresoftware.b4a.BA.IterableList group11;
int index11;
int groupLen11;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// The sender is the change button of one row; its tag is the image file name set when the rows
// were built.
_btn.setObject((android.widget.Button)(parent.__c.Sender(ba)));
parent._selectedtag = BA.ObjectToString(_btn.getTag());
_btn.setObject((android.widget.Button)(parent.__c.Sender(ba)));
_ccx = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_ccx.Initialize("CC");
parent.__c.LogImpl("216449543",BA.ObjectToString(_btn.getTag()),0);
// Opens the system picker for images and suspends until the CC chooser raises its Result event,
// whose success flag, folder and file name arrive in result.
_ccx.Show(ba,"image/*","Choose image");
parent.__c.WaitFor("cc_result", ba, this, null);
this.state = 17;
return;
case 17:
this.state = 1;
_success = (Boolean) result[0];
_dir = (String) result[1];
_filename = (String) result[2];
;
if (true) break;

case 1:
this.state = 16;
// A cancelled or failed pick skips straight to the end without changing anything.
if (_success) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 15;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Walks every view inside the scroll panel, including those nested in rows.
group11 = parent._scgameassets.getPanel().GetAllViewsRecursive();
index11 = 0;
groupLen11 = group11.getSize();
this.state = 18;
if (true) break;

case 18:
this.state = 15;
if (index11 < groupLen11) {
this.state = 6;
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View) group11.Get(index11));}
if (true) break;

case 19:
this.state = 18;
index11++;
;
 if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 14;
// The button and the image of a row share the same tag, so the type check below is what selects
// the image view.
if (_v.getTag()!= null && (_v.getTag()).equals(_btn.getTag())) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent.__c.LogImpl("216449552","tag",0);
if (true) break;

case 10:
this.state = 13;
if (_v.getObjectOrNull() instanceof android.widget.ImageView) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent.__c.LogImpl("216449554","img",0);
// Shows the picked bitmap at once as the view's background, before the files are written.
_v.SetBackgroundImageNew(parent.__c.LoadBitmap(_dir,_filename).getObject());
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out2 = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bitmap1.Initialize(_dir,_filename);
// The chosen image replaces the asset both in the temp copy and in the project
_out = parent.__c.File.OpenOutput(parent.__c.File.Combine(parent._main._server._gettemppath(),"/"+parent._main._webrootname+"/images/"),BA.ObjectToString(_btn.getTag()),parent.__c.False);
_out2 = parent.__c.File.OpenOutput(parent.__c.File.Combine(parent.__c.File.getDirInternal()+"/"+parent._main._webrootname+"/app/src/main/assets/www","/images/"),BA.ObjectToString(_btn.getTag()),parent.__c.False);
// Both streams receive the picked image encoded as PNG at quality 100, whatever the format of the
// source file.
_bitmap1.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_bitmap1.WriteToStream((java.io.OutputStream)(_out2.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_out2.Close();
parent.__c.Sleep(ba,this,400);
this.state = 20;
return;
case 20:
this.state = 13;
;
// After the short pause the Game Editor page is shown; the loop then resumes and scans the
// remaining views.
parent._b4xpages._showpage(ba,"Game Editor");
 if (true) break;

case 13:
this.state = 14;
;
 if (true) break;

case 14:
this.state = 19;
;
 if (true) break;

case 15:
this.state = 16;
;
 if (true) break;

case 16:
this.state = -1;
;
if (true) break;

            }
        }
    
}
}
;
/**
 * Empty body; the click handler receives this event through its Wait For.
 */
public void  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
}
/**
 * Result of _chooser, which is initialized with the event name "chooser". Replaces the background of
 * the ImageView tagged with _selectedtag.
 */
public String  _chooser_result(boolean _success,String _dir,String _filename) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;

if (_success) { 
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList group5 = _scgameassets.getPanel().GetAllViewsRecursive();
final int groupLen5 = group5.getSize()
;int index5 = 0;
;
for (; index5 < groupLen5;index5++){
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View) group5.Get(index5));
// Matches by _selectedtag, so it acts on the row whose button was pressed last.
if (_v.getObjectOrNull() instanceof android.widget.ImageView && (_v.getTag()).equals((Object)(_selectedtag))) { 
_v.SetBackgroundImageNew(__c.LoadBitmap(_dir,_filename).getObject());
 };
 }
};
 };
// Stored whether or not the pick succeeded.
_lastchosendir = _dir;
_lastchosenfile = _filename;
return "";
}
public String  _class_globals() throws Exception{
// Each wrapper is recreated here, so calling this again discards any views and state held by these
// fields.
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_tabhost1 = new anywheresoftware.b4a.objects.TabHostWrapper();
_scgameassets = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_imgasset = new anywheresoftware.b4a.objects.ImageViewWrapper();
_pendingtext = "";
_btnchange = new anywheresoftware.b4a.objects.ButtonWrapper();
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_zipper = new b4a.flm.archiverplus.ArchiverPlusZip();
_permissions = new anywheresoftware.b4a.objects.RuntimePermissions();
_gameitems = new game.maker.pro.gameitems();
_refreshtimer = new anywheresoftware.b4a.objects.Timer();
_banner = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_interstitialad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
_chooser = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_lastchosendir = "";
_lastchosenfile = "";
_selectedtag = "";
return "";
}
public String  _copydirectory(String _sourcedir,String _targetdir) throws Exception{
anywheresoftware.b4a.objects.collections.List _list = null;
String _f = "";

// Passing an empty file name makes Exists and MakeDir act on the target folder itself.
if (__c.Not(__c.File.Exists(_targetdir,""))) { 
__c.File.MakeDir(_targetdir,"");
 };
_list = __c.File.ListFiles(_sourcedir);
// Copies files one by one and recurses into subfolders
{
final anywheresoftware.b4a.BA.IterableList group8 = _list;
final int groupLen8 = group8.getSize()
;int index8 = 0;
;
for (; index8 < groupLen8;index8++){
_f = BA.ObjectToString(group8.Get(index8));
if (__c.File.IsDirectory(_sourcedir,_f)) { 
// For example, copying a/ holding x.png and sub/y.png creates the target folder, copies x.png,
// then recurses to create target/sub and copy y.png.
_copydirectory(__c.File.Combine(_sourcedir,_f),__c.File.Combine(_targetdir,_f));
 }else {
__c.File.Copy(_sourcedir,_f,_targetdir,_f);
 };
 }
};
// Runs at the end of every call, nested ones included, so the dialog is hidden once the first
// subfolder finishes.
__c.ProgressDialogHide();
return "";
}
public void  _downloadimage(String _link) throws Exception{
ResumableSub_DownloadImage rsub = new ResumableSub_DownloadImage(this,_link);
rsub.resume(ba, null);
}
public static class ResumableSub_DownloadImage extends BA.ResumableSub {
public ResumableSub_DownloadImage(game.maker.pro.gamedesignertemplate parent,String _link) {
this.parent = parent;
this._link = _link;
}
game.maker.pro.gamedesignertemplate parent;
String _link;
game.maker.pro.httpjob _j = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
String _indexhtml = "";
String _newstr = "";
String _indexhtml2 = "";
String _newstr2 = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_j = new game.maker.pro.httpjob();
// The job is owned by this page, and the Wait For below resumes only for the JobDone event whose
// sender is this job.
_j._initialize(ba,"",parent);
_j._download(_link);
parent.__c.WaitFor("jobdone", ba, this, _j);
this.state = 7;
return;
case 7:
this.state = 1;
_j = (game.maker.pro.httpjob) result[0];
;
if (true) break;

case 1:
this.state = 6;
if (_j._success==parent.__c.True) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = _j._getbitmap();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The bitmap is saved as <project>.png directly inside the internal project folder.
_out = parent.__c.File.OpenOutput(parent.__c.File.getDirInternal()+"/"+parent._main._webrootname,parent._main._webrootname+".png",parent.__c.False);
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
// Rewrites script and stylesheet references in index.html as relative paths
_indexhtml = parent.__c.File.ReadString(parent.__c.File.getDirInternal()+"/"+parent._main._webrootname,"/app/src/main/assets/www/index.html");
// Every occurrence is replaced, so src="scripts/game.js" becomes src="./scripts/game.js"; the next
// pass turns style.css into ./style.css the same way.
_newstr = _indexhtml.replace("scripts/","./scripts/");
parent.__c.File.WriteString(parent.__c.File.getDirInternal()+"/"+parent._main._webrootname,"/app/src/main/assets/www/index.html",_newstr);
_indexhtml2 = parent.__c.File.ReadString(parent.__c.File.getDirInternal()+"/"+parent._main._webrootname,"/app/src/main/assets/www/index.html");
_newstr2 = _indexhtml2.replace("style.css","./style.css");
parent.__c.File.WriteString(parent.__c.File.getDirInternal()+"/"+parent._main._webrootname,"/app/src/main/assets/www/index.html",_newstr2);
parent.__c.LogImpl("216121881","got image",0);
 if (true) break;

case 5:
this.state = 6;
parent.__c.LogImpl("216121883",_j._errormessage,0);
 if (true) break;

case 6:
this.state = -1;
;
// The job is released on both the success and the failure path before the dialog is hidden after
// three seconds.
_j._release();
parent.__c.Sleep(ba,this,3000);
this.state = 8;
return;
case 8:
this.state = -1;
;
parent.__c.ProgressDialogHide();
if (true) break;

            }
        }
    
}
}
;
/**
 * Entry point that callers use to create the page object; it returns this instance.
 */
public Object _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return this;
}
public String  _loadassetpanels() throws Exception{
anywheresoftware.b4a.objects.collections.List _files = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapx = null;
anywheresoftware.b4a.objects.PanelWrapper _item = null;
int _top = 0;
_files = new anywheresoftware.b4a.objects.collections.List();
// Rows come from the project's www images folder.
_files = __c.File.ListFiles(__c.File.getDirInternal()+"/"+_main._webrootname+"/app/src/main/assets/www/images");
_top = (int) (0);
{
final int step8 = 1;
// An empty folder gives a limit of -1, so no rows are added and the panel height below becomes
// 10%y.
final int limit8 = (int) (_files.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
__c.LogImpl("216384008",BA.ObjectToString(_files.Get(_i)),0);
_mapx = new anywheresoftware.b4a.objects.collections.Map();
_mapx.Initialize();
// Cleared so that LoadLayout binds them to the views of the new item
_panel1 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(__c.Null));
_btnchange = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(__c.Null));
_imgasset = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(__c.Null));
_label1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(__c.Null));
_item = new anywheresoftware.b4a.objects.PanelWrapper();
_item.Initialize(ba,"");
_item.LoadLayout("assetitem",ba);
_imgasset.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirInternal()+"/"+_main._webrootname+"/app/src/main/assets/www/images",BA.ObjectToString(_files.Get(_i))).getObject()));
// Both the image and its button are tagged with the file name, which is how the click handler
// later finds the image for a button.
_imgasset.setTag(_files.Get(_i));
_btnchange.setTag(_files.Get(_i));
_label1.setText(BA.ObjectToCharSequence(_files.Get(_i)));
// Elevation goes on the row's panel from the assetitem layout, giving it a 10dip shadow.
_panel1.setElevation((float) (__c.DipToCurrent((int) (10))));
// Each row starts 5dip from the left, is 100%x wide and 50%y tall, and is placed at the running
// _top.
_scgameassets.getPanel().AddView((android.view.View)(_item.getObject()),__c.DipToCurrent((int) (5)),_top,__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (50),ba));
// _top is the top of the next row. Each row is 50%y tall, so with 100%y = 800 rows sit at 0,
// 400, 800, and so on.
_top = (int) (_top+__c.PerYToCurrent((float) (50),ba));
__c.LogImpl("216384030",BA.NumberToString(_top),0);
 }
};
// The inner panel is made 10%y taller than the rows; for example 3 rows with 100%y = 800 give _top
// = 1200 and a height of 1280.
_scgameassets.getPanel().setHeight((int) (__c.PerYToCurrent((float) (10),ba)+_top));
// Disabling the timer here makes the refresh started at 100% progress fire once, as this method is
// what its tick calls.
_refreshtimer.setEnabled(__c.False);
return "";
}
public String  _loadassetpanelsfromtemp() throws Exception{
anywheresoftware.b4a.objects.collections.List _files = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapx = null;
anywheresoftware.b4a.objects.PanelWrapper _item = null;
int _top = 0;
_files = new anywheresoftware.b4a.objects.collections.List();
// Same row building as _loadassetpanels, but reading images from temp/<project>/images, filled by
// _copydirectory when the project was already extracted.
_files = __c.File.ListFiles(_main._server._gettemppath()+"/"+_main._webrootname+"/images");
_top = (int) (0);
{
final int step8 = 1;
final int limit8 = (int) (_files.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
__c.LogImpl("216318472",BA.ObjectToString(_files.Get(_i)),0);
_mapx = new anywheresoftware.b4a.objects.collections.Map();
_mapx.Initialize();
// Cleared so that LoadLayout binds them to the views of the new item
_panel1 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(__c.Null));
_btnchange = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(__c.Null));
_imgasset = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(__c.Null));
_label1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(__c.Null));
_item = new anywheresoftware.b4a.objects.PanelWrapper();
_item.Initialize(ba,"");
_item.LoadLayout("assetitem",ba);
_imgasset.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(_main._server._gettemppath()+"/"+_main._webrootname+"/images",BA.ObjectToString(_files.Get(_i))).getObject()));
_imgasset.setTag(_files.Get(_i));
_btnchange.setTag(_files.Get(_i));
_label1.setText(BA.ObjectToCharSequence(_files.Get(_i)));
_panel1.setElevation((float) (__c.DipToCurrent((int) (10))));
_scgameassets.getPanel().AddView((android.view.View)(_item.getObject()),__c.DipToCurrent((int) (5)),_top,__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (50),ba));
_top = (int) (_top+__c.PerYToCurrent((float) (50),ba));
__c.LogImpl("216318494",BA.NumberToString(_top),0);
 }
};
// Height is 10%y plus the total row height, as in _loadassetpanels.
_scgameassets.getPanel().setHeight((int) (__c.PerYToCurrent((float) (10),ba)+_top));
_refreshtimer.setEnabled(__c.False);
return "";
}
/**
 * Empty body; _downloadimage receives this event through its Wait For.
 */
public void  _jobdone(game.maker.pro.httpjob _job) throws Exception{
}
/**
 * Tick of _refreshtimer, whose event name timer1 is set when extraction reaches 100%; the rows it
 * builds also disable the timer.
 */
public String  _timer1_tick() throws Exception{
_loadassetpanels();
return "";
}
}
