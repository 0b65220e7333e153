/*
 * Collects a game name, checks that it is more than 6 characters, stores it in _main._webrootname
 * and opens either the "Code Game" or the "Select Game Template" page according to
 * _main._statusnote. _initialize builds the BA context and fresh wrappers, and callSub routes
 * B4XPAGE_CREATED to _b4xpage_created to load the layout and ads. Each appearance clears the name
 * field. The create button runs a resumable sub that may show the interstitial before and after
 * validation, sleeping 100 ms after each. Ad events are only logged.
 */
package game.maker.pro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class creategame extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
           /**
            * Filled once by the first instance's loadHtSubs and reused by every later BA context
            * of this class.
            */
           private static HashMap<String, Method> htSubs;
    	
        private void innerInitialize(BA _ba) throws Exception {
            // Only the first call creates the BA context; class globals below run on every call.
            if (ba == null) {
                ba = new BA(_ba, this, htSubs, "game.maker.pro.creategame");
                if (htSubs == null) {
                    ba.loadHtSubs(this.getClass());
                    htSubs = ba.htSubs;
                }
                
            }
            if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", creategame.class).invoke(this, new Object[] {null});
            else
                ba.raiseEvent2(null, true, "class_globals", false);
        }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pageview = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtgamename = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _ad = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
public game.maker.pro.main _main = null;
public game.maker.pro.starter _starter = null;
public game.maker.pro.b4xpages _b4xpages = null;
public game.maker.pro.b4xcollections _b4xcollections = null;
public game.maker.pro.httputils2service _httputils2service = null;
/**
 * The ad_* and iad_* handlers only write lifecycle messages to the log.
 */
public String  _ad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("22293761","Closed",0);
return "";
}
public String  _ad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("22359297","Opened",0);
return "";
}
public String  _ad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("22228225","Failed: "+_errorcode,0);
return "";
}
public String  _ad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("22162689","Adview received",0);
return "";
}
/**
 * Clears the name each time the page appears, so the field starts empty on every visit.
 */
public String  _b4xpage_appear() throws Exception{
_txtgamename.setText(BA.ObjectToCharSequence(""));
return "";
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_pageview = _root1;
_pageview.LoadLayout("creategame",ba);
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
// Uses the same placement as the code page: full width, with the bottom 10dip above the page
// bottom; a 90-pixel banner on a 1200-pixel page gets its top at 1200 - 90 - 10 = 1100.
_pageview.AddView((android.view.View)(_ad.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_adheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_adheight);
_ad.LoadAd();
_iad.Initialize(ba,"iad","YOUR_INTERSTITIAL_AD_UNIT_ID");
_iad.LoadAd(ba);
return "";
}
/**
 * Started as a resumable sub because it sleeps; this method returns at the first Sleep.
 */
public void  _btncreate_click() throws Exception{
ResumableSub_btnCreate_Click rsub = new ResumableSub_btnCreate_Click(this);
rsub.resume(ba, null);
}
/**
 * Runs the create flow as a state machine. State 1 shows the interstitial if ready, and state 4
 * sleeps 100 ms before resuming at 23. State 5 validates the name; for a valid name, states 8 and
 * 13 repeat the ad and the sleep. State 14 picks the next page, 21 reports a short name, and 22
 * ends the run with -1.
 */
public static class ResumableSub_btnCreate_Click extends BA.ResumableSub {
public ResumableSub_btnCreate_Click(game.maker.pro.creategame parent) {
this.parent = parent;
}
game.maker.pro.creategame parent;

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
this.state = 4;
if (parent._iad.getReady()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._iad.Show(ba);
 if (true) break;

case 4:
this.state = 5;
;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 23;
return;
case 23:
this.state = 5;
;
if (true) break;

case 5:
this.state = 22;
// Length counts the raw characters, spaces included, so "mygame1" (7) passes while "mygame" (6) or
// an empty field goes to state 21.
if (parent._txtgamename.getText().length()>6) { 
this.state = 7;
}else {
this.state = 21;
}if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 13;
if (parent._iad.getReady()) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 13;
parent._iad.Show(ba);
 if (true) break;

case 13:
this.state = 14;
;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 24;
return;
case 24:
this.state = 14;
;
if (true) break;

case 14:
this.state = 19;
// _statusnote is compared case-sensitively with "Code"; any other value leads to the template
// page.
if (parent._main._statusnote.equals("Code")) { 
this.state = 16;
}else {
this.state = 18;
}if (true) break;

case 16:
this.state = 19;
// Both branches store the typed name in _main._webrootname, the folder name from which the code
// page builds its project paths.
parent._b4xpages._showpage(ba,"Code Game");
parent._main._webrootname /*String*/  = parent._txtgamename.getText();
 if (true) break;

case 18:
this.state = 19;
parent._b4xpages._showpage(ba,"Select Game Template");
parent._main._webrootname /*String*/  = parent._txtgamename.getText();
 if (true) break;

case 19:
this.state = 22;
;
 if (true) break;

case 21:
this.state = 22;
// States the length rule under the title "Game Maker" and leaves the user on this page.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Game name must be more than 6 characters long"),BA.ObjectToCharSequence("Game Maker"),ba);
 if (true) break;

case 22:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public String  _class_globals() throws Exception{
_pageview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_txtgamename = new anywheresoftware.b4a.objects.EditTextWrapper();
_ad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
return "";
}
/**
 * These names match the "iad" event prefix passed to _iad.Initialize.
 */
public String  _iad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("22031617","Closed",0);
return "";
}
public String  _iad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("22097153","Opened",0);
return "";
}
public String  _iad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("21966081","Failed: "+_errorcode,0);
return "";
}
public String  _iad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("21900545","IAd received. Now wait for the right moment to show the ad.",0);
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}

    @Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Stores the sender, then dispatches only B4XPAGE_CREATED; any other name returns
		// SubNotFound.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
			return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
		return BA.SubDelegator.SubNotFound;
			
	}
}
