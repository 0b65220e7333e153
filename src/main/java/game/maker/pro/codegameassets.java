/*
 * Lists the PNG and JPG images in a project's assets folder under the internal directory and lets
 * the user replace one with an image picked on the device. Page creation loads the layout, shows a
 * progress dialog, adds a banner ad at the bottom and loads an interstitial. Each appearance
 * clears the scroll panel and rebuilds the list through _loadassets, which then hides that dialog.
 * Each item's button and image carry the file name as tag, and a button click runs a resumable sub
 * that waits for the chooser, finds the image with the same tag and writes the chosen bitmap as
 * PNG to the assets folder and to a server temp folder. _initialize must run first, because it
 * creates the BA and the view wrappers.
 */
package game.maker.pro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class codegameassets extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    /**
     * Shared by all instances: the first instance fills it through loadHtSubs, and later instances
     * pass the cached map to their BA.
     */
    private static HashMap<String, Method> htSubs;
	
	/**
	 * The ba null check creates the BA only once per instance, but the class globals below run on
	 * every call, replacing all wrapper fields.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "game.maker.pro.codegameassets");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked through reflection, otherwise through the
        // class_globals event; either way each view and ad field gets a fresh wrapper.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", codegameassets.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _page = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scgameassets = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgasset = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnchange = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _banneradmob = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public game.maker.pro.main _main = null;
public game.maker.pro.starter _starter = null;
public game.maker.pro.b4xpages _b4xpages = null;
public game.maker.pro.b4xcollections _b4xcollections = null;
public game.maker.pro.httputils2service _httputils2service = null;
/**
 * The panel is emptied first, so repeated appearances rebuild the list instead of appending a
 * second copy below the old one.
 */
public String  _b4xpage_appear() throws Exception{
_scgameassets.getPanel().RemoveAllViews();
_loadassets();
return "";
}
/**
 * Draws src stretched into a new mutable w by h bitmap, with a null source rect meaning the whole
 * source; a 400x200 source resized to 100x100 is squashed horizontally, not cropped.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _resizebitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _src,int _w,int _h) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.InitializeMutable(_w,_h);
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize2((android.graphics.Bitmap)(_b.getObject()));
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect.Initialize((int) (0),(int) (0),_w,_h);
_cvs.DrawBitmap((android.graphics.Bitmap)(_src.getObject()),(android.graphics.Rect)(__c.Null),(android.graphics.Rect)(_rect.getObject()));
return _b;
}
/**
 * Runs the resumable sub until its first Wait For, then returns to the caller while the chooser is
 * open.
 */
public void  _btnchange_click() throws Exception{
ResumableSub_btnChange_Click rsub = new ResumableSub_btnChange_Click(this);
rsub.resume(ba, null);
}
/**
 * Stacks one item per image file down the scroll panel, each full width, 5dip in from the left and
 * half the screen height tall, then sizes the panel to fit.
 */
