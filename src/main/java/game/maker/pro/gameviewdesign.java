/*
 * Page behind a game-maker screen: it previews the current game in a web view, exports the game as
 * a zip on external storage, downloads game sources, and sells a subscription that removes ads.
 * The page framework calls b4xpage_created to load the layout and ads, then b4xpage_appear each
 * time the page shows, which starts billing and restores the two subscription plans. Long
 * operations are chained through library events: the prefix passed to an unzip or zip call decides
 * which subs below receive its progress and completion, and resumable subs suspend on Sleep or
 * WaitFor and later continue from a stored state. The game folder name in main._webrootname is
 * shared by every path built here, and the main page's _adsremoved flag, set to "yes" by a
 * verified purchase, lets the change button skip billing.
 */
package game.maker.pro;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import b4a.flm.archiverplus.ArchiverPlusZip;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import flm.b4a.archiver.ArchiverForB4A;

import java.lang.reflect.Method;
import java.util.HashMap;

public class gameviewdesign extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances; the first instance to initialize fills it, and
     * later BA objects receive it in their constructor.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only once, so a second call keeps the existing one, then runs
     * class_globals to reset the fields; in shell mode that sub is invoked by reflection,
     * otherwise it is raised as an event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "game.maker.pro.gameviewdesign");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", game.maker.pro.gameviewdesign.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public B4XViewWrapper _pagelayout = null;
public B4XViewWrapper.XUI _xui = null;
public WebViewWrapper _webview1 = null;
/**
 * Archiver used for the "asst" unzip and the "asstunz" folder zip; the prefix given to each call
 * selects which handler subs receive its events.
 */
public ArchiverPlusZip _zip = null;
public String _placeholdertext = "";
public BillingClientWrapper _billing = null;
/**
 * Passed to VerifyPurchase in HandleAdsPurchase; a purchase that fails this check never sets the
 * ads-removed flag.
 */
public String _licensekey = "";
public AdViewWrapper _banner_main = null;
/**
 * Loaded in b4xpage_created and shown after an export, but only when getReady reports a loaded ad.
 */
public AdViewWrapper.InterstitialAdWrapper _interstitial_main = null;
public game.maker.pro.main _main = null;
public game.maker.pro.starter _starter = null;
public game.maker.pro.b4xpages _b4xpages = null;
public game.maker.pro.b4xcollections _b4xcollections = null;
public game.maker.pro.httputils2service _httputils2service = null;
/**
 * Fires when the "asst" unzip of the template finishes; it hides the progress dialog that
 * btnexport opened, and the count is only logged.
 */
public String  _asst_unzipdone(boolean _unzipdone,int _count) throws Exception{
__c.ProgressDialogHide();
__c.LogImpl("220447234",BA.NumberToString(_count),0);
return "";
}
/**
 * Progress for the "asst" unzip. A report of exactly 100 percent starts an asynchronous zip of the
 * internal game folder to the external root as webrootname+"umme.zip" under prefix "az", so
 * az_zipdone reports the result; with webrootname "game1", internal/game1 becomes
 * root/game1umme.zip.
 */
public String  _asst_zipprogression(int _operation,String _filename,float _percentdone) throws Exception{
ArchiverForB4A _archiver = null;
__c.LogImpl("220250625",_filename+"-"+BA.NumberToString(_percentdone),0);
if (_percentdone==100) { 
__c.LogImpl("220250628","done first",0);
_archiver = new ArchiverForB4A();
_archiver.AsyncZipFolder(ba,__c.File.getDirInternal()+"/"+_main._webrootname,__c.File.getDirRootExternal(),_main._webrootname+"umme.zip","az");
 };
return "";
}
/**
 * Progress for the "asstunz" folder zip started in asstunzo_zipprogression; it only logs, with an
 * extra log at 100 percent.
 */
public String  _asstunz_zipprogression(int _operation,String _filename,float _percentdone) throws Exception{
__c.LogImpl("220512769","percentdone-"+BA.NumberToString(_percentdone),0);
if (_percentdone==100) { 
__c.LogImpl("220512772","done fifth",0);
 };
return "";
}
/**
 * Runs as a resumable sub so that it can pause five seconds after copying without blocking the UI
 * thread.
 */
