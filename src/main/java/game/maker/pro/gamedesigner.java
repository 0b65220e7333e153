/*
 * Shows a page that lists downloadable game asset images and offers a download of a game archive,
 * with a banner ad and an interstitial ad. Page creation loads the "gameassets" layout, waits one
 * second, then runs _loadassets, which fetches a JSON list from the first part of the `urls` field
 * and adds one "assetitem" panel per entry, each filled by its own _downloadimage job.
 * _btnchange_click runs _downloadsource, which saves the archive in the internal folder and opens
 * the "Use Game Template" page. Each ResumableSub is a state machine: resume runs until a Sleep or
 * WaitFor returns, and the runtime calls it again later in the stored state. _initialize must run
 * first, because every sub uses the BA it creates.
 */
package game.maker.pro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.TabHostWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.util.HashMap;

public class gamedesigner extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static table of this class's subs, shared by all instances and filled by reflection when the
     * first instance initializes.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
	public B4XViewWrapper root = null;
	public B4XViewWrapper.XUI xui = null;
	public TabHostWrapper _tabhost1 = null;
	public ScrollViewWrapper _scgameassets = null;
	/**
	 * Points at the views of the "assetitem" that was loaded last, because _loadassets replaces
	 * these wrappers for each item.
	 */
	public PanelWrapper _panel1 = null;
	public ImageViewWrapper _imgasset = null;
	/**
	 * Holds two addresses separated by ";": the JSON list address and the base address of the
	 * images. _loadassets splits it.
	 */
	public String urls = "";
	public ButtonWrapper _btnchange = null;
	public LabelWrapper _label1 = null;
	public RuntimePermissions permissions = null;
	public AdViewWrapper bannerAd = null;
	public AdViewWrapper.InterstitialAdWrapper interstitialAd = null;
	/**
	 * The main module supplies _gamesourceurl and _webrootname to _downloadsource.
	 */
	public main mainModule = null;
	public starter starterModule = null;
	public b4xpages pagesModule = null;
	public b4xcollections collectionsModule = null;
	public httputils2service httpService = null;

    /**
     * Creates this instance's BA only once. It then runs _class_globals, directly through
     * reflection in shell mode or otherwise as the class_globals event.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "game.maker.pro.gamedesigner");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(this.ba))
            this.getClass().getMethod("_class_globals", gamedesigner.class).invoke(this, new Object[] {null});
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

 @Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}

/**
 * resume runs synchronously up to the first Sleep and then returns to the caller.
 */
public void  _b4xpage_created (anywheresoftware.b4a.objects.B4XViewWrapper _root) throws Exception{
ResumableSub_B4XPage_Created rsub = new ResumableSub_B4XPage_Created(this,_root);
rsub.resume(ba, null);
}
// Loads the page layout and the asset list, then places the banner ad at the bottom sized to the screen
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(game.maker.pro.gamedesigner parent,anywheresoftware.b4a.objects.B4XViewWrapper _root) {
this.parent = parent;
this._root = _root;
}
game.maker.pro.gamedesigner parent;
anywheresoftware.b4a.objects.B4XViewWrapper _root;
/**
 * Banner height in pixels. Cases 6, 8 and 13 set it, and case 14 reads it.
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
parent.root = _root;
parent.root.LoadLayout("gameassets",ba);
Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("loading..."),false);
// The dialog is not cancelable. It is hidden at the end of loadassets, whether the list download
// succeeds or fails, and also 3 seconds after each image download.
Common.Sleep(ba,this,(int)(1000));
// When the one-second sleep ends, the runtime resumes here with state 15.
this.state = 15;
return;
case 15:
this.state = 1;
parent._loadassets();
parent.bannerAd.Initialize2(ba,"BannerAd","YOUR_BANNER_AD_UNIT_ID",AdViewWrapper.SIZE_SMART_BANNER);
_height = (int)(0);
if (true) break;

case 1:
this.state = 14;
// Screens under 6 inches get a 50 dip banner in portrait and 32 dip in landscape. Larger screens
// get 90 dip.
if (Common.GetDeviceLayoutValues(ba).getApproximateScreenSize()<6) { 
this.state = 3;
}else {
this.state = 13;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
// Landscape phones get a shorter banner
this.state = 11;
if (Common.PerXToCurrent((float) (100),ba)>Common.PerYToCurrent((float) (100),ba)) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 11;
_height = Common.DipToCurrent((int) (32));
if (true) break;

case 8:
this.state = 11;
_height = Common.DipToCurrent((int) (50));
if (true) break;

case 11:
this.state = 14;
if (true) break;

case 13:
this.state = 14;
_height = Common.DipToCurrent((int) (90));
if (true) break;

case 14:
this.state = -1;
// The banner spans the full width with its top at 100%y minus its height minus 10 dip. For
// example, with a 2000 px screen height, 50 dip and a scale of 2.5, the height is 125 and the top
// is 2000-125-25 = 1850.
parent.root.AddView((android.view.View)(parent.bannerAd.getObject()),Common.DipToCurrent((int) (0)),Common.PerYToCurrent((float) (100),ba)-_height-Common.DipToCurrent((int) (10)),Common.PerXToCurrent((float) (100),ba),_height);
parent.bannerAd.LoadAd();
parent.interstitialAd.Initialize(ba,"iad","YOUR_INTERSTITIAL_AD_UNIT_ID");
parent.interstitialAd.LoadAd(ba);
if (true) break;

            }
        }
    }
}
public String  _btnchange_click() throws Exception{
_downloadsource();
return "";
}
/**
 * Replaces every view and ad wrapper with a new, uninitialized object. Loading a layout binds the
 * views later.
 */
