/*
 * Drives a chain of HTTP calls that creates an app on a remote service, attaches features, items
 * and links to it, and then asks for it to be compiled. Each public entry point starts a
 * BA.ResumableSub state machine that posts or downloads one request, suspends in
 * WaitFor("jobdone") until the job finishes, and, on success, starts the next step. The order is
 * createapk, then addfeature, then addedfeatures, with addfeatureitem for each listed feature.
 * Then come addedfeaturesitems and addfeatureitemitem for each listed link, and finally
 * compileapp. The steps share state through main._app_id and the _feature_id and _weblink_id
 * fields of this instance.
 */
package game.maker.pro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Instances must be set up through _initialize before any other method runs, because every
 * resumable sub reads the inherited ba field that only innerInitialize assigns.
 */
public class featureclass extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the sub lookup table is built from reflection once, for the first
     * instance, and later BA objects reuse it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA for this instance only on the first call and then, on every call, resets the
     * globals through class_globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        // Guards against rebuilding the BA, so a second _initialize keeps the existing one but
        // still runs class_globals below.
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "game.maker.pro.featureclass");
            // htSubs is still null only while the first instance is being set up; loadHtSubs fills
            // this.ba.htSubs, which is then cached in the static field.
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked directly by reflection; otherwise it is raised as
        // an event through the BA, and both paths run the same _class_globals.
        if (BA.isShellModeRuntimeCheck(this.ba)) 
			   this.getClass().getMethod("_class_globals", game.maker.pro.featureclass.class).invoke(this, new Object[] {null});
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public int _counter = 0;
/**
 * Overwritten by each pass of the addedfeatures loop before that pass calls addfeatureitem; it
 * holds only the id from the latest entry.
 */
public String _feature_id = "";
/**
 * Overwritten by each pass of the addedfeaturesitems loop; like _feature_id, it keeps only the
 * most recently parsed id.
 */
public String _weblink_id = "";
/**
 * Read by the chain for _app_id, _app_name and _statustext, and written by createapk with the app
 * id returned by the service.
 */
public game.maker.pro.main _main = null;
public game.maker.pro.starter _starter = null;
public game.maker.pro.b4xpages _b4xpages = null;
public game.maker.pro.b4xcollections _b4xcollections = null;
public game.maker.pro.httputils2service _httpservice = null;
/**
 * Resets the three per-run values so a re-initialized instance starts the chain with an empty
 * feature id and link id.
 */
public String  _class_globals() throws Exception{
_counter = 0;
_feature_id = "";
_weblink_id = "";
return "";
}
/**
 * Returns as soon as the new state machine reaches its first WaitFor; the download and the loop
 * over its results continue later, when the job completes.
 */
public void  _addedfeatures(String _app_id) throws Exception{
new ResumableSub_addedfeatures(this,_app_id).resume(ba, null);
}
public void  _jobdone(httpjob _j) throws Exception{
}
/**
 * Like the other entry points, this returns before the request completes, so callers cannot rely
 * on its work being done when it returns.
 */
public void  _addedfeaturesitems(String _value_id) throws Exception{
new ResumableSub_addedfeaturesitems(this,_value_id).resume(ba, null);
}
/**
 * Started by createapk once the app exists; when this request succeeds, it calls _addedfeatures
 * with the same app id.
 */
public void  _addfeature(int _option_id,int _icon_id,String _app_id,String _position,String _is_active) throws Exception{
new ResumableSub_addfeature(this,_option_id,_icon_id,_app_id,_position,_is_active).resume(ba, null);
}
/**
 * Started from the addedfeatures loop; on success it lists the items for the same value id through
 * _addedfeaturesitems.
 */
public void  _addfeatureitem(int _value_id,int _type_id) throws Exception{
new ResumableSub_addfeatureitem(this,_value_id,_type_id).resume(ba, null);
}
/**
 * Last link before compilation: on success it starts _compileapp with the app id and name read
 * from main.
 */
