package wechatapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Stand-in for the WeChat app on the phone, which can't be had here. Installed, it is what the
 * real WeChat SDK takes for WeChat (its package, with the signature the SDK checks). It takes the
 * requests the app sends to WeChat through the SDK and answers each as WeChat does: it starts the
 * app's wxapi screen with the response, through the SDK's own channel, so that the SDK's
 * handleIntent reads it. A login gives a code for this WeChat account; a payment, being billing,
 * is never made.
 */
public final class WeChatApp {

    public static final String PACKAGE = "com.tencent.mm";

    private final Application app;
    private final String account;
    private int codes;

    /** WeChat on the phone of app, logged in to WeChat as account. */
    public WeChatApp(Application app, String account) {
        this.app = app;
        this.account = account;
    }

    public void install() throws ReflectiveOperationException {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x27000D00);
        java.lang.reflect.Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        info.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The request the app sent to WeChat last, or null when it sent none. */
    public Intent nextRequest() {
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && PACKAGE.equals(intent.getComponent().getPackageName())) {
                return intent;
            }
        }
        return null;
    }

    /** The user agrees to log in to the app with WeChat (a new code each time), or cancels. */
    public Intent answerLogin(Intent request, boolean agree) {
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.transaction = req.transaction;
        resp.state = req.state;
        if (agree) {
            // The code is only the account and a count, unlike WeChat, whose login code comes from
            // the WeChat server and can be exchanged there for an access token.
            resp.code = account + "." + (++codes);
        } else {
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        }
        return answer(request, resp, ".wxapi.WXEntryActivity");
    }

    /** The user sends the shared page to a chat, or goes back without sending it. */
    public Intent answerShare(Intent request, boolean sent) {
        SendMessageToWX.Req req = new SendMessageToWX.Req(request.getExtras());
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.transaction = req.transaction;
        resp.errCode = sent ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
        return answer(request, resp, ".wxapi.WXEntryActivity");
    }

    /** WeChat Pay's answer: billing is not had here, so the order is not paid. */
    public Intent answerPay(Intent request) {
        PayReq req = new PayReq();
        req.fromBundle(request.getExtras());
        PayResp resp = new PayResp();
        resp.transaction = req.transaction;
        resp.prepayId = req.prepayId;
        resp.extData = req.extData;
        // Every payment fails with ERR_COMM, unlike WeChat Pay, which answers ERR_OK once the user
        // pays.
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        resp.errStr = "not paid";
        return answer(request, resp, ".wxapi.WXPayEntryActivity");
    }

    /** Which request this is: ConstantsAPI.COMMAND_SENDAUTH, COMMAND_SENDMESSAGE_TO_WX, COMMAND_PAY_BY_WX. */
    public static int command(Intent request) {
        return request.getIntExtra("_wxapi_command_type", 0);
    }

    private Intent answer(Intent request, BaseResp resp, String screen) {
        String appPackage = request.getStringExtra("_mmessage_appPackage");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = appPackage;
        args.targetClassName = appPackage + screen;
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return PACKAGE;
            }
        }, args);
        return shadowOf(app).getNextStartedActivity();
    }
}
