/*
 * Keeps pages by id, one root panel per shown page, and a stack of shown ids with the top last.
 * _initialize must run first, because every other method uses the static maps and list it builds.
 * Showing a page hides the old top and moves the id to the top. On the first show only, it creates
 * and attaches a full-screen root, then makes the root visible and titles the activity. Back pops
 * the top and reshows the page below through the same path, so that page gets B4XPage_Appear
 * again.
 */
package game.maker.pro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * The pages manager. Each page gets a root panel that fills the activity; showing a page the
 * first time raises its B4XPage_Created(root), and every time its B4XPage_Appear. The action bar
 * shows the page id, and Back returns to the previous page.
 */
public class b4xpages {
public static anywheresoftware.b4a.keywords.Common __c = null;
public static BA _activityba = null;
public static game.maker.pro.b4xmainpage _mainpageinstance = null;
public static game.maker.pro.b4xorderedmap _pages = null;
public static game.maker.pro.b4xorderedmap _roots = null;
/**
 * Each id appears at most once, because _showpage removes an earlier occurrence before appending
 * it.
 */
public static anywheresoftware.b4a.objects.collections.List _stack = null;
/**
 * Builds new maps and a new stack on each call, dropping pages and roots from any earlier call,
 * then registers and shows MainPage as the bottom of the stack.
 */
public static String  _initialize(BA _ba,game.maker.pro.b4xmainpage _mainpage) throws Exception{
_activityba = _ba;
_mainpageinstance = _mainpage;
_pages = new game.maker.pro.b4xorderedmap();
_pages._initialize(_ba);
_roots = new game.maker.pro.b4xorderedmap();
_roots._initialize(_ba);
_stack = new anywheresoftware.b4a.objects.collections.List();
_stack.Initialize();
_addpage(_ba,"MainPage",(Object)(_mainpage));
_showpage(_ba,"MainPage");
return "";
}
public static String  _addpage(BA _ba,String _id,Object _page) throws Exception{
_pages._put((Object)(_id),_page);
return "";
}
public static Object  _getpage(BA _ba,String _id) throws Exception{
return _pages._get((Object)(_id));
}
public static game.maker.pro.b4xmainpage  _mainpage(BA _ba) throws Exception{
return _mainpageinstance;
}
public static String  _showpage(BA _ba,String _id) throws Exception{
// The cast needs the registered page to be a B4A class instance; its ba receives the Created and
// Appear events.
BA _pageba = ((B4AClass.ImplB4AClass)(_getpage(_ba,_id))).ba;
anywheresoftware.b4a.objects.PanelWrapper _root = null;
anywheresoftware.b4a.objects.B4XViewWrapper _b4xroot = null;
if (_stack.getSize()>0) { 
_getroot(BA.ObjectToString(_stack.Get((int) (_stack.getSize()-1)))).setVisible(__c.False);};
// Example: with [MainPage, A, B], showing A hides B, removes A from index 1 and appends it, giving
// [MainPage, B, A].
if (_stack.IndexOf((Object)(_id))>-1) { 
_stack.RemoveAt(_stack.IndexOf((Object)(_id)));};
_stack.Add((Object)(_id));
// Roots are made once per id, so B4XPage_Created is raised only on the first show of that id.
if (__c.Not(_roots._containskey((Object)(_id)))) { 
_root = new anywheresoftware.b4a.objects.PanelWrapper();
_root.Initialize(_activityba,"");
((android.app.Activity)(_activityba.context)).addContentView((android.view.View)(_root.getObject()),new android.view.ViewGroup.LayoutParams(__c.PerXToCurrent((float) (100),_activityba),__c.PerYToCurrent((float) (100),_activityba)));
// Stored before the Created event, so _getroot already finds it from the page's handler.
_roots._put((Object)(_id),(Object)(_root));
_b4xroot = new anywheresoftware.b4a.objects.B4XViewWrapper();
_b4xroot.setObject((Object)(_root.getObject()));
_pageba.raiseEvent(null,"b4xpage_created",(Object)(_b4xroot));
};
_getroot(_id).setVisible(__c.True);
((android.app.Activity)(_activityba.context)).setTitle(BA.ObjectToCharSequence(_id));
_pageba.raiseEvent(null,"b4xpage_appear");
return "";
}
/**
 * Example: with [MainPage, A], showing B hides both and leaves [B] alone, so Back on B then
 * returns False.
 */
public static String  _showpageandremovepreviouspages(BA _ba,String _id) throws Exception{
int _i = 0;
for (_i = 0; _i <= _stack.getSize()-1; _i++) {
_getroot(BA.ObjectToString(_stack.Get(_i))).setVisible(__c.False);
}
_stack.Clear();
_showpage(_ba,_id);
return "";
}
/**
 * Back closes the top page and shows the one below it; it returns False when only one page is
 * left, so the activity closes.
 */
public static boolean  _back(BA _ba) throws Exception{
String _id = "";
if (_stack.getSize()<2) { 
return __c.False;};
// Example: [MainPage, A] pops A and hides it; _showpage then hides MainPage, moves it to the top
// again and shows it.
_id = BA.ObjectToString(_stack.Get((int) (_stack.getSize()-1)));
_stack.RemoveAt((int) (_stack.getSize()-1));
_getroot(_id).setVisible(__c.False);
_showpage(_ba,BA.ObjectToString(_stack.Get((int) (_stack.getSize()-1))));
return __c.True;
}
public static anywheresoftware.b4a.objects.PanelWrapper  _getroot(String _id) throws Exception{
return (anywheresoftware.b4a.objects.PanelWrapper)(_roots._get((Object)(_id)));
}
}
