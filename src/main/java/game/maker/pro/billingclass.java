/*
 * Manages Play Store subscriptions through BillingClientWrapper, whose events carry the prefix
 * "billing". _initialize connects the client and starts RestorePurchases for one fixed product;
 * that step queries existing subscription purchases and marks the main page's _adsremoved as "yes"
 * for each verified one. _subscribe connects, looks up one product's details and launches the
 * purchase flow; the outcome arrives through billing_purchasesupdated. That handler matches the
 * product against three plan names, checks the signature against _publickey and passes matches to
 * HandleAdsPurchase. HandleAdsPurchase checks the purchase state and the signature again, then
 * acknowledges the purchase if needed. Each resumable class is a state machine that suspends at
 * WaitFor and continues when the named billing event fires.
 */
package game.maker.pro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class billingclass extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public String _publickey = "";
    public String _datafilename = "";
    public anywheresoftware.b4h.okhttp.OkHttpClientWrapper _httpclient = null;
    public anywheresoftware.b4a.objects.BillingClientWrapper _billingclient = null;
    public anywheresoftware.b4a.objects.Timer _timer = null;
    /**
     * Last purchase seen by _billing_purchasesupdated, stored as plan name plus order id. For
     * example, "proplan" with order id "X" gives "proplanX"; an unmatched product stores its own
     * product id plus the order id.
     */
    public String _pendingplan = "";
    public main _main = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "game.maker.pro.billingclass");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {   
			this.getClass().getMethod("_class_globals", game.maker.pro.billingclass.class).invoke(this, new Object[] {null});
        }
        else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    private static HashMap<String, Method> htSubs;
    public String  _billing_purchasesupdated(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result,anywheresoftware.b4a.objects.collections.List _purchases) throws Exception{
anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p = null;
int _i = 0;
// A failed result only shows the toast; the purchase list is not examined.
if (_result.getIsSuccess()==__c.False) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Please purchase subscription to use amazing App Maker features"),__c.True);
 }else {
{
// With an empty list the limit is -1, so the loop body never runs.
final int limit = _purchases.getSize()-1;
for (_i = 0 ; _i <= limit; _i++) {
_p = new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper();
_p = (anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper(), (com.android.billingclient.api.Purchase)(_purchases.Get(_i)));
// Each branch needs both the product match and a valid signature. For example, "proplan" with a
// failing signature fails all three tests and is logged as unexpected.
if ((_p.getSku()).equals("gamemaker_ultimate_subscription") && _billingclient.VerifyPurchase(_p,_publickey)==__c.True) { 
// _adsremoved is set right after this call returns, whether or not HandleAdsPurchase then stops on
// the purchase state or the signature.
_handleadspurchase(_p,"basicplan");
b4xpages._mainpage(getActivityBA())._adsremoved = "yes";
_pendingplan = "basicplan"+_p.getOrderId();
 }else 
{
if ((_p.getSku()).equals("proplan") && _billingclient.VerifyPurchase(_p,_publickey)==__c.True) { 
_handleadspurchase(_p,"proplan");
b4xpages._mainpage(getActivityBA())._adsremoved = "yes";
_pendingplan = "proplan"+_p.getOrderId();
 }else 
{
if ((_p.getSku()).equals("ultimateplan") && _billingclient.VerifyPurchase(_p,_publickey)==__c.True) { 
_handleadspurchase(_p,"ultimateplan");
_pendingplan = "ultimateplan"+_p.getOrderId();
b4xpages._mainpage(getActivityBA())._adsremoved = "yes";
 }else {
__c.LogImpl("218677781","Unexpected product...",0);
_pendingplan = _p.getSku()+_p.getOrderId();
 }}}
 }
};
 };
return "";
}
public String  _class_globals() throws Exception{
_publickey = "YOUR_PLAY_BILLING_PUBLIC_KEY";
_datafilename = "llpnewx.txt";
_httpclient = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_billingclient = new anywheresoftware.b4a.objects.BillingClientWrapper();
_timer = new anywheresoftware.b4a.objects.Timer();
_pendingplan = "";
return "";
}
/**
 * Builds the state machine and runs it at once, until its first WaitFor or its end; the caller
 * continues from there.
 */