public void  _asstunzi_zipprogression(final int _operation,final String _filename,final float _percentdone) throws Exception{
ResumableSub_asstunzi_ZipProgression rsub = new ResumableSub_asstunzi_ZipProgression(this,_operation,_filename,_percentdone);
rsub.resume(ba, null);
}
/**
 * Each case sets the next state before doing its step; the return after Sleep leaves state 11, so
 * the later resume continues with the final log.
 */
public static class ResumableSub_asstunzi_ZipProgression extends BA.ResumableSub {
public ResumableSub_asstunzi_ZipProgression(game.maker.pro.gameviewdesign parent,int _operation,String _filename,float _percentdone) {
this.parent = parent;
this._operation = _operation;
this._filename = _filename;
this._percentdone = _percentdone;
}
game.maker.pro.gameviewdesign parent;
int _operation;
String _filename;
float _percentdone;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("220578305",BA.NumberToString(_percentdone),0);
parent.__c.LogImpl("220578306",_filename,0);
if (true) break;

case 1:
this.state = 10;
// Any percent other than exactly 100 leaves state 10 set and ends the sub without copying.
if (_percentdone==100) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.LogImpl("220578308","done second",0);
if (true) break;

case 4:
this.state = 9;
// Only logs whether the assets path exists under the game folder; both branches reach the copy in
// state 9.
if (parent.__c.File.Exists(parent.__c.File.getDirInternal()+"/"+parent._main._webrootname,"/app/src/main/assets")) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
parent.__c.LogImpl("220578310","exists",0);
 if (true) break;

case 8:
this.state = 9;
parent.__c.LogImpl("220578312","no such file",0);
 if (true) break;

case 9:
this.state = 10;
// Copies webrootname+"mme.zip" from internal storage to the external root under the same name,
// then pauses.
parent.__c.File.Copy(parent.__c.File.getDirInternal(),parent._main._webrootname+"mme.zip",parent.__c.File.getDirRootExternal(),parent._main._webrootname+"mme.zip");
parent.__c.Sleep(ba,this,5000);
this.state = 11;
return;
case 11:
this.state = 10;
parent.__c.LogImpl("220578317","file copying"+parent.__c.File.getDirInternal()+"/"+parent._main._webrootname+"mygame/app/src/main/assets/www.zip",0);
 if (true) break;

case 10:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * At 100 percent it zips the internal folder webrootname+"mygame" into the external root as
 * webrootname+"mygame.zip", and that zip raises its events under "asstunz".
 */
public String  _asstunzo_zipprogression(int _operation,String _filename,float _percentdone) throws Exception{
__c.LogImpl("220643841",BA.NumberToString(_percentdone),0);
__c.LogImpl("220643842",_filename,0);
if (_percentdone==100) { 
__c.LogImpl("220643844","done third",0);
_zip.AddFolderToZip(ba,__c.File.getDirInternal()+"/"+_main._webrootname+"mygame",__c.File.getDirRootExternal()+"/"+_main._webrootname+"mygame.zip","asstunz");
 };
return "";
}
/**
 * Completion of the "az" export zip: it hides the dialog, shows a toast with the target path in
 * both the success and failure text, and then shows the interstitial if one has loaded.
 */
public String  _az_zipdone(boolean _zipdone,int _count) throws Exception{
__c.ProgressDialogHide();
if (_zipdone) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Game exported to "+__c.File.getDirRootExternal()+"/"+_main._webrootname+"umme.zip"),__c.True);
 }else {
__c.ToastMessageShow(BA.ObjectToCharSequence("Game could not be exported to "+__c.File.getDirRootExternal()+"/"+_main._webrootname+"umme.zip"),__c.True);
 };
if (_interstitial_main.getReady()) { 
_interstitial_main.Show(ba);
 };
return "";
}
/**
 * Progress of the "az" zip; here the percent arrives as an int and is only logged.
 */
public String  _az_zipprogression(int _percentdone,String _filename) throws Exception{
__c.LogImpl("220316161","percentdone-"+BA.NumberToString(_percentdone),0);
return "";
}
/**
 * Runs on every appearance: billing is initialized with event prefix "billing" and both plans are
 * restored before the preview loads. The game is loaded from the local HTTP server on port 51051
 * only when its folder exists in the server's temp path; otherwise an instruction page is shown.
 */