public void  _addfeatureitemitem(int _weblink_id,String _url) throws Exception{
new ResumableSub_addfeatureitemitem(this,_weblink_id,_url).resume(ba, null);
}
// Shows the "error" and "message" values of a JSON response in a message box.
public String  _showresponsemessage(String _response) throws Exception{
JSONParser _parser = new JSONParser();
_parser.Initialize(_response);
Map _root = new Map();
_root = _parser.NextObject();
// The error code is converted through a number to an int, so a JSON value of 2 displays as "2",
// not "2.0".
int _error = (int) (BA.ObjectToNumber(_root.Get("error")));
String _message = BA.ObjectToString(_root.Get("message"));
// For {"error":2,"message":"bad"} the box reads "2: bad" under the title "App Maker"; it needs an
// activity context from getActivityBA.
Common.Msgbox(BA.ObjectToCharSequence(BA.NumberToString(_error)+": "+_message),BA.ObjectToCharSequence("App Maker"),getActivityBA());
return "";
}
/**
 * Final step of the chain: one POST with every argument as a query parameter; on success it only
 * logs, and the job is released either way.
 */
public void  _compileapp(String _app_id,String _appname,String _host,String _ttype,String _design_code,String _user_id,String _user_type,int _is_apk_service,String _status) throws Exception{
new ResumableSub_compileapp(this,_app_id,_appname,_host,_ttype,_design_code,_user_id,_user_type,_is_apk_service,_status).resume(ba, null);
}
/**
 * Start of the chain: posts the app settings, and on a parsable response stores the new app id in
 * main and starts _addfeature.
 */
public void  _createapk(String _appname,String _user_id,int _app_design,int _app_layout,String _locale,String _background_image_unified,String _icon,String _splash_version,String _startup_image_unified,String _version) throws Exception{
new ResumableSub_createapk(this,_appname,_user_id,_app_design,_app_layout,_locale,_background_image_unified,_icon,_splash_version,_startup_image_unified,_version).resume(ba, null);
}
/**
 * Entry point the runtime calls to construct the instance; it must come before any of the request
 * methods.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Query-string encoding with UTF-8, where spaces become '+', so "My Game" is sent as "My+Game".
 * String.valueOf turns a null into the four characters "null", which are sent as they are.
 */