public String  _loadassets() throws Exception{
anywheresoftware.b4a.objects.collections.List _path = null;
int _imagecount = 0;
int _top = 0;
int _i = 0;
String _file = "";
anywheresoftware.b4a.objects.collections.Map _assets = null;
anywheresoftware.b4a.objects.PanelWrapper _item = null;
anywheresoftware.b4a.objects.collections.List _path2 = null;
_path = new anywheresoftware.b4a.objects.collections.List();
// ListFiles returns bare names, so each LoadBitmap below pairs the folder path with the name.
_path = __c.File.ListFiles(__c.File.Combine(__c.File.getDirInternal(),"/"+main._webrootname+"/app/src/main/assets"));
_imagecount = (int) (0);
_top = (int) (0);
__c.LogImpl("25308418","size is"+BA.NumberToString(_path.getSize()),0);
{
final int step8 = 1;
// With an empty listing the limit is -1 and the loop body never runs.
final int limit8 = (int) (_path.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_file = BA.ObjectToString(_path.Get(_i));
// The extension test is case sensitive, so a name ending in .PNG is not listed.
if (_file.endsWith(".png") || _file.endsWith(".jpg")) { 
_assets = new anywheresoftware.b4a.objects.collections.Map();
_assets.Initialize();
// fresh wrappers for the views of the item layout
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_btnchange = new anywheresoftware.b4a.objects.ButtonWrapper();
_imgasset = new anywheresoftware.b4a.objects.ImageViewWrapper();
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_item = new anywheresoftware.b4a.objects.PanelWrapper();
_item.Initialize(ba,"");
_item.LoadLayout("assetitem",ba);
// The file name stored as tag on both button and image is what the click handler later matches.
_btnchange.setTag(_path.Get(_i));
_label1.setText(BA.ObjectToCharSequence(_path.Get(_i)));
_imgasset.setTag(_path.Get(_i));
_imgasset.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.Combine(__c.File.getDirInternal(),"/"+main._webrootname+"/app/src/main/assets"),_file).getObject()));
// Only this first loop counts images; the fallback loop below does not change the count.
_imagecount = (int) (_imagecount+1);
_panel1.setElevation(__c.DipToCurrent((int) (10)));
// The item goes at the running _top; on a 1920px tall screen items sit at 0, 960, 1920 and so on.
_scgameassets.getPanel().AddView((android.view.View)(_item.getObject()),__c.DipToCurrent((int) (5)),_top,__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (50),ba));
_top = (int) (_top+__c.PerYToCurrent((float) (50),ba));
 }
};
// fall back to the nested assets folder when hardly any image was found
if (_imagecount<=1) { 
_path2 = new anywheresoftware.b4a.objects.collections.List();
// The nested folder is a second assets level inside the first.
_path2 = __c.File.ListFiles(__c.File.Combine(__c.File.getDirInternal(),"/"+main._webrootname+"/app/src/main/assets/assets"));
__c.LogImpl("25308456","size2 is"+BA.NumberToString(_path2.getSize()),0);
{
final int step36 = 1;
final int limit36 = (int) (_path2.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit36 ;_i = _i + step36 ) {
_file = BA.ObjectToString(_path2.Get(_i));
if (_file.endsWith(".png") || _file.endsWith(".jpg")) { 
_assets = new anywheresoftware.b4a.objects.collections.Map();
_assets.Initialize();
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_btnchange = new anywheresoftware.b4a.objects.ButtonWrapper();
_imgasset = new anywheresoftware.b4a.objects.ImageViewWrapper();
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_item = new anywheresoftware.b4a.objects.PanelWrapper();
_item.Initialize(ba,"");
_item.LoadLayout("assetitem",ba);
_btnchange.setTag(_path2.Get(_i));
_label1.setText(BA.ObjectToCharSequence(_path2.Get(_i)));
_imgasset.setTag(_path2.Get(_i));
_imgasset.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.Combine(__c.File.getDirInternal(),"/"+main._webrootname+"/app/src/main/assets/assets"),_file).getObject()));
_panel1.setElevation(__c.DipToCurrent((int) (10)));
_scgameassets.getPanel().AddView((android.view.View)(_item.getObject()),__c.DipToCurrent((int) (5)),_top,__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (50),ba));
_top = (int) (_top+__c.PerYToCurrent((float) (50),ba));
 }
};
 };
 };
}
// Adds 10 percent of the screen height below the last item; three items on a 1920px screen give 3
// x 960 + 192 = 3072px.
_scgameassets.getPanel().setHeight((int) (__c.PerYToCurrent((float) (10),ba)+_top));
// Hides the dialog shown in _b4xpage_created, so that method has to run before the first
// appearance.
__c.ProgressDialogHide();
return "";
}
/**
 * Sets up the page once: loads the layout, blocks input with a non-cancelable progress dialog,
 * then places and loads the ads.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
int _bannerheight = 0;
_page = _root1;
_page.LoadLayout("gameassets",ba);
__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence("loading..."),__c.False);
_banneradmob.Initialize2(ba,"BannerAd","ca-app-pub-0000000000000000/0000000000",_banneradmob.SIZE_SMART_BANNER);
_bannerheight = 0;
// banner height depends on screen size and orientation
if (__c.GetDeviceLayoutValues(ba).getApproximateScreenSize()<6) { 
// Example: a small-screen phone held in landscape has width above height and gets 32dip; in
// portrait it gets 50dip, and screens of 6 or more get 90dip.
if (__c.PerXToCurrent((float) (100),ba)>__c.PerYToCurrent((float) (100),ba)) { 
_bannerheight = __c.DipToCurrent((int) (32));
 }else {
_bannerheight = __c.DipToCurrent((int) (50));
 };
 }else {
_bannerheight = __c.DipToCurrent((int) (90));
 };
// The banner's top is the screen height minus its height minus a 10dip gap, so in phone portrait
// it starts 60dip above the bottom.
_page.AddView((android.view.View)(_banneradmob.getObject()),__c.DipToCurrent((int) (0)),(int) (__c.PerYToCurrent((float) (100),ba)-_bannerheight-__c.DipToCurrent((int) (10))),__c.PerXToCurrent((float) (100),ba),_bannerheight);
_banneradmob.LoadAd();
_interstitialad.Initialize(ba,"iad","ca-app-pub-0000000000000000/1111111111");
_interstitialad.LoadAd(ba);
return "";
}
/**
 * The chooser was initialized with the CC prefix, and the resumable sub's Wait For on cc_result
 * receives these three values.
 */
public void  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
}
/**
 * Creates empty wrappers for every view and ad field; called from innerInitialize on each
 * initialization.
 */