public void  _handleadspurchase(anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p,String _plan) throws Exception{
ResumableSub_HandleAdsPurchase rsub = new ResumableSub_HandleAdsPurchase(this,_p,_plan);
rsub.resume(ba, null);
}
public static class ResumableSub_HandleAdsPurchase extends BA.ResumableSub {
public ResumableSub_HandleAdsPurchase(game.maker.pro.billingclass parent,anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p,String _plan) {
this.parent = parent;
this._p = _p;
this._plan = _plan;
}
game.maker.pro.billingclass parent;
anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p;
String _plan;
anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result = null;

// state machine: each wait returns from resume and comes back with the event's arguments
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
// 1 is the purchased state
if (_p.getPurchaseState()!=1) { 
this.state = 3;
}
break;

case 3:
// purchase not completed: stop here
this.state = 6;
return;

case 6:
this.state = 7;
break;

case 7:
this.state = 10;
// The signature is checked here as well, because RestorePurchases hands over purchases after
// matching only the product id.
if (parent._billingclient.VerifyPurchase(_p,parent._publickey)==parent.__c.False) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
// An invalid purchase ends here without an acknowledge.
parent.__c.LogImpl("218546693","Invalid purchase",0);
return;

case 10:
this.state = 13;
if (_p.getIsAcknowledged()==parent.__c.False) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
// AcknowledgePurchase's returned object ties the wait to this call. resume comes back at state 14
// with the acknowledge result in result[0].
parent.__c.WaitFor("billing_acknowledgecompleted", ba, this, (Object)(parent._billingclient.AcknowledgePurchase(ba,_p.getPurchaseToken(),"")));
this.state = 14;
return;
case 14:
this.state = 13;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
parent.__c.LogImpl("218546699","Acknowledged: "+BA.ObjectToString(_result.getIsSuccess()),0);
break;

case 13:
// Both already-acknowledged and newly acknowledged purchases arrive here and log; state -1 makes
// the next loop pass return.
this.state = -1;
parent.__c.LogImpl("218546702","AdsRemoved",0);
break;

            }
        }
    }
}
/**
 * Left empty; the acknowledge result is read at state 14 of HandleAdsPurchase.
 */