private static String encodeParam(String value) throws java.io.UnsupportedEncodingException{
return java.net.URLEncoder.encode(String.valueOf(value), "UTF-8");
}
@Override
public Object callSub(String subName, Object sender, Object[] args) throws Exception{
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * State machine for createapk. The ints in state pick the next step, and catchState is where an
 * exception thrown by a step resumes; 0 means rethrow.
 */
public static class ResumableSub_createapk extends BA.ResumableSub {
public ResumableSub_createapk(game.maker.pro.featureclass parent,String _appname,String _user_id,int _app_design,int _app_layout,String _locale,String _background_image_unified,String _icon,String _splash_version,String _startup_image_unified,String _version) {
this.parent = parent;
this._appname = _appname;
this._user_id = _user_id;
this._app_design = _app_design;
this._app_layout = _app_layout;
this._locale = _locale;
this._background_image_unified = _background_image_unified;
this._icon = _icon;
this._splash_version = _splash_version;
this._startup_image_unified = _startup_image_unified;
this._version = _version;
}
game.maker.pro.featureclass parent;
String _appname;
String _user_id;
int _app_design;
int _app_layout;
String _locale;
String _background_image_unified;
String _icon;
String _splash_version;
String _startup_image_unified;
String _version;
/**
 * Replaced in state 11 by the job passed back through result[0] when the jobdone event resumes
 * this sub.
 */
httpjob _j = null;
JSONParser _parser = null;
String _jsapp = "";
Map _root = null;
String _app_url = "";
int _success = 0;
String _app_id = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The outer loop re-enters the switch after a caught exception so that the handler state
    // selected by catchState runs next.
    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
                        break;

                    // First run: builds the job, posts the request, registers for jobdone and sets
                    // state 11, then break and return hand control back to the caller until the
                    // job finishes.
                    case 0:
                        this.state = 1;
                        _j = new httpjob();
                        _j._initialize(ba,"",parent);
                        Common.LogImpl("23080195","creating game",0);
                        // Logs the same query as the request below, but with the values not
                        // encoded.
                        Common.LogImpl("23080196","https://service.example/api/createapk?appname="+_appname+"&user_id="+_user_id+"&app_design="+BA.NumberToString(_app_design)+"&app_layout="+BA.NumberToString(_app_layout)+"&locale="+_locale+"&background_image_unified="+_background_image_unified+"&icon="+_icon+"&splash_version="+_splash_version+"&startup_image_unified="+_startup_image_unified+"&version="+_version,0);
                        // Numeric settings go through NumberToString, and every string goes
                        // through encodeParam, so a name such as "A&B" becomes "A%26B" rather than
                        // splitting into another parameter.
                        _j._poststring("https://service.example/api/createapk?appname="+encodeParam(_appname)+"&user_id="+encodeParam(_user_id)+"&app_design="+BA.NumberToString(_app_design)+"&app_layout="+BA.NumberToString(_app_layout)+"&locale="+encodeParam(_locale)+"&background_image_unified="+encodeParam(_background_image_unified)+"&icon="+encodeParam(_icon)+"&splash_version="+encodeParam(_splash_version)+"&startup_image_unified="+encodeParam(_startup_image_unified)+"&version="+encodeParam(_version),"");
                        Common.WaitFor("jobdone", ba, this, _j);
                        this.state = 11;
                        break;

                    // A failed job goes straight to state 10, which only releases it; a successful
                    // one goes through 3 and 4 into the parsing step.
                    case 1:
                        this.state = 10;
                        if (_j._success) {
                            this.state = 3;
                        }
                        continue;

                    case 3:
                        this.state = 4;
                        continue;

                    // Arms the error handler before parsing: from here any exception jumps to
                    // state 8 instead of leaving resume.
                    case 4:
                        this.state = 9;
                        this.catchState = 8;
                        this.state = 6;
                        continue;

                    // State is set to 9 before the work, so a step that finishes normally falls
                    // through to 9 and then 10; an exception goes to 8 instead.
                    case 6:
                        this.state = 9;
                        this.catchState = 8;
                        _parser = new JSONParser();
                        // The response is a quoted, escaped JSON string: strip escapes and the outer quotes.
                        _jsapp = _j._getstring().replace("\\n","");
                        _jsapp = _jsapp.replace("\\","");
                        // For a body of "{\"success\":1}", removing backslashes gives
                        // "{"success":1}", and these two substrings drop the outer quotes to leave
                        // {"success":1}. A body shorter than two characters throws here and lands
                        // in state 8.
                        _jsapp = _jsapp.substring(1);
                        _jsapp = _jsapp.substring(0,_jsapp.length()-1);
                        _parser.Initialize(_jsapp.replace("\\",""));
                        Common.LogImpl("23080209",_jsapp,0);
                        _root = new Map();
                        // NextObject needs the text to be a JSON object; anything else throws and
                        // is handled by state 8, which shows the error box.
                        _root = _parser.NextObject();
                        _app_url = BA.ObjectToString(_root.Get("app_url"));
                        // _success and _app_url are read but do not affect the path; the chain
                        // continues whatever success holds.
                        _success = (int) (BA.ObjectToNumber(_root.Get("success")));
                        _app_id = BA.ObjectToString(_root.Get("app_id"));
                        // main._app_id has to be set before the feature chain starts, because
                        // addfeatureitemitem later reads it from main to pass it to compileapp.
                        parent._main._app_id = _app_id;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Your game has been created"),true);
                        // Starts the feature chain for the new app with fixed option and icon ids,
                        // position "1" and is_active "1".
                        parent._addfeature((int) (Double.parseDouble("29")),(int) (Double.parseDouble("280")),_app_id,"1","1");
                        continue;

                    // Reached only through an exception in state 6; it resets catchState to 0 so
                    // that a failure in the message box or later steps is rethrown.
                    case 8:
                        this.state = 9;
                        this.catchState = 0;
                        Common.Msgbox(BA.ObjectToCharSequence("Error creating app. Please use a valid name"),BA.ObjectToCharSequence("App Maker"),parent.getActivityBA());
                        continue;

                    case 9:
                        this.state = 10;
                        this.catchState = 0;
                        continue;

                    // Common exit: the job is released on both the success and the failure paths,
                    // and state -1 makes the next pass return.
                    case 10:
                        this.state = -1;
                        _j._release();
                        continue;

                    // Runs when jobdone resumes the sub: result[0] is the finished job, and state
                    // 1 then checks its success flag.
                    case 11:
                        this.state = 1;
                        _j = (httpjob) result[0];
                        continue;

                    default:
                        continue;
                }
                return;
            }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * State machine for compileapp. It has no try block, so an exception from any step propagates out
 * of resume.
 */
