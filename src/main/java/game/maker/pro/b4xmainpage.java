/*
 * Builds the app's home screen as a B4XPages page: when the page is created it initializes eleven
 * sub-pages, registers each with the pages manager under a title, and fills a dashboard with six
 * image-button tiles. Tapping a tile runs _button1_click, which branches on the button's integer
 * tag to show a page or start an external intent (store listing, share chooser, e-mail). Fields
 * are created by _class_globals, which innerInitialize runs from _initialize, so _initialize must
 * be called before B4XPage_Created touches any sub-page. Through callSub, only B4XPAGE_CREATED is
 * dispatched.
 */
package game.maker.pro;

import android.view.View;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.phone.Phone;

import de.amberhome.dashboard.DashboardWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance; the first instance to initialize fills it through
     * loadHtSubs and later instances pass it to their BA.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * The BA is built only when ba is still null, but class_globals runs on every call, so calling
     * _initialize again recreates all fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "game.maker.pro.b4xmainpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // When the runtime check reports shell mode, _class_globals is invoked by reflection;
        // otherwise it is raised as an event through the BA.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", game.maker.pro.b4xmainpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 
    public Common __c = null;
    public B4XViewWrapper _page = null;
    public B4XViewWrapper.XUI _xui = null;
    public DashboardWrapper _dashboard = null;
    public List _menuitems = null;
    public PanelWrapper _panel1 = null;
    public ButtonWrapper _button1 = null;
    public game.maker.pro.selectgame _selectgamepage = null;
    public game.maker.pro.gamedesigner _gamedesignerpage = null;
    public game.maker.pro.creategame _creategamepage = null;
    public game.maker.pro.choosegame _choosegamepage = null;
    public game.maker.pro.codegame _codegamepage = null;
    public game.maker.pro.codegameassets _codegameassetspage = null;
    public game.maker.pro.gamedesignertemplate _gamedesignertemplatepage = null;
    public game.maker.pro.gameviewdesign _gameviewdesignpage = null;
    public game.maker.pro.codegametwo _codegametwopage = null;
    public game.maker.pro.codegameonline _codegameonlinepage = null;
    public game.maker.pro.codegameonlineeditor _codegameonlineeditorpage = null;
    public PanelWrapper _panelz = null;
    public game.maker.pro.httpjob _httpjob = null;
    public String _label = "";
    public String _adsremoved = "";
    public game.maker.pro.main _main = null;
    public game.maker.pro.starter _starter = null;
    public b4xpages _pagesmanager = null;
    public b4xcollections _collections = null;
    public httputils2service _httpservice = null;
    /**
     * The eleven sub-pages are initialized before any _addpage call, so each is registered already
     * initialized; the titles given here are the names _showpage uses later.
     */
    public String  _b4xpage_created(B4XViewWrapper _root) throws Exception{
int _i = 0;
_page = _root;
_selectgamepage._initialize(ba);
_gamedesignerpage._initialize(ba);
_creategamepage._initialize(ba);
_choosegamepage._initialize(ba);
_codegamepage._initialize(ba);
_codegameassetspage._initialize(ba);
_gamedesignertemplatepage._initialize(ba);
_gameviewdesignpage._initialize(ba);
_codegametwopage._initialize(ba);
_codegameonlinepage._initialize(ba);
_codegameonlineeditorpage._initialize(ba);
b4xpages._addpage(ba,"Select Game Template",_selectgamepage);
b4xpages._addpage(ba,"Edit Game",_codegametwopage);
b4xpages._addpage(ba,"Edit Your Game",_codegameonlineeditorpage);
b4xpages._addpage(ba,"Game Editor",_gameviewdesignpage);
b4xpages._addpage(ba,"Use Game Template",_gamedesignertemplatepage);
b4xpages._addpage(ba,"Code Game",_codegamepage);
b4xpages._addpage(ba,"Game Code",_codegameonlinepage);
b4xpages._addpage(ba,"Edit Game Assets",_gamedesignerpage);
b4xpages._addpage(ba,"Edit Game Asset",_codegameassetspage);
b4xpages._addpage(ba,"Create a Game",_choosegamepage);
b4xpages._addpage(ba,"Create Game",_creategamepage);
// One dashboard tile per menu entry; the button tag selects the action in _button1_click.
{
final int step39 = 1;
final int limit39 = (int) (5);
// The step is positive, so only the first half of the condition matters: _i runs 0 to 5 inclusive,
// giving six tiles.
for (_i = (int) (0); (step39 > 0 && _i <= limit39) || (step39 < 0 && _i >= limit39); _i = ((int)(0 + _i + step39)) ) {
// New wrappers are made on every pass so each tile gets its own panel; after the loop the fields
// refer to the last tile.
_panel1 = new PanelWrapper();
_button1 = new ButtonWrapper();
_panelz = new PanelWrapper();
_panel1.Initialize(ba,"");
_panel1.LoadLayout("main2",ba);
_panel1.setColor(__c.Colors.Transparent);
// The tag is always _i + 1, e.g. _i = 3 loads rate.png with tag 4, which _button1_click turns into
// the store listing for this app's own package.
if (_i==0) { 
_button1.SetBackgroundImageNew(__c.LoadBitmap(__c.File.getDirAssets(),"game.png").getObject());
_button1.setTag((Object)(1));
 }else 
{if (_i==1) { 
_button1.SetBackgroundImageNew(__c.LoadBitmap(__c.File.getDirAssets(),"app.png").getObject());
_button1.setTag((Object)(2));
 }else 
{if (_i==2) { 
_button1.SetBackgroundImageNew(__c.LoadBitmap(__c.File.getDirAssets(),"threedgame.png").getObject());
_button1.setTag((Object)(3));
 }else 
{if (_i==3) { 
_button1.SetBackgroundImageNew(__c.LoadBitmap(__c.File.getDirAssets(),"rate.png").getObject());
_button1.setTag((Object)(4));
 }else 
{if (_i==4) { 
_button1.SetBackgroundImageNew(__c.LoadBitmap(__c.File.getDirAssets(),"share.png").getObject());
_button1.setTag((Object)(5));
 }else 
{if (_i==5) { 
_button1.SetBackgroundImageNew(__c.LoadBitmap(__c.File.getDirAssets(),"contact.png").getObject());
_button1.setTag((Object)(6));
 }}}}}}
;
// Each tile is 94 dip square, converted to pixels for the current screen density.
_dashboard.AddView((View)(_panel1.getObject()),__c.DipToCurrent((int) (94)),__c.DipToCurrent((int) (94)));
 }
};
_page.setColor(__c.Colors.White);
// The dashboard is added only after all six tiles are in it, and it covers the whole root from the
// top-left corner.
_page.AddView((View)(_dashboard.getObject()),(int) (0),(int) (0),_page.getWidth(),_page.getHeight());
return "";
}
public String  _button1_click() throws Exception{
String _packagename = "";
ButtonWrapper _sender = null;
// Sender returns the view that raised the click, i.e. the tile button whose tag was set in
// _b4xpage_created.
_sender = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(__c.Sender(ba)));
// Tags are boxed integers, so equals against 1 to 6 selects the branch; any other tag falls
// through and nothing happens.
if (_sender.getTag().equals((Object)(1))) { 
b4xpages._showpage(ba,"Create a Game");
 }else 
{if (_sender.getTag().equals((Object)(2))) { 
IntentWrapper _i = new IntentWrapper();
// A VIEW intent with a market: URI opens another package's store listing.
_i.Initialize("android.intent.action.VIEW","market://details?id="+"com.appmaker.appmaker");
__c.StartActivity(ba,(Object)(_i.getObject()));
 }else 
{if (_sender.getTag().equals((Object)(3))) { 
IntentWrapper _i = new IntentWrapper();
_i.Initialize("android.intent.action.VIEW","market://details?id="+"game.maker.pro.threed");
__c.StartActivity(ba,(Object)(_i.getObject()));
 }else 
{if (_sender.getTag().equals((Object)(4))) { 
// The package name is read by reflection from BA's static field, so the listing is always this
// app's own.
_packagename = "market://details?id="+BA.ObjectToString(new Reflection().GetStaticField("anywheresoftware.b4a.BA","packageName"));
IntentWrapper _i = new IntentWrapper();
_i.Initialize("android.intent.action.VIEW",_packagename);
__c.StartActivity(ba,(Object)(_i.getObject()));
 }else 
{if (_sender.getTag().equals((Object)(5))) { 
_packagename = "Click here to create amazing games for FREE! https://play.google.com/store/apps/details?id="+BA.ObjectToString(new Reflection().GetStaticField("anywheresoftware.b4a.BA","packageName"));
IntentWrapper _i = new IntentWrapper();
// ACTION_SEND with plain text, wrapped in a chooser so the user picks which app shares the
// message.
_i.Initialize(_i.ACTION_SEND,"");
_i.SetType("text/plain");
_i.PutExtra("android.intent.extra.TEXT",(Object)(_packagename));
_i.WrapAsIntentChooser("Share App:)");
__c.StartActivity(ba,(Object)(_i.getObject()));
 }else 
{if (_sender.getTag().equals((Object)(6))) { 
// Builds a mail intent with a fixed recipient and subject and no body.
Phone.Email _i = new Phone.Email();
_i.To.Add("contact@studio.example");
_i.Subject = "Game Maker";
__c.StartActivity(ba,(Object)(_i.GetIntent()));
 }}}}}}