public String  _class_globals() throws Exception{
root = new anywheresoftware.b4a.objects.B4XViewWrapper();
xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_tabhost1 = new anywheresoftware.b4a.objects.TabHostWrapper();
_scgameassets = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_imgasset = new anywheresoftware.b4a.objects.ImageViewWrapper();
urls = "";
_btnchange = new anywheresoftware.b4a.objects.ButtonWrapper();
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
permissions = new anywheresoftware.b4a.objects.RuntimePermissions();
bannerAd = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
interstitialAd = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
return "";
}
/**
 * Each call makes its own httpjob, so several images can download at once.
 */
public void  _downloadimage(String _link,anywheresoftware.b4a.objects.ImageViewWrapper _imageview) throws Exception{
ResumableSub_DownloadImage rsub = new ResumableSub_DownloadImage(this,_link,_imageview);
rsub.resume(ba, null);
}
public static class ResumableSub_DownloadImage extends BA.ResumableSub {
public ResumableSub_DownloadImage(game.maker.pro.gamedesigner parent,String _link,anywheresoftware.b4a.objects.ImageViewWrapper _imageview) {
this.parent = parent;
this._link = _link;
this._imageview = _imageview;
}
game.maker.pro.gamedesigner parent;
String _link;
anywheresoftware.b4a.objects.ImageViewWrapper _imageview;
httpjob _job = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_job = new httpjob();
_job._initialize(ba,"",parent);
_job._download(_link);
// Suspends until this job raises jobdone. State 7 then takes the finished job from result[0].
Common.WaitFor("jobdone", ba, this, _job);
this.state = 7;
return;
case 7:
this.state = 1;
_job = (httpjob) result[0];
if (true) break;

case 1:
this.state = 6;
// On failure the error message is logged and the ImageView keeps its current content.
if (_job._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_imageview.setBitmap((android.graphics.Bitmap)(_job._getbitmap().getObject()));
Common.LogImpl("21638408","got image",0);
 if (true) break;

case 5:
this.state = 6;
Common.LogImpl("21638410",_job._errormessage,0);
 if (true) break;

case 6:
this.state = -1;
// The job is released in both branches before the three-second wait.
_job._release();
Common.Sleep(ba,this,(int)(3000));
this.state = 8;
return;
case 8:
this.state = -1;
Common.ProgressDialogHide();
	
            }
        }
    }
}
public void  _jobdone(httpjob _job) throws Exception{
}
/**
 * Like the other starters, this returns as soon as the sub reaches its first Sleep.
 */
public void  _downloadsource() throws Exception{
ResumableSub_downloadsource rsub = new ResumableSub_downloadsource(this);
rsub.resume(ba, null);
}
// Downloads the game archive into the internal folder and opens the template page
public static class ResumableSub_downloadsource extends BA.ResumableSub {
public ResumableSub_downloadsource(game.maker.pro.gamedesigner parent) {
this.parent = parent;
}
game.maker.pro.gamedesigner parent;
httpjob _job = null;
game.maker.pro.gameitems _gamezip = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _output = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Unlike the dialog at page creation, this one can be cancelled.
Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Downloading assets, please wait"),true);
Common.Sleep(ba,this,(int)(1000));
this.state = 7;
return;
case 7:
this.state = 1;
_job = new httpjob();
_job._initialize(ba,"",parent);
_gamezip = new game.maker.pro.gameitems();
_gamezip._initialize(ba);
Common.LogImpl("21507335","downloading..."+parent.mainModule._gamesourceurl,0);
// The archive address comes from the main module.
_job._download(parent.mainModule._gamesourceurl);
Common.WaitFor("jobdone", ba, this, _job);
this.state = 8;
return;
case 8:
this.state = 1;
_job = (httpjob) result[0];
if (true) break;

case 1:
this.state = 6;
if (_job._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
Common.LogImpl("21507340","apk found",0);
_output = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Append is false, so an earlier archive with the same name is overwritten.
_output = File.OpenOutput(File.getDirInternal(),parent.mainModule._webrootname+".zip",false);
// Copies the whole response body into the file, and the file is closed afterwards.
File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_output.getObject()));
_output.Close();
// Five seconds pass before the dialog hides and the template page opens.
Common.Sleep(ba,this,(int)(5000));
this.state = 9;
return;
case 9:
this.state = 6;
Common.ProgressDialogHide();
parent.pagesModule._showpage(ba,"Use Game Template");
 if (true) break;