public static class ResumableSub_compileapp extends BA.ResumableSub {
public ResumableSub_compileapp(game.maker.pro.featureclass parent,String _app_id,String _appname,String _host,String _ttype,String _design_code,String _user_id,String _user_type,int _is_apk_service,String _status) {
this.parent = parent;
this._app_id = _app_id;
this._appname = _appname;
this._host = _host;
this._ttype = _ttype;
this._design_code = _design_code;
this._user_id = _user_id;
this._user_type = _user_type;
this._is_apk_service = _is_apk_service;
this._status = _status;
}
game.maker.pro.featureclass parent;
String _app_id;
String _appname;
String _host;
String _ttype;
String _design_code;
String _user_id;
String _user_type;
int _is_apk_service;
String _status;
httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                break;

            case 0:
                this.state = 1;
                _j = new httpjob();
                _j._initialize(ba,"",parent);
                Common.LogImpl("23145731","compiei",0);
                // is_apk_service goes in as a plain number; all the other values are encoded, so a
                // status of "pending" is sent unchanged.
                _j._poststring("https://service.example/api/compileapp?app_id="+encodeParam(_app_id)+"&appname="+encodeParam(_appname)+"&host="+encodeParam(_host)+"&type="+encodeParam(_ttype)+"&design_code="+encodeParam(_design_code)+"&user_id="+encodeParam(_user_id)+"&user_type="+encodeParam(_user_type)+"&is_apk_service="+BA.NumberToString(_is_apk_service)+"&status="+encodeParam(_status),"");
                Common.WaitFor("jobdone", ba, this, _j);
                this.state = 5;
                break;

            // On failure the job is released without any log or message; success only adds the
            // "app compiled" log in state 3.
            case 1:
                this.state = 4;
                if (_j._success) {
                    this.state = 3;
                }
                continue;

            case 3:
                this.state = 4;
                Common.LogImpl("23145737","app compiled",0);
                continue;

            case 4:
                this.state = -1;
                _j._release();
                continue;

            case 5:
                this.state = 1;
                _j = (httpjob) result[0];
                continue;

            default:
                continue;
        }
        return;
    }
}
}
/**
 * State machine for addfeatureitemitem: one POST with the link id and url, then compilation on
 * success.
 */
public static class ResumableSub_addfeatureitemitem extends BA.ResumableSub {
public ResumableSub_addfeatureitemitem(game.maker.pro.featureclass parent,int _weblink_id,String _url) {
this.parent = parent;
this._weblink_id = _weblink_id;
this._url = _url;
}
game.maker.pro.featureclass parent;
int _weblink_id;
String _url;
httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                break;

            case 0:
                this.state = 1;
                _j = new httpjob();
                _j._initialize(ba,"",parent);
                Common.LogImpl("22818051","add feature item item",0);
                // The link id is sent as a number and the url is encoded, so "a b" becomes "a+b".
                _j._poststring("https://service.example/api/addfeatureitemitem?weblink_id="+BA.NumberToString(_weblink_id)+"&url="+encodeParam(_url),"");
                Common.WaitFor("jobdone", ba, this, _j);
                this.state = 5;
                break;

            case 1:
                this.state = 4;
                if (_j._success) {
                    this.state = 3;
                }
                continue;