public String  _class_globals() throws Exception{
_page = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_scgameassets = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_imgasset = new anywheresoftware.b4a.objects.ImageViewWrapper();
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_btnchange = new anywheresoftware.b4a.objects.ButtonWrapper();
_banneradmob = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_interstitialad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
/**
 * Returns the instance itself so the caller can keep the initialized object.
 */
public Object _initialize(BA _ba) throws Exception {
innerInitialize(_ba);
return this;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Storing the sender is what lets Sender(ba) return the clicked view inside event code.
BA.senderHolder.set(sender);
// Only the page creation event is dispatched here; any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}

/**
 * Implements the click handler as a state machine so it can suspend on Wait For; every local is a
 * field so its value survives between resume calls.
 */
public static class ResumableSub_btnChange_Click extends BA.ResumableSub {

public ResumableSub_btnChange_Click(game.maker.pro.codegameassets parent) {
this.parent = parent;
}
game.maker.pro.codegameassets parent;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.phone.Phone.ContentChooser _cc = null;
boolean _success = false;
String _dir = "";
String _filename = "";
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap1 = null;
anywheresoftware.b4a.objects.collections.List _files = null;
/**
 * Iteration state for the loop over all views of the scroll panel, kept in fields for the same
 * reason.
 */
anywheresoftware.b4a.BA.IterableList group5;
int index5;
int groupLen5;

@Override
public void resume(BA ba, Object[] result) throws Exception{


    // Each case sets the next state and breaks to loop again; the handler leaves only at state -1
    // or when case 0 suspends after setting state 23.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// The clicked button is captured here, before the wait, so its tag is still at hand when the
// chooser returns.
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(parent.__c.Sender(ba)));
_cc = new anywheresoftware.b4a.phone.Phone.ContentChooser();
parent.__c.LogImpl("25439492",BA.ObjectToString(_btn.getTag()),0);
_cc.Initialize("CC");
_cc.Show(ba,"image/*","Choose image");
// suspend until the content chooser returns a result
parent.__c.WaitFor("cc_result", ba, this, null);
this.state = 23;
return;
case 23:
this.state = 1;
// The resumed result array carries success, folder and file name in that order.
_success = (Boolean) result[0];
_dir = (String) result[1];
_filename = (String) result[2];
if (true) break;

case 1:
this.state = 22;
// A cancelled or failed pick leaves the state at 22, which ends the handler without changing
// anything.
if (_success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 21;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// The recursive listing includes the views nested inside every item, so both the button and the
// image with the matching tag are visited.
group5 = parent._scgameassets.getPanel().GetAllViewsRecursive();
index5 = 0;
groupLen5 = group5.getSize();
this.state = 24;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 20;
if (_v.getTag()!= null && (_v.getTag()).equals((_btn.getTag()))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent.__c.LogImpl("25439501","tag",0);
if (true) break;

case 10:
this.state = 19;
// The button carries the same tag, so this type check is what picks the image out of the two
// matches.
if (_v.getObjectOrNull() instanceof android.widget.ImageView) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent.__c.LogImpl("25439503","img",0);
// The chosen picture is shown as the view's background, over the bitmap set when the list was
// built.
_v.SetBackgroundImageNew((android.graphics.Bitmap)(parent.__c.LoadBitmap(_dir,_filename).getObject()));
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out2 = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bitmap1.Initialize(_dir,_filename);
_files = new anywheresoftware.b4a.objects.collections.List();
_files = parent.__c.File.ListFiles(parent.__c.File.Combine(parent.__c.File.getDirInternal(),"/"+main._webrootname+"/app/src/main/assets"));
if (true) break;

case 13:
this.state = 18;
// The file is overwritten in the folder that it was listed from.
if (_files.IndexOf(_btn.getTag())>-1) { 
// A tag such as hero.png found in the first folder's listing is written there; any other tag is
// written to the nested assets folder.
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
_out = parent.__c.File.OpenOutput(parent.__c.File.Combine(parent.__c.File.getDirInternal(),"/"+main._webrootname+"/app/src/main/assets"),BA.ObjectToString(_btn.getTag()),parent.__c.False);
if (true) break;

case 17:
this.state = 18;
_out = parent.__c.File.OpenOutput(parent.__c.File.Combine(parent.__c.File.getDirInternal(),"/"+main._webrootname+"/app/src/main/assets/assets"),BA.ObjectToString(_btn.getTag()),parent.__c.False);
if (true) break;

case 18:
this.state = 19;
// The images folder is created before opening the second stream so the temp copy has a place to
// go.
parent.__c.File.MakeDir(main._server._gettemppath(),"/images/");
_out2 = parent.__c.File.OpenOutput(parent.__c.File.Combine(main._server._gettemppath(),"/images/"),BA.ObjectToString(_btn.getTag()),parent.__c.False);
// Both copies are encoded as PNG under the old file name; for PNG the quality value of 100 does
// not change the output.
_bitmap1.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_bitmap1.WriteToStream((java.io.OutputStream)(_out2.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
// Both streams are closed only after both writes have finished.
_out.Close();
_out2.Close();
if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 25;
if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = -1;
if (true) break;

case 24:
this.state = 21;
// When every view has been visited the state drops to 21, then 22, then -1, ending the handler.
if (index5 < groupLen5) {
this.state = 6;
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(group5.Get(index5)));
}
if (true) break;

case 25:
this.state = 24;
// Advances to the next view and returns to the loop test in case 24.
index5++;
if (true) break;
}
}
}
}
}
