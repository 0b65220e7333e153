/*
 * Keeps a collection of distinct objects by storing each one as a key of a b4xorderedmap, so add,
 * contains, remove, clear, getSize and getKeys all forward to that map. _initialize must be called
 * first: it runs class_globals, which creates the map, and then initializes the map with this
 * instance's BA.
 */
package game.maker.pro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xset extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public b4xorderedmap map = null;
    public main _main = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    /**
     * Creates this instance's BA once and fills the static sub table only for the first instance.
     * It then runs class_globals, by reflection in shell mode or through the event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "game.maker.pro.b4xset");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {   
			this.getClass().getMethod("_class_globals", game.maker.pro.b4xset.class).invoke(this, new Object[] {null});
        }
        else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    private static HashMap<String, Method> htSubs;
    // the set keeps its items as keys of the ordered map, with empty values
    public String  add(Object _key) throws Exception{
map._put(_key,(Object)(""));
return "";
}
public anywheresoftware.b4a.objects.collections.List  getKeys() throws Exception{
return map._getkeys();
}
public String  _class_globals() throws Exception{
map = new b4xorderedmap();
return "";
}
public String  clear() throws Exception{
map._clear();
return "";
}
public boolean  contains(Object _key) throws Exception{
return map._containskey(_key);
}
public int  getSize() throws Exception{
return map._getsize();
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
map._initialize(ba);
return "";
}
public String  remove(Object _key) throws Exception{
map._remove(_key);
return "";
}
}