            // Runs only for a successful job; it starts compilation and then falls through to
            // state 4, which releases this job.
            case 3:
                this.state = 4;
                Common.LogImpl("22818057","feature added",0);
                // Reads app id and name from main at this moment, so they must have been set by
                // createapk before this point; the remaining arguments are fixed values, with 3
                // passed as the string "3".
                parent._compileapp(parent._main._app_id,parent._main._app_name,"build.example","android","ionic",BA.NumberToString(3),"admin",(int)(Double.parseDouble("1")),"pending");
                continue;

            case 4:
                this.state = -1;
                _j._release();
                continue;

            case 5:
                this.state = 1;
                _j = (httpjob) result[0];
                continue;

            default:
                continue;
        }
        return;
    }
}
}
/**
 * State machine for addfeatureitem. Its type id comes from the caller, and the addedfeatures loop
 * always passes 1.
 */
public static class ResumableSub_addfeatureitem extends BA.ResumableSub {
public ResumableSub_addfeatureitem(game.maker.pro.featureclass parent,int _value_id,int _type_id) {
this.parent = parent;
this._value_id = _value_id;
this._type_id = _type_id;
}
game.maker.pro.featureclass parent;
int _value_id;
int _type_id;
httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                break;

            case 0:
                this.state = 1;
                Common.LogImpl("22752513","add feature item",0);
                _j = new httpjob();
                _j._initialize(ba,"",parent);
                // Both ids are ints, so they go through NumberToString without URL encoding; for
                // example value_id=17 and type_id=1.
                _j._poststring("https://service.example/api/addfeatureitem?value_id="+BA.NumberToString(_value_id)+"&type_id="+BA.NumberToString(_type_id),"");
                Common.WaitFor("jobdone", ba, this, _j);
                this.state = 5;
                break;

            case 1:
                this.state = 4;
                if (_j._success) {
                    this.state = 3;
                }
                continue;

            case 3:
                this.state = 4;
                Common.LogImpl("22752521","feature added",0);
                // The value id is passed back as text because _addedfeaturesitems takes a String
                // and encodes it into the query.
                parent._addedfeaturesitems(BA.NumberToString(_value_id));
                continue;

            case 4:
                this.state = -1;
                _j._release();
                continue;

            case 5:
                this.state = 1;
                _j = (httpjob) result[0];
                continue;

            default:
                continue;
        }
        return;
    }
}
}
/**
 * State machine for addfeature; _app_id is kept in a field because state 3 needs it after the sub
 * has resumed.
 */
public static class ResumableSub_addfeature extends BA.ResumableSub {
public ResumableSub_addfeature(game.maker.pro.featureclass parent,int _option_id,int _icon_id,String _app_id,String _position,String _is_active) {
this.parent = parent;
this._option_id = _option_id;
this._icon_id = _icon_id;
this._app_id = _app_id;
this._position = _position;
this._is_active = _is_active;
}
game.maker.pro.featureclass parent;
int _option_id;
int _icon_id;
String _app_id;
String _position;
String _is_active;
httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                break;

            case 0:
                this.state = 1;
                _j = new httpjob();
                _j._initialize(ba,"",parent);
                // The app id, position and active flag are encoded; option and icon ids are sent
                // as plain numbers.
                _j._poststring("https://service.example/api/addfeature?option_id="+BA.NumberToString(_option_id)+"&icon_id="+BA.NumberToString(_icon_id)+"&app_id="+encodeParam(_app_id)+"&position="+encodeParam(_position)+"&is_active="+encodeParam(_is_active),"");
                Common.WaitFor("jobdone", ba, this, _j);
                this.state = 5;
                break;

            case 1:
                this.state = 4;
                if (_j._success) {
                    this.state = 3;
                }
                continue;

            case 3:
                this.state = 4;
                Common.LogImpl("22686984","feature added",0);
                // Uses the same app id that was posted, so the listing below covers the app this
                // feature was added to.
                parent._addedfeatures(_app_id);
                continue;

            case 4:
                this.state = -1;
                _j._release();
                continue;

            case 5:
                this.state = 1;
                _j = (httpjob) result[0];
                continue;

            default:
                continue;
        }
        return;
    }
}
}
/**
 * Downloads the item list for one value id and starts addfeatureitemitem for each entry. limit11
 * and step11 keep the For loop bounds across the loop states.
 */
