/*
 * Carries one request from setup to response. _initialize names the job and its target, and
 * _download or _poststring fills the OkHttp request and hands the job to httputils2service. That
 * service later sets _success and _errormessage and calls _complete with its task id. The body
 * sits in a temp file named by that id, which the getters read and _release deletes, so the
 * getters belong after JobDone and before _release.
 */
package game.maker.pro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * One HTTP request. When it ends, JobDone(job) is raised on the target, on the main thread, with
 * the job as sender; the response is then read with GetString, GetBitmap or GetInputStream.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA and the shared sub table are built only on the first _initialize; later calls
        // reuse them.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "game.maker.pro.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Runs class_globals on every _initialize, so fields are reset and a new request object is
        // made before the name and target are set.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", game.maker.pro.httpjob.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public String _taskid = "";
public anywheresoftware.b4h.okhttp.OkHttpRequest _req = null;
public game.maker.pro.main _main = null;
public game.maker.pro.starter _starter = null;
public game.maker.pro.b4xpages _b4xpages = null;
public game.maker.pro.b4xcollections _b4xcollections = null;
public game.maker.pro.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_target = null;
_taskid = "";
_req = new anywheresoftware.b4h.okhttp.OkHttpRequest();
return "";
}
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _download(String _link) throws Exception{
_req.InitializeGet(_link);
_httputils2service._submitjob(this);
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
// The text is sent as its UTF-8 bytes.
_req.InitializePost2(_link,_text.getBytes("UTF8"));
_httputils2service._submitjob(this);
return "";
}
public String  _complete(int _id) throws Exception{
// Kept as text because it is the temp file name that the getters and _release use.
_taskid = BA.NumberToString(_id);
__c.CallSubDelayed2(ba,_target,"JobDone",this);
return "";
}
public String  _getstring() throws Exception{
return __c.File.ReadString(_httputils2service._tempfolder,_taskid);
}
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getbitmap() throws Exception{
return __c.LoadBitmap(_httputils2service._tempfolder,_taskid);
}
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper  _getinputstream() throws Exception{
return __c.File.OpenInput(_httputils2service._tempfolder,_taskid);
}
public String  _release() throws Exception{
__c.File.Delete(_httputils2service._tempfolder,_taskid);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then answers SubNotFound for every sub name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
