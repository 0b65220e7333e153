/*
 * Shows a scrollable catalog of game templates and lets the user preview one or pick it for
 * editing. When the page appears, loadgames downloads a JSON array of ':' separated strings and
 * builds one "gameitem" panel per entry, each stacked half a screen below the last. Each panel's
 * cover image is fetched by its own asynchronous downloadimage. The per-item view fields are
 * replaced before every LoadLayout, so the button tags set right after it belong to that item.
 * Pressing preview opens the folder URL in a web view on an overlay panel, and use-template splits
 * the button tag into parts, stores them in main and the editor page, and then switches pages. A
 * bottom banner and an interstitial ad are created with the page, and the interstitial is shown
 * when the preview closes.
 */
package game.maker.pro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * B4XPages page class whose subs are reached by name through its BA, and that BA is set up in
 * innerInitialize.
 */
public class selectgame extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Name-to-method table shared by every instance, filled from the first instance's class and
     * then reused.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is only built once per instance, so calling initialize again just reruns the
        // globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "game.maker.pro.selectgame");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is called by reflection; otherwise it is raised as an
        // event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", game.maker.pro.selectgame.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _rootview = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
/**
 * Address of the catalog file; _gamesbaseurl is the prefix for every item's folder, image, preview
 * and zip URL.
 */
public String _gameslisturl = "";
public String _gamesbaseurl = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btnpreview = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnusetemplate = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imglayoutimage = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _plpreview = null;
public String _selectedtemplate = "";
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _banneradview = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _interstitialadview = null;
public game.maker.pro.main _main = null;
public game.maker.pro.starter _starter = null;
public game.maker.pro.b4xpages _b4xpages = null;
public game.maker.pro.b4xcollections _b4xcollections = null;
public game.maker.pro.httputils2service _httputils2service = null;
public String  _b4xpage_appear() throws Exception{
// Clears the items from the last visit so each appearance rebuilds the list from a fresh download;
// the non-cancelable dialog is hidden by loadgames.
_scrollview1.getPanel().RemoveAllViews();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("loading..."),anywheresoftware.b4a.keywords.Common.False);
_loadgames();
return "";
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
int _bheight = 0;
_rootview = _root1;
_rootview.LoadLayout("selectgame",ba);
_plpreview.setVisible(anywheresoftware.b4a.keywords.Common.False);
_banneradview.Initialize2(ba,"BannerAd","YOUR_BANNER_AD_UNIT_ID",_banneradview.SIZE_SMART_BANNER);
// banner height depends on screen size and orientation
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).getApproximateScreenSize()<6) { 
// Width greater than height is treated as landscape and gets 32dip, portrait gets 50dip, and
// screens of 6 inches or more get 90dip.
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)) { 
_bheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
}else {
_bheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
}}else {
_bheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
}
// The banner sits 10dip above the bottom edge: on an 800px tall screen at density 1 with 50dip, y
// = 800 - 50 - 10 = 740, spanning the full width.
_rootview.AddView((android.view.View)(_banneradview.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_bheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_bheight);
_banneradview.LoadAd();
// The interstitial is loaded at creation so it can be ready by the time the preview is closed.
_interstitialadview.Initialize(ba,"iad","YOUR_INTERSTITIAL_AD_UNIT_ID");
_interstitialadview.LoadAd(ba);
return "";
}
public void  _btnclose_click() throws Exception{
ResumableSub_btnClose_Click rsub = new ResumableSub_btnClose_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for the close handler: state 1 checks the ad, 3 shows it, 4 sleeps and 5 hides the
 * preview.
 */
public static class ResumableSub_btnClose_Click extends BA.ResumableSub {
public ResumableSub_btnClose_Click(game.maker.pro.selectgame parent) {
this.parent = parent;
}
game.maker.pro.selectgame parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
// The ad is shown only when ready, and a new one is requested right after, so a later close can
// show another.
if (parent._interstitialadview.getReady()) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._interstitialadview.Show(ba);
parent._interstitialadview.LoadAd(ba);
 if (true) break;

case 4:
//C
this.state = -1;
// Suspends 100 ms; resume then re-enters at state 5.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 5;
return;
case 5:
//C
this.state = -1;
parent._plpreview.setVisible(anywheresoftware.b4a.keywords.Common.False);
// An empty URL replaces the previous page so the preview doesn't keep showing it.
parent._webview1.LoadUrl("");
if (true) break;

            }
        }
    }
}
public String  _btnpreview_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
// Sender is the button that fired, and its tag is the folder URL that loadgames gave it.
_b = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
anywheresoftware.b4a.keywords.Common.LogImpl("2917507","preview "+BA.ObjectToString(_b.getTag()),0);
_webview1.LoadUrl(BA.ObjectToString(_b.getTag()));
_plpreview.setVisible(anywheresoftware.b4a.keywords.Common.True);
// This dialog is hidden by webview1_pagefinished when the page finishes loading.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("loading preview..."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _btnusetemplate_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
String[] _arrl = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
// The whole tag string is also given to the "Edit Game Assets" page before it is split.
_b = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
((game.maker.pro.gamedesigner)_b4xpages._getpage(ba,"Edit Game Assets")).urls /*String*/  = BA.ObjectToString(_b.getTag());
_arrl = new String[(int) (0)];
java.util.Arrays.fill(_arrl,"");
// the tag holds six ';' separated parts built in loadgames
_arrl = anywheresoftware.b4a.keywords.Common.Regex.Split(";",BA.ObjectToString(_b.getTag()));
// Parts as built in loadgames: 0 folder/field3, 1 folder, 2 folder/folder, 3 image URL, 4 raw
// field 4, 5 title. A ';' inside any field would shift these indexes.
_main._gameimageurl /*String*/  = _arrl[(int) (3)];
_main._uploadedpath /*String*/  = _arrl[(int) (4)];
// The zip sits in the folder and is named after it: folder "racer" gives base/racer/racer.zip.
_main._gamesourceurl /*String*/  = _arrl[(int) (2)]+".zip";
anywheresoftware.b4a.keywords.Common.LogImpl("21048592","gamezip "+_main._gamesourceurl /*String*/ ,0);
// A title containing "Free Game" opens the "Game Code" page; every other title opens "Game
// Editor".
if (_arrl[(int) (5)].contains("Free Game")) { 
_b4xpages._showpage(ba,"Game Code");
 }else {
_b4xpages._showpage(ba,"Game Editor");
 };