public static class ResumableSub_addedfeaturesitems extends BA.ResumableSub {
public ResumableSub_addedfeaturesitems(game.maker.pro.featureclass parent,String _value_id) {
this.parent = parent;
this._value_id = _value_id;
}
int limit11;
int step11;
httpjob _j = null;
JSONParser _jp = null;
List _quotes = null;
int _i = 0;
String _vals = "";
String[] _fields = null;
game.maker.pro.featureclass parent;
String _value_id;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
                        break;

                    case 0:
                        this.state = 1;
                        _j = new httpjob();
                        _j._initialize(ba,"",parent);
                        Common.LogImpl("22949123","addedfeaturesitems",0);
                        // A GET through _download rather than a POST; the value id is encoded even
                        // though it comes from NumberToString.
                        _j._download("https://service.example/api/addedfeaturesitems?value_id="+encodeParam(_value_id));
                        Common.WaitFor("jobdone", ba, this, _j);
                        this.state = 15;
                        break;

                    case 1:
                        this.state = 14;
                        if (_j._success) {
                            this.state = 3;
                        }
                        continue;

                    case 3:
                        this.state = 4;
                        continue;

                    // Arms the handler: an exception while parsing or looping jumps to state 12,
                    // which clears catchState and goes on to release the job.
                    case 4:
                        this.state = 13;
                        this.catchState = 12;
                        this.state = 6;
                        continue;

                    // NextArray needs the body to be a JSON array; a non-array body throws and
                    // goes to state 12 without any log or message.
                    case 6:
                        this.state = 7;
                        this.catchState = 12;
                        _jp = new JSONParser();
                        _jp.Initialize(_j._getstring());
                        _quotes = new List();
                        _quotes = _jp.NextArray();
                        continue;

                    // Sets the bounds for i from 0 to size-1 in steps of 1. For three entries, i
                    // runs 0, 1, 2; an empty array gives limit -1, so state 16 exits at once.
                    case 7:
                        this.state = 10;
                        step11 = 1;
                        limit11 = _quotes.getSize()-1;
                        _i = 0;
                        this.state = 16;
                        continue;

                    // Each pass starts a new addfeatureitemitem sub that returns at its own
                    // WaitFor, so the requests for all entries are in flight together rather than
                    // one after another.
                    case 9:
                        this.state = 17;
                        _vals = BA.ObjectToString(_quotes.Get(_i));
                        // Each entry is a ';'-separated record; the first field is the web link id.
                        _fields = Regex.Split(";",_vals.replace("\"",""));
                        // All quotes are already gone, so an entry "42;x" gives fields[0] "42";
                        // any ']' in the first field is removed too.
                        parent._weblink_id = _fields[0].replace("]","");
                        Common.LogImpl("22949137",parent._weblink_id,0);
                        // A first field that is not numeric makes parseDouble throw, ending the
                        // loop in state 12 and skipping the entries after it; main._statustext is
                        // passed as the _url argument.
                        parent._addfeatureitemitem((int)(Double.parseDouble(parent._weblink_id)),parent._main._statustext);
                        continue;

                    // Normal loop exit hides the progress dialog; the exception path goes from 12
                    // to 13 and does not reach this step.
                    case 10:
                        this.state = 13;
                        Common.ProgressDialogHide();
                        continue;

                    // Handler for the parsing and loop states: it swallows the exception, clears
                    // catchState and joins the normal exit through 13 and 14.
                    case 12:
                        this.state = 13;
                        this.catchState = 0;
                        continue;

                    case 13:
                        this.state = 14;
                        this.catchState = 0;
                        continue;

                    case 14:
                        this.state = -1;
                        _j._release();
                        continue;

                    case 15:
                        this.state = 1;
                        _j = (httpjob) result[0];
                        continue;

                    // Loop test written for either sign of step; since step11 is always 1 here,
                    // only the i <= limit11 part decides.
                    case 16:
                        this.state = 10;
                        if ((step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11)) {
                            this.state = 9;
                        }
                        continue;