;
return "";
}
/**
 * Creates a wrapper for each field; the sub-page objects are only constructed here and get their
 * _initialize in _b4xpage_created.
 */
public String  _class_globals() throws Exception{
_page = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_dashboard = new DashboardWrapper();
_menuitems = new List();
_panel1 = new PanelWrapper();
_button1 = new ButtonWrapper();
_selectgamepage = new game.maker.pro.selectgame();
_gamedesignerpage = new game.maker.pro.gamedesigner();
_creategamepage = new game.maker.pro.creategame();
_choosegamepage = new game.maker.pro.choosegame();
_codegamepage = new game.maker.pro.codegame();
_codegameassetspage = new game.maker.pro.codegameassets();
_gamedesignertemplatepage = new game.maker.pro.gamedesignertemplate();
_gameviewdesignpage = new game.maker.pro.gameviewdesign();
_codegametwopage = new game.maker.pro.codegametwo();
_codegameonlinepage = new game.maker.pro.codegameonline();
_codegameonlineeditorpage = new game.maker.pro.codegameonlineeditor();
_panelz = new PanelWrapper();
_httpjob = new game.maker.pro.httpjob();
_label = "";
_adsremoved = "";
// The dashboard is initialized here with an empty event prefix, before _b4xpage_created adds tiles
// to it.
_dashboard.Initialize(ba,"");
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.fastSubCompare(sub, "B4XPAGE_CREATED") ? _b4xpage_created((B4XViewWrapper) args[0])
        : BA.SubDelegator.SubNotFound;
}
}