return "";
}
public String  _class_globals() throws Exception{
// Creates empty wrappers for every view and sets both catalog URLs; called from innerInitialize
// each time the page is initialized.
_rootview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_gameslisturl = "https://catalog.example/games.txt";
_gamesbaseurl = "https://catalog.example";
_btnpreview = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnusetemplate = new anywheresoftware.b4a.objects.ButtonWrapper();
_imglayoutimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
_plpreview = new anywheresoftware.b4a.objects.PanelWrapper();
_selectedtemplate = "";
_banneradview = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_interstitialadview = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
return "";
}
public void  _downloadimage(String _link,anywheresoftware.b4a.objects.ImageViewWrapper _imageview) throws Exception{
ResumableSub_DownloadImage rsub = new ResumableSub_DownloadImage(this,_link,_imageview);
rsub.resume(ba, null);
}
/**
 * Downloads one image into the given ImageView, then hides the progress dialog three seconds after
 * the job ends.
 */
public static class ResumableSub_DownloadImage extends BA.ResumableSub {
public ResumableSub_DownloadImage(game.maker.pro.selectgame parent,String _link,anywheresoftware.b4a.objects.ImageViewWrapper _imageview) {
this.parent = parent;
this._link = _link;
this._imageview = _imageview;
}
game.maker.pro.selectgame parent;
String _link;
anywheresoftware.b4a.objects.ImageViewWrapper _imageview;
game.maker.pro.httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
//C
this.state = 1;
_j = new game.maker.pro.httpjob();
// The job is created with an empty name and this page as its target, and WaitFor resumes this sub
// with the finished job.
_j._initialize /*String*/ (ba,"",parent);
_j._download /*String*/ (_link);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 7;
return;
case 7:
//C
// resumed with the finished job
this.state = 1;
_j = (game.maker.pro.httpjob) result[0];
if (true) break;

case 1:
//if
this.state = 6;
// On success the body becomes the bitmap; on failure only the error message is logged and the view
// keeps its content.
if (_j._success /*boolean*/ ) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
_imageview.setBitmap((android.graphics.Bitmap)(_j._getbitmap /*anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper*/ ().getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("2851976","got image",0);
 if (true) break;

case 5:
//C
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("2851978",_j._errormessage /*String*/ ,0);
 if (true) break;

case 6:
//C
this.state = -1;
// The job is released in both cases before the delay.
_j._release /*String*/ ();
// After 3000 ms the dialog is hidden, whichever image download finishes this wait.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (3000));
this.state = 8;
return;
case 8:
//C
this.state = -1;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

            }
        }
    }
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public void  _jobdone(game.maker.pro.httpjob _job) throws Exception{
}
public void  _loadgames() throws Exception{
ResumableSub_loadgames rsub = new ResumableSub_loadgames(this);
rsub.resume(ba, null);
}
/**
 * Loop state for loadgames: _top is the y position of the next item, and step10/limit10 hold the
 * for-loop bounds across resumes.
 */