public String  _b4xpage_appear() throws Exception{
_billing.Initialize(ba,"billing");
_restorepurchases("gamemaker_ultimate_subscription");
_restorepurchases("gamemakersub");
if (__c.File.Exists(_main._server._gettemppath(),_main._webrootname)) { 
__c.LogImpl("219922949","game iko",0);
_webview1.LoadUrl("http://0.0.0.0:51051/"+_main._webrootname);
 }else {
_webview1.LoadHtml("<html><body>"+"Please select Edit Game and Change some game assets in order to preview your game"+"</body></html>");
 };
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
int _bannerheight = 0;
_pagelayout = _root1;
_pagelayout.LoadLayout("gameviewdesign",ba);
_banner_main.Initialize2(ba,"BannerAd","YOUR_BANNER_AD_UNIT_ID",_banner_main.SIZE_SMART_BANNER);
_bannerheight = 0;
// banner height depends on screen size and orientation
if (__c.GetDeviceLayoutValues(ba).getApproximateScreenSize()<6) { 
// Landscape, when 100%x exceeds 100%y, gets 32dip and portrait gets 50dip; screens of 6 inches or
// more get 90dip.
if (__c.PerXToCurrent((float) (100),ba)>__c.PerYToCurrent((float) (100),ba)) { 
_bannerheight = __c.DipToCurrent((int) (32));
 }else {
_bannerheight = __c.DipToCurrent((int) (50));
 };
 }else {
_bannerheight = __c.DipToCurrent((int) (90));
 };
// Top edge is the full height minus the banner minus a 10dip gap, across the full width; for 800px
// height, density 2 and a 50dip banner this gives 800 - 100 - 20 = 680px.
_pagelayout.AddView((View)(_banner_main.getObject()),__c.DipToCurrent((int) (0)),(int) (__c.PerYToCurrent((float) (100),ba)-_bannerheight-__c.DipToCurrent((int) (10))),__c.PerXToCurrent((float) (100),ba),_bannerheight);
_banner_main.LoadAd();
// Loaded here so az_zipdone can show it after an export.
_interstitial_main.Initialize(ba,"iad","YOUR_INTERSTITIAL_AD_UNIT_ID");
_interstitial_main.LoadAd(ba);
return "";
}
/**
 * On success each entry is wrapped and checked: only the "gamemaker_ultimate_subscription" SKU
 * goes to HandleAdsPurchase, and anything else, "gamemakersub" included, is only logged. An empty
 * list gives a limit of -1, so the loop body does not run; a failed result skips everything.
 */
public String  _billing_purchasesupdated(BillingClientWrapper.BillingResultWrapper _result,List _purchases) throws Exception{
BillingClientWrapper.PurchaseWrapper _p = null;
int _i = 0;
if (_result.getIsSuccess()) { 
_p = new BillingClientWrapper.PurchaseWrapper();
{
final int step7 = 1;
final int limit7 = (int) (_purchases.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.PurchaseWrapper(), (Purchase)(_purchases.Get(_i)));
if (_p.getSku().equals("gamemaker_ultimate_subscription")) { 
_handleadspurchase(_p,"gamemaker_ultimate_subscription");
 }else {
__c.LogImpl("219791880","Unexpected product...",0);
 };
 }
};
 };
return "";
}
/**
 * Empty billing handlers; their events are awaited with WaitFor in the resumable subs, which read
 * the event arguments from the result array.
 */
