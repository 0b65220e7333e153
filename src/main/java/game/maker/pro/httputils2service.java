package game.maker.pro;

import anywheresoftware.b4a.BA;

/**
 * Runs the requests of httpjob: each job gets a task id, its response body goes to a file of that
 * name in the temp folder, and the job is completed on the main thread.
 */
public class httputils2service {
public static anywheresoftware.b4a.keywords.Common __c = null;
public static BA processBA = null;
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper _hc = null;
public static anywheresoftware.b4a.objects.collections.Map _taskidtojob = null;
public static String _tempfolder = "";
public static int _taskcounter = 0;
public static String  _service_create() throws Exception{
processBA = new BA(BA.applicationContext, null, null, "game.maker.pro.httputils2service");
processBA.loadHtSubs(httputils2service.class);
_tempfolder = BA.applicationContext.getCacheDir().toString();
_hc = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_hc.Initialize("hc");
_taskidtojob = new anywheresoftware.b4a.objects.collections.Map();
_taskidtojob.Initialize();
return "";
}
public static String  _submitjob(game.maker.pro.httpjob _job) throws Exception{
// The service is created once per process, like a B4A service on its first start.
if (processBA == null || processBA.context != BA.applicationContext) { 
_service_create();};
_taskcounter = (int) (_taskcounter+1);
_taskidtojob.Put((Object)(_taskcounter),(Object)(_job));
_hc.Execute(processBA,_job._req,_taskcounter);
return "";
}
public static String  _hc_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpResponse _response,int _taskid) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_out = __c.File.OpenOutput(_tempfolder,BA.NumberToString(_taskid),__c.False);
__c.File.Copy2(_response.GetInputStream(),_out.getObject());
_out.Close();
_completejob(_taskid,__c.True,"");
return "";
}
public static String  _hc_responseerror(anywheresoftware.b4h.okhttp.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
_completejob(_taskid,__c.False,_reason);
return "";
}
public static String  _completejob(int _taskid,boolean _success,String _errormessage) throws Exception{
game.maker.pro.httpjob _job = null;
_job = (game.maker.pro.httpjob)(_taskidtojob.Get((Object)(_taskid)));
_taskidtojob.Remove((Object)(_taskid));
_job._success = _success;
_job._errormessage = _errormessage;
_job._complete(_taskid);
return "";
}
}