                    // Increments the index after each body pass and returns to the test in state
                    // 16.
                    case 17:
                        this.state = 16;
                        _i = _i + step11;
                        continue;

                    default:
                        continue;
                }
                return;
            }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Downloads the feature list for one app and starts addfeatureitem for each entry; its states
 * mirror those of addedfeaturesitems.
 */
public static class ResumableSub_addedfeatures extends BA.ResumableSub {
public ResumableSub_addedfeatures(game.maker.pro.featureclass parent,String _app_id) {
this.parent = parent;
this._app_id = _app_id;
}
int limit11;
int step11;
httpjob _j = null;
JSONParser _jp = null;
List _quotes = null;
int _i = 0;
String _vals = "";
String[] _fields = null;
game.maker.pro.featureclass parent;
String _app_id;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
                        break;

                    case 0:
                        this.state = 1;
                        _j = new httpjob();
                        _j._initialize(ba,"",parent);
                        Common.LogImpl("22883587","added features",0);
                        // The app id is encoded into the query of a GET request; a failed download
                        // goes straight to state 14 to release the job.
                        _j._download("https://service.example/api/addedfeatures?app_id="+encodeParam(_app_id));
                        Common.WaitFor("jobdone", ba, this, _j);
                        this.state = 15;
                        break;

                    case 1:
                        this.state = 14;
                        if (_j._success) {
                            this.state = 3;
                        }
                        continue;

                    case 3:
                        this.state = 4;
                        continue;

                    case 4:
                        this.state = 13;
                        this.catchState = 12;
                        this.state = 6;
                        continue;

                    case 6:
                        this.state = 7;
                        this.catchState = 12;
                        _jp = new JSONParser();
                        _jp.Initialize(_j._getstring());
                        _quotes = new List();
                        _quotes = _jp.NextArray();
                        continue;

                    // The same loop setup as in addedfeaturesitems: for an array of n entries, the
                    // body in state 9 runs n times with i from 0 to n-1.
                    case 7:
                        this.state = 10;
                        step11 = 1;
                        limit11 = _quotes.getSize()-1;
                        _i = 0;
                        this.state = 16;
                        continue;

                    case 9:
                        this.state = 17;
                        _vals = BA.ObjectToString(_quotes.Get(_i));
                        // Each entry is a ';'-separated record; the fifth field is the feature id.
                        _fields = Regex.Split(";",_vals.replace("\"",""));
                        // Entries with fewer than five fields throw ArrayIndexOutOfBoundsException
                        // here, which sends control to state 12 and ends the loop.
                        Common.LogImpl("22883600","feature id-"+_fields[4],0);
                        // Every ']' is removed, so "17]" becomes 17.
                        parent._feature_id = _fields[4].replace("]","");
                        // Each entry starts its own addfeatureitem sub with type id 1; _feature_id
                        // is replaced on the next pass, but the int has already been passed by
                        // value.
                        parent._addfeatureitem((int)(Double.parseDouble(parent._feature_id)),1);
                        continue;

                    // Reached only when every entry has been handled; it hides the progress dialog
                    // before the job is released.
                    case 10:
                        this.state = 13;
                        Common.ProgressDialogHide();
                        continue;

                    // Unlike the matching handler in addedfeaturesitems, this one logs the caught
                    // exception, read through LastException, before going on to release the job.
                    case 12:
                        this.state = 13;
                        this.catchState = 0;
                        Common.LogImpl("22883621",BA.ObjectToString(Common.LastException(parent.getActivityBA())),0);
                        continue;

                    case 13:
                        this.state = 14;
                        this.catchState = 0;
                        continue;

                    case 14:
                        this.state = -1;
                        _j._release();
                        continue;

                    case 15:
                        this.state = 1;
                        _j = (httpjob) result[0];
                        continue;

                    // Loop test: for three entries, i values 0, 1 and 2 go to the body in state 9,
                    // and 3 exits to state 10.
                    case 16:
                        this.state = 10;
                        if ((step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11)) {
                            this.state = 9;
                        }
                        continue;

                    case 17:
                        this.state = 16;
                        _i = _i + step11;
                        continue;

                    default:
                        continue;
                }
                return;
            }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
}