public void  _billing_acknowledgecompleted(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
/**
 * innerInitialize must come first, because class_globals creates _billingclient; the "billing"
 * prefix matches the event names used by every WaitFor.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_billingclient.Initialize(ba,"billing");
// Restore starts here and returns at its connect wait; only purchases with this product id are
// passed to HandleAdsPurchase.
_restorepurchases("gamemaker_ultimate_subscription");
return "";
}
public void  _restorepurchases(String _plan) throws Exception{
ResumableSub_RestorePurchases rsub = new ResumableSub_RestorePurchases(this,_plan);
rsub.resume(ba, null);
}
public static class ResumableSub_RestorePurchases extends BA.ResumableSub {
public ResumableSub_RestorePurchases(game.maker.pro.billingclass parent,String _plan) {
this.parent = parent;
this._plan = _plan;
}
game.maker.pro.billingclass parent;
String _plan;
anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result = null;
anywheresoftware.b4a.objects.collections.List _purchases = null;
anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p = null;
BA.IterableList group;
int groupLen;
int index;

// state machine: each wait returns from resume and comes back with the event's arguments
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.WaitFor("billing_connected", ba, this, (Object)(parent._billingclient.ConnectIfNeeded(ba)));
this.state = 19;
return;
case 19:
this.state = 1;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
break;

case 1:
this.state = 18;
// A failed connection goes to state 18 and ends with nothing shown or logged.
if (_result.getIsSuccess()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Asks only for "subs" purchases; the event delivers the result in result[0] and the purchase list
// in result[1].
parent.__c.WaitFor("billing_purchasesquerycompleted", ba, this, (Object)(parent._billingclient.QueryPurchases(ba,"subs")));
this.state = 20;
return;
case 20:
this.state = 4;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
_purchases = (anywheresoftware.b4a.objects.collections.List) result[1];
parent.__c.LogImpl("218481156","Query completed: "+BA.ObjectToString(_result.getIsSuccess()),0);
break;

case 4:
this.state = 17;
// A failed query skips the loop and ends through states 17 and 18.
if (_result.getIsSuccess()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
// loop over the purchases
this.state = 16;
this._p = new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper();
group = _purchases;
index = 0;
// The list size is read once here; states 21 and 22 form the loop test and the increment. For
// example, two purchases run 21, 9, 10, 15, 22 twice, then 21 moves to 16, 17, 18 and -1.
groupLen = group.getSize();
this.state = 21;
break;

case 9:
this.state = 10;
parent.__c.LogImpl("218481159",_p.getOrderId(),0);
break;

case 10:
this.state = 15;
// Only a sku equal to _plan goes to HandleAdsPurchase. The toast and _adsremoved below apply to
// every purchase that verifies, whatever its sku.
if (_p.getSku().equals(_plan)) { 
this.state = 12;
}
break;

case 12:
this.state = 15;
// HandleAdsPurchase runs nested and may suspend at its acknowledge wait; this loop continues
// without waiting for it.
parent._handleadspurchase(_p,_plan);
break;

case 15:
this.state = 22;
if (parent._billingclient.VerifyPurchase(_p,parent._publickey)) {
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("you subscribed to "+_p.getSku()+". Please login"),parent.__c.True);
b4xpages._mainpage(parent.getActivityBA())._adsremoved = "yes";
}
break;

case 16:
this.state = 17;
break;

case 17:
this.state = 18;
break;

case 18:
this.state = -1;
break;

case 21:
this.state = 16;
if (index < groupLen) {
this.state = 9;
this._p = (anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper(), (com.android.billingclient.api.Purchase)(group.Get(index)));
}
break;

case 22:
this.state = 21;
index++;
break;

            }
        }
    }
}
public void  _billing_connected(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
public void  _subscribe(String _plan) throws Exception{
ResumableSub_subscribe rsub = new ResumableSub_subscribe(this,_plan);
rsub.resume(ba, null);
}
public static class ResumableSub_subscribe extends BA.ResumableSub {
public ResumableSub_subscribe(game.maker.pro.billingclass parent,String _plan) {
this.parent = parent;
this._plan = _plan;
}
game.maker.pro.billingclass parent;
String _plan;
anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result = null;
Object _sf = null;
anywheresoftware.b4a.objects.collections.List _skudetails = null;

// state machine: each wait returns from resume and comes back with the event's arguments
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Logs whether the device supports subscriptions before connecting; the flow continues either way.
parent.__c.LogImpl("218612225"," soporta suscripciones? : "+BA.ObjectToString(parent._billingclient.getSubscriptionsSupported()),0);
parent.__c.WaitFor("billing_connected", ba, this, (Object)(parent._billingclient.ConnectIfNeeded(ba)));
this.state = 11;
return;
case 11:
this.state = 1;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
break;

case 1:
this.state = 10;
if (_result.getIsSuccess()) { 
this.state = 3;
}else {
// A failed connection goes to state 9, which shows its debug message and response code in a toast.
this.state = 9;
}
break;

case 3:
this.state = 4;
// Queries details for just this one plan, passed as a one-item list.
_sf = (Object)(parent._billingclient.QuerySkuDetails(ba,"subs",parent.__c.ArrayToList((Object[])(new Object[]{_plan}))));
parent.__c.LogImpl("218612231",BA.ObjectToString(_sf),0);
parent.__c.WaitFor("billing_skuquerycompleted", ba, this, _sf);
this.state = 12;
return;
case 12:
this.state = 4;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
_skudetails = (anywheresoftware.b4a.objects.collections.List) result[1];
break;

case 4:
this.state = 7;
// Exactly one details entry is needed; an empty or longer list ends the flow silently through
// states 7 and 10.
if (_result.getIsSuccess() && _skudetails.getSize()==1) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// The returned result is only logged; the purchase itself is reported later through
// billing_purchasesupdated.
_result = parent._billingclient.LaunchBillingFlow(ba,(anywheresoftware.b4a.objects.BillingClientWrapper.SkuDetailsWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.BillingClientWrapper.SkuDetailsWrapper(), (com.android.billingclient.api.SkuDetails)(_skudetails.Get((int) (0)))));
parent.__c.LogImpl("218612236","LaunchBillingFlow: "+BA.ObjectToString(_result.getIsSuccess()),0);
break;

case 7:
this.state = 10;
break;

case 9:
this.state = 10;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Error starting billing process"+_result.getDebugMessage()+_result.getResponseCodeString()),parent.__c.True);
break;

case 10:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Empty; the query results are read by the waiting RestorePurchases and subscribe state machines.
 */
public void  _billing_purchasesquerycompleted(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result,anywheresoftware.b4a.objects.collections.List _purchases) throws Exception{
}
public void  _billing_skuquerycompleted(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result,anywheresoftware.b4a.objects.collections.List _skudetails) throws Exception{
}

/**
 * Sets the sender and returns SubNotFound for every sub name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