public static class ResumableSub_loadgames extends BA.ResumableSub {
public ResumableSub_loadgames(game.maker.pro.selectgame parent) {
this.parent = parent;
}
game.maker.pro.selectgame parent;
game.maker.pro.httpjob _j = null;
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.List _quotes = null;
int _top = 0;
int _i = 0;
String[] _fields = null;
anywheresoftware.b4a.objects.collections.Map _links = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int step10;
int limit10;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
//C
this.state = 1;
_j = new game.maker.pro.httpjob();
_j._initialize /*String*/ (ba,"",parent);
_j._download /*String*/ (parent._gameslisturl);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 9;
return;
case 9:
//C
// resumed with the finished job
this.state = 1;
_j = (game.maker.pro.httpjob) result[0];
if (true) break;

case 1:
//if
this.state = 8;
// A failed download goes straight to state 8, so no items are added.
if (_j._success /*boolean*/ ) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
// The body must be a JSON array; each element is read as a string entry.
_jp.Initialize(_j._getstring /*String*/ ());
_quotes = new anywheresoftware.b4a.objects.collections.List();
_quotes = _jp.NextArray();
_top = (int) (0);
if (true) break;

case 4:
//for
this.state = 7;
step10 = 1;
// An empty array gives limit -1, so the body never runs and the panel height becomes just 10%y.
limit10 = (int) (_quotes.getSize()-1);
_i = (int) (0) ;
this.state = 10;
if (true) break;

case 10:
//C
this.state = 7;
// Loop test: runs state 6 while _i has not passed limit10, otherwise goes to state 7.
if ((step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10)) this.state = 6;
if (true) break;

case 11:
//C
this.state = 10;
// Advances _i by the step of 1 before the test runs again.
_i = ((int)(0 + _i + step10)) ;
if (true) break;

case 6:
//C
this.state = 11;
// entry fields are separated by ':' (0 = title, 1 = image file, 2 = folder)
_fields = anywheresoftware.b4a.keywords.Common.Regex.Split(":",BA.ObjectToString(_quotes.Get(_i)));
anywheresoftware.b4a.keywords.Common.LogImpl("2786447",_fields[(int) (0)],0);
_links = new anywheresoftware.b4a.objects.collections.Map();
_links.Initialize();
// the views are filled in by LoadLayout below
parent._imglayoutimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
parent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
parent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
parent._btnpreview = new anywheresoftware.b4a.objects.ButtonWrapper();
parent._btnusetemplate = new anywheresoftware.b4a.objects.ButtonWrapper();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
_pnl.LoadLayout("gameitem",ba);
// Each entry needs at least five ':' parts. Example "Racer:icon.png:racer:index.html:games/racer"
// gives image base/racer/icon.png.
anywheresoftware.b4a.keywords.Common.LogImpl("2786462",parent._gamesbaseurl+"/"+_fields[(int) (2)]+"/"+_fields[(int) (1)],0);
parent._downloadimage(parent._gamesbaseurl+"/"+_fields[(int) (2)]+"/"+_fields[(int) (1)],parent._imglayoutimage);
parent._btnpreview.setTag((Object)(parent._gamesbaseurl+"/"+_fields[(int) (2)]));
// Builds six ';' parts; with the example the tag is
// base/racer/index.html;base/racer;base/racer/racer;base/racer/icon.png;games/racer;Racer.
parent._btnusetemplate.setTag((Object)(parent._gamesbaseurl+"/"+_fields[(int) (2)]+"/"+_fields[(int) (3)]+";"+parent._gamesbaseurl+"/"+_fields[(int) (2)]+";"+parent._gamesbaseurl+"/"+_fields[(int) (2)]+"/"+_fields[(int) (2)]+";"+parent._gamesbaseurl+"/"+_fields[(int) (2)]+"/"+_fields[(int) (1)]+";"+_fields[(int) (4)]+";"+_fields[(int) (0)]));
parent._label1.setText(BA.ObjectToCharSequence(_fields[(int) (0)]));
parent._label1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
parent._panel1.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// Each item is placed 5dip from the left at _top, full width and half the screen height.
parent._scrollview1.getPanel().AddView((android.view.View)(_pnl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba));
// Item n starts at n times 50%y: on a 1000px tall screen the items sit at 0, 500, 1000.
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba));
anywheresoftware.b4a.keywords.Common.LogImpl("2786472",BA.NumberToString(_top),0);
 if (true) break;

case 7:
//C
this.state = 8;
// Inner height is the stacked items plus 10%y so the last one can scroll fully into view: three
// items on 1000px gives 1600.
parent._scrollview1.getPanel().setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),ba)));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 8:
//C
this.state = -1;
// The job is released whether or not the download succeeded.
_j._release /*String*/ ();
// also reached when the download failed
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

            }
        }
    }
}
public String  _webview1_pagefinished(String _url) throws Exception{
// Hides the "loading preview..." dialog opened by btnpreview_click.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception{
// Stores the sender so Sender(ba) inside the called sub returns it.
BA.senderHolder.set(_sender);
// Only B4XPAGE_CREATED is dispatched here; any other name returns SubNotFound.
if (BA.fastSubCompare(_sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) _args[0]);
return BA.SubDelegator.SubNotFound;
}
}
