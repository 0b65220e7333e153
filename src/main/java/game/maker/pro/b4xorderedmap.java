/*
 * Keeps key/value pairs in the order their keys were first put: a Map answers lookups while a List
 * records key order, and _put, _remove and _clear update both so they hold the same keys.
 * _initialize must run before use, since it initializes both collections after class_globals
 * creates them. _export and _restore convert the pair to and from a two-element array.
 */
package game.maker.pro;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xorderedmap extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "game.maker.pro.b4xorderedmap");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", game.maker.pro.b4xorderedmap.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 
    public Common __c = null;
    public Map _values = null;
    /**
     * Never holds duplicates, because _put appends a key only when the map lacks it.
     */
    public List _keys = null;
    public game.maker.pro.main _main = null;
    public game.maker.pro.starter _starter = null;
    public b4xpages _pagesmanager = null;
    public b4xcollections _collections = null;
    public httputils2service _httpservice = null;
    public String  _class_globals() throws Exception{
_values = new Map();
_keys = new List();
return "";
}
public String  _clear() throws Exception{
_keys.Clear();
_values.Clear();
return "";
}
public boolean  _containskey(Object _key) throws Exception{
return _values.ContainsKey(_key);
}
public Object  _get(Object _key) throws Exception{
return _values.Get(_key);
}
/**
 * Returns the underlying map and list objects, so an export restored elsewhere shares them with
 * this instance.
 */
public Object  _export() throws Exception{
return new Object[]{_values.getObject(),_keys.getObject()};
}
public Object  _getordefault(Object _key,Object _defaultvalue) throws Exception{
return _values.GetDefault(_key,_defaultvalue);
}
/**
 * Returns the internal list itself, so changes to it alter this map's key order.
 */
public List  _getkeys() throws Exception{
return _keys;
}
public int  _getsize() throws Exception{
return _values.getSize();
}
/**
 * Walks _keys in order and looks each value up, e.g. put a=1, put b=2, put a=3 gives [3, 2].
 */
public List  _getvalues() throws Exception{
List _vals = null;
BA.IterableList group4;
int index4;
int groupLen4;
Object _key = null;

_vals = new List();
_vals.Initialize();
_key = null;
group4 = _keys;
index4 = 0;
groupLen4 = group4.getSize();
for (; index4 < groupLen4;index4++){
_key = group4.Get(index4);
_vals.Add(_values.Get(_key));
 }
;
return _vals;
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_values.Initialize();
_keys.Initialize();
return "";
}
/**
 * Re-putting an existing key replaces its value but keeps its original position.
 */
public String  _put(Object _key,Object _value) throws Exception{
if (__c.Not(_values.ContainsKey(_key))) { 
_keys.Add(_key);};
_values.Put(_key,_value);
return "";
}
/**
 * A missing key is a no-op; a present key is found in the list by a linear IndexOf.
 */
public String  _remove(Object _key) throws Exception{
if (_values.ContainsKey(_key)) { 
_keys.RemoveAt(_keys.IndexOf(_key));
_values.Remove(_key);
 };
return "";
}
public String  _restore(Object _data) throws Exception{
Object[] _lists = null;
// data is the array built by _export: the values map followed by the ordered key list.
_lists = (Object[])(_data);
// A cast exception follows if the array's elements are not the map and list types.
_values = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_lists[(int) (0)]));
_keys = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_lists[(int) (1)]));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