public void  _billing_acknowledgecompleted(BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
public void  _billing_connected(BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
public void  _billing_skuquerycompleted(BillingClientWrapper.BillingResultWrapper _result,List _skudetails) throws Exception{
}
public void  _billing_purchasesquerycompleted(BillingClientWrapper.BillingResultWrapper _result,List _purchases) throws Exception{
}
/**
 * Runs as a resumable sub because it waits for the billing connection and the SKU query.
 */
public void  _btnchange_click() throws Exception{
ResumableSub_btnChange_Click rsub = new ResumableSub_btnChange_Click(this);
rsub.resume(ba, null);
}
/**
 * An existing internal webrootname+".zip" opens "Use Game Template" directly; otherwise an
 * uploaded path of "free" or an ads-removed main page downloads the source; otherwise the
 * subscription purchase starts. Every billing failure falls through the closing states to state
 * 29, so the error toast shows the last result, and only a launched flow returns early in state
 * 24.
 */
public static class ResumableSub_btnChange_Click extends BA.ResumableSub {
public ResumableSub_btnChange_Click(game.maker.pro.gameviewdesign parent) {
this.parent = parent;
}
game.maker.pro.gameviewdesign parent;
BillingClientWrapper.BillingResultWrapper _result = null;
Object _sf = null;
List _skudetails = null;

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
this.state = 32;
if (parent.__c.File.Exists(parent.__c.File.getDirInternal(),parent._main._webrootname+".zip")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 32;
parent._b4xpages._showpage(ba,"Use Game Template");
 if (true) break;

case 5:
this.state = 6;
parent.__c.LogImpl("219726341",parent._main._uploadedpath,0);
if (true) break;

case 6:
this.state = 31;
if ((parent._main._uploadedpath).equals("free")) { 
this.state = 8;
}else {
this.state = 10;
}if (true) break;

case 8:
this.state = 31;
parent._downloadsource();
 if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 30;
if ((parent._b4xpages._mainpage(ba)._adsremoved).equals("yes")) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 30;
parent._downloadsource();
 if (true) break;

case 15:
this.state = 16;
// Suspends until billing_connected; the resume at state 33 reads the connection result from
// result[0].
parent.__c.WaitFor("billing_connected", ba, this, parent._billing.ConnectIfNeeded(ba));
this.state = 33;
return;
case 33:
this.state = 16;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
;
if (true) break;

case 16:
this.state = 29;
if (_result.getIsSuccess()) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
// Requests details of the subscription SKU; the flow launches only when exactly one detail comes
// back.
_sf = parent._billing.QuerySkuDetails(ba,"subs",parent.__c.ArrayToList(new Object[]{(Object)("gamemaker_ultimate_subscription")}));
parent.__c.WaitFor("billing_skuquerycompleted", ba, this, _sf);
this.state = 34;
return;
case 34:
this.state = 19;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
_skudetails = (List) result[1];
;
if (true) break;

case 19:
this.state = 28;
if (_result.getIsSuccess() && _skudetails.getSize()==1) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
// _result now holds the launch result, replacing the query result that the toast would otherwise
// show.
_result = parent._billing.LaunchBillingFlow(ba,(BillingClientWrapper.SkuDetailsWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.SkuDetailsWrapper(), (SkuDetails)(_skudetails.Get((int) (0)))));
if (true) break;

case 22:
this.state = 27;
if (_result.getIsSuccess()) { 
this.state = 24;
}if (true) break;

case 24:
// billing flow started, nothing left to do
this.state = 27;
return;

case 27:
this.state = 28;
;
 if (true) break;

case 28:
this.state = 29;
;
 if (true) break;

case 29:
this.state = 30;
// Reached when the connection fails, when the SKU query fails or returns a count other than one,
// or when the launch fails; the text joins the debug message and response code of the result that
// failed.
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Error starting billing process"+_result.getDebugMessage()+_result.getResponseCodeString()),parent.__c.True);
 if (true) break;

case 30:
this.state = 31;
;
 if (true) break;

case 31:
this.state = 32;
;
 if (true) break;

case 32:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Export unzips mygame.zip into internal/webrootname with prefix "asst", first copying the zip
 * from the assets if it is not yet in internal storage. The dialog cannot be cancelled and stays
 * up until asst_unzipdone or az_zipdone hides it; when the game folder is missing, the user is
 * told to edit first and the dialog is hidden here.
 */
public String  _btnexport_click() throws Exception{
__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Exporting, please wait"),__c.False);
if (__c.File.Exists(__c.File.getDirInternal(),_main._webrootname)) { 
if (__c.File.Exists(__c.File.getDirInternal(),"mygame.zip")) { 
__c.LogImpl("220185092","file exists",0);
_zip.UnZip(ba,__c.File.getDirInternal()+"/mygame.zip",__c.File.getDirInternal()+"/"+_main._webrootname,"asst");
 }else {
__c.File.Copy(__c.File.getDirAssets(),"mygame.zip",__c.File.getDirInternal(),"mygame.zip");
_zip.UnZip(ba,__c.File.getDirInternal()+"/mygame.zip",__c.File.getDirInternal()+"/"+_main._webrootname,"asst");
 };
 }else {
__c.Msgbox(BA.ObjectToCharSequence("Please Edit Game first"),BA.ObjectToCharSequence("Game Maker"),ba);
__c.ProgressDialogHide();
 };
return "";
}
public String  _btnnew_click() throws Exception{
_b4xpages._showpage(ba,"Create a Game");
return "";
}
/**
 * Resets every field to new wrappers; it runs from innerInitialize, so the views, billing and ad
 * objects are set up later in b4xpage_created and b4xpage_appear.
 */
public String  _class_globals() throws Exception{
_pagelayout = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_webview1 = new WebViewWrapper();
_zip = new ArchiverPlusZip();
_placeholdertext = "";
_billing = new BillingClientWrapper();
_licensekey = "YOUR_PLAY_LICENSE_KEY";
_banner_main = new AdViewWrapper();
_interstitial_main = new AdViewWrapper.InterstitialAdWrapper();
return "";
}
public void  _downloadsource() throws Exception{
ResumableSub_downloadsource rsub = new ResumableSub_downloadsource(this);
rsub.resume(ba, null);
}
/**
 * Shows a cancelable dialog, pauses one second, then downloads main._gamesourceurl and waits for
 * jobdone. On success the body is written to internal webrootname+".zip", which later makes the
 * change button open the template page directly, and after a ten-second pause the dialog closes
 * and "Use Game Template" opens. On failure an error box is shown; both paths end in state 6,
 * which releases the job.
 */
public static class ResumableSub_downloadsource extends BA.ResumableSub {
public ResumableSub_downloadsource(game.maker.pro.gameviewdesign parent) {
this.parent = parent;
}
game.maker.pro.gameviewdesign parent;
httpjob _j = null;
gameitems _gamezip = null;
File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Downloading assets, please wait"),parent.__c.True);
parent.__c.Sleep(ba,this,1000);
this.state = 7;
return;
case 7:
this.state = 1;
_j = new httpjob();
_j._initialize(ba,"",parent);
_gamezip = new gameitems();
_gamezip._initialize(ba);
parent.__c.LogImpl("219857415","downloading..."+parent._main._gamesourceurl,0);
// The job was created with this page as its target, so its jobdone event is the one this WaitFor
// catches.
_j._download(parent._main._gamesourceurl);
parent.__c.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 8;
return;
case 8:
this.state = 1;
_j = (httpjob) result[0];
;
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
parent.__c.LogImpl("219857420","apk found",0);
_out = new File.OutputStreamWrapper();
// Append is False, so an earlier archive with the same name is overwritten.
_out = parent.__c.File.OpenOutput(parent.__c.File.getDirInternal(),parent._main._webrootname+".zip",parent.__c.False);
parent.__c.File.Copy2((java.io.InputStream)(_j._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
parent.__c.Sleep(ba,this,10000);
this.state = 9;
return;
case 9:
this.state = 6;
parent.__c.ProgressDialogHide();
parent._b4xpages._showpage(ba,"Use Game Template");
 if (true) break;

case 5:
this.state = 6;
parent.__c.ProgressDialogHide();
parent.__c.Msgbox(BA.ObjectToCharSequence("An error occured"),BA.ObjectToCharSequence("Game Maker"),ba);
 if (true) break;

case 6:
this.state = -1;
_j._release();
if (true) break;
}
}
}
}
/**
 * Empty; the jobdone event is received by the WaitFor in downloadsource.
 */
public void  _jobdone(httpjob _j) throws Exception{
}
/**
 * Runs as a resumable sub because acknowledging a purchase waits for an event.
 */
public void  _handleadspurchase(BillingClientWrapper.PurchaseWrapper _p,String _plan) throws Exception{
ResumableSub_HandleAdsPurchase rsub = new ResumableSub_HandleAdsPurchase(this,_p,_plan);
rsub.resume(ba, null);
}
/**
 * Returns early when the purchase is not in the purchased state, or when its SKU does not start
 * with the plan or VerifyPurchase rejects it against _licensekey. Otherwise an unacknowledged
 * purchase is acknowledged and awaited, and state 13 sets the main page's _adsremoved to "yes";
 * the flag is set whatever the acknowledgment result, which is only logged.
 */
public static class ResumableSub_HandleAdsPurchase extends BA.ResumableSub {
public ResumableSub_HandleAdsPurchase(game.maker.pro.gameviewdesign parent,BillingClientWrapper.PurchaseWrapper _p,String _plan) {
this.parent = parent;
this._p = _p;
this._plan = _plan;
}
game.maker.pro.gameviewdesign parent;
BillingClientWrapper.PurchaseWrapper _p;
String _plan;
BillingClientWrapper.BillingResultWrapper _result = null;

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
if (_p.getPurchaseState()!=_p.STATE_PURCHASED) { 
this.state = 3;
}if (true) break;

case 3:
// not purchased yet
this.state = 6;
return;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
// Because of startsWith, a SKU that begins with the plan name also matches; for example plan
// "gamemakersub" accepts "gamemakersub_yearly".
if (!(_p.getSku().startsWith(_plan) && parent._billing.VerifyPurchase(_p,parent._licensekey))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent.__c.LogImpl("220119557","Invalid purchase",0);
return;

case 10:
this.state = 13;
if (_p.getIsAcknowledged()==parent.__c.False) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent.__c.WaitFor("billing_acknowledgecompleted", ba, this, parent._billing.AcknowledgePurchase(ba,_p.getPurchaseToken(),""));
this.state = 14;
return;
case 14:
this.state = 13;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
;
parent.__c.LogImpl("220119563","Acknowledged: "+BA.ObjectToString(_result.getIsSuccess()),0);
 if (true) break;

case 13:
this.state = -1;
;
parent._b4xpages._mainpage(ba)._adsremoved = "yes";
parent.__c.LogImpl("220119566","AdsRemoved",0);
if (true) break;
}
}
}
}
/**
 * Prepares the BA and the fields, then returns the instance itself.
 */
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * b4xpage_appear calls this once for each plan.
 */
public void  _restorepurchases(String _plan) throws Exception{
ResumableSub_RestorePurchases rsub = new ResumableSub_RestorePurchases(this,_plan);
rsub.resume(ba, null);
}
/**
 * Connects, queries "subs" purchases, and walks them with index6 over a length fixed before the
 * loop; states 21 and 22 are the loop test and increment. A purchase whose SKU equals the plan
 * goes to HandleAdsPurchase, and the toast in state 15 is shown for every returned purchase,
 * matching or not. A failed connection or query skips to the end with no toast.
 */
public static class ResumableSub_RestorePurchases extends BA.ResumableSub {
public ResumableSub_RestorePurchases(game.maker.pro.gameviewdesign parent,String _plan) {
this.parent = parent;
this._plan = _plan;
}
game.maker.pro.gameviewdesign parent;
String _plan;
BillingClientWrapper.BillingResultWrapper _result = null;
List _purchases = null;
BillingClientWrapper.PurchaseWrapper _p = null;
BA.IterableList group6;
int index6;
int groupLen6;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.WaitFor("billing_connected", ba, this, parent._billing.ConnectIfNeeded(ba));
this.state = 19;
return;
case 19:
this.state = 1;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
;
if (true) break;

case 1:
this.state = 18;
if (_result.getIsSuccess()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.WaitFor("billing_purchasesquerycompleted", ba, this, parent._billing.QueryPurchases(ba,"subs"));
this.state = 20;
return;
case 20:
this.state = 4;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
_purchases = (List) result[1];
;
parent.__c.LogImpl("220054020","Query completed: "+BA.ObjectToString(_result.getIsSuccess()),0);
if (true) break;

case 4:
this.state = 17;
if (_result.getIsSuccess()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 16;
_p = new BillingClientWrapper.PurchaseWrapper();
group6 = _purchases;
index6 = 0;
groupLen6 = group6.getSize();
this.state = 21;
if (true) break;

case 21:
this.state = 16;
if (index6 < groupLen6) {
this.state = 9;
// Wraps the next purchase before the body runs at state 9; when index6 reaches groupLen6 the state
// stays 16 and the loop ends.
_p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.PurchaseWrapper(), (Purchase) group6.Get(index6));}
if (true) break;

case 22:
this.state = 21;
index6++;
if (true) break;

case 9:
this.state = 10;
parent.__c.LogImpl("220054023",_p.getOrderId(),0);
if (true) break;

case 10:
this.state = 15;
if (_p.getSku().equals(_plan)) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
// HandleAdsPurchase starts its own resumable sub, which returns when it first waits or when it
// finishes, so this loop continues while an acknowledgment is pending.
parent._handleadspurchase(_p,_plan);
 if (true) break;

case 15:
this.state = 22;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("you subscribed to "+_p.getSku()+". Please select Edit Game to edit the game"),parent.__c.True);
 if (true) break;

case 16:
this.state = 17;
;
 if (true) break;

case 17:
this.state = 18;
;
 if (true) break;

case 18:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Sets the sender, then runs b4xpage_created for the name "B4XPAGE_CREATED"; any other name
 * returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
