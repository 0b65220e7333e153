/*
 * Holds a title and a folder string, both empty after _initialize, which sets up the BA and then
 * runs _class_globals. _downloadsource creates and initializes one without setting either field.
 */
package game.maker.pro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class gameitems extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
	public String title = "";
	public String folder = "";
	public main mainModule = null;
	public starter starterModule = null;
	public b4xpages pagesModule = null;
	public b4xcollections collectionsModule = null;
	public httputils2service httpService = null;

    /**
     * Builds the BA only once per instance. The first instance also fills the shared sub table.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "game.maker.pro.gameitems");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(this.ba))
            this.getClass().getMethod("_class_globals", gameitems.class).invoke(this, new Object[] {null});
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

 @Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Stores the sender and then reports every sub name as not found.
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}

public String  _class_globals() throws Exception{
title = "";
folder = "";
return "";
}
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return "";
}
}