case 5:
this.state = 6;
Common.ProgressDialogHide();
// The failure path hides the dialog before showing the message. State 6 then releases the job on
// both paths.
Common.Msgbox(BA.ObjectToCharSequence("An error occured"),BA.ObjectToCharSequence("Game Maker"),ba);
 if (true) break;

case 6:
this.state = -1;
_job._release();
if (true) break;

        }
    }
}
}
/**
 * Returns the instance itself, which the caller can use as the initialized object.
 */
public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;
}
public void  _loadassets() throws Exception{
ResumableSub_loadassets rsub = new ResumableSub_loadassets(this);
rsub.resume(ba, null);
}
// Fetches the JSON list of asset images and adds one "assetitem" panel per entry to the scroll view
public static class ResumableSub_loadassets extends BA.ResumableSub {
public ResumableSub_loadassets(game.maker.pro.gamedesigner parent) {
this.parent = parent;
}
game.maker.pro.gamedesigner parent;
/**
 * Direction and last index of the for loop over the list. For example, 3 entries give a limit of
 * 2, so _index takes 0, 1 and 2. An empty list gives a limit of -1 and no items.
 */
int step12;
int limit12;
httpjob _job = null;
String[] _urls = null;
JSONParser _parser = null;
List _links = null;
/**
 * Running y offset in pixels where the next item panel goes.
 */
int _top = 0;
int _index = 0;
Map _row = null;
PanelWrapper _item = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_job = new httpjob();
_job._initialize(ba,"",parent);
// first part is the list address, second part the base address of the images
_urls = Regex.Split(";",parent.urls);
Common.LogImpl("21572869","url is "+_urls[(int)(0)],0);
_job._download(_urls[(int)(0)]);
Common.WaitFor("jobdone", ba, this, _job);
this.state = 9;
return;
case 9:
this.state = 1;
_job = (httpjob) result[0];
if (true) break;

case 1:
this.state = 8;
if (_job._success) { 
this.state = 3;
}else {
this.state = 12;
}if (true) break;

case 12:
this.state = 8;
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence("An error occured"),BA.ObjectToCharSequence("Game Maker"),ba);
if (true) break;

case 3:
this.state = 4;
_parser = new JSONParser();
// The response must be a JSON array. Each element is a file name that is appended to the base
// address plus "/images/".
_parser.Initialize(_job._getstring());
_links = new List();
_links = _parser.NextArray();
_top = (int)(0);
if (true) break;

case 4:
this.state = 7;
step12 = 1;
limit12 = (int) (_links.getSize()-1);
_index = (int) (0) ;
this.state = 10;
if (true) break;

case 10:
this.state = 7;
// The step is always 1, so only the first clause decides whether the loop continues.
if ((step12 > 0 && _index <= limit12) || (step12 < 0 && _index >= limit12)) this.state = 6;
if (true) break;

case 11:
this.state = 10;
_index = _index + step12 ;
if (true) break;

case 6:
this.state = 11;
Common.LogImpl("21572881",_urls[(int)(1)]+"/images/"+BA.ObjectToString(_links.Get(_index)),0);
_row = new Map();
_row.Initialize();
// New wrappers are made before LoadLayout, which binds this item's views of "assetitem" to these
// fields.
parent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
parent._btnchange = new anywheresoftware.b4a.objects.ButtonWrapper();
parent._imgasset = new anywheresoftware.b4a.objects.ImageViewWrapper();
parent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_item = new PanelWrapper();
_item.Initialize(ba,"");
_item.LoadLayout("assetitem",ba);
Common.LogImpl("21572893",_urls[(int)(1)]+"/images/"+BA.ObjectToString(_links.Get(_index)),0);
// The download starts without waiting, so the loop keeps adding panels while the images arrive.
parent._downloadimage(_urls[(int)(1)]+"/images/"+BA.ObjectToString(_links.Get(_index)),parent._imgasset);
// The button's tag stores the full image address of its item.
parent._btnchange.setTag((Object)(_urls[(int)(1)]+"/images/"+BA.ObjectToString(_links.Get(_index))));
parent._label1.setText(BA.ObjectToCharSequence(_links.Get(_index)));
parent._panel1.setElevation((float) (Common.DipToCurrent((int) (10))));
// Each item sits 5 dip from the left, is full width and is half a screen tall. On a 2000 px screen
// the tops are 0, 1000, 2000 and so on.
parent._scgameassets.getPanel().AddView((android.view.View)(_item.getObject()),Common.DipToCurrent((int) (5)),_top,Common.PerXToCurrent((float) (100),ba),Common.PerYToCurrent((float) (50),ba));
_top = (int) (_top+Common.PerYToCurrent((float) (50),ba));
Common.LogImpl("21572903",BA.NumberToString(_top),0);
if (true) break;

case 7:
this.state = 8;
// Leaves 10%y of room below the last item. With three items on a 2000 px screen the height is
// 3000+200 = 3200. With no items it is only 200.
parent._scgameassets.getPanel().setHeight(_top+Common.PerYToCurrent((float) (10),ba));
Common.ProgressDialogHide();
 if (true) break;

case 8:
this.state = -1;
// Both the success path and the failure path end here, so the job is always released.
_job._release();
 if (true) break;
            }
        }
    }
}
}
