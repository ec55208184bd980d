/*
 * Builds a WeChat web-page message and sends it to the chat scene through a new, freshly
 * registered API object on each call. The second helper turns any Drawable into a Bitmap that can
 * be passed as the thumbnail. Nothing is cached between calls.
 */
package com.privavo.android.util.scutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shares a web page to a WeChat chat; WeChat's answer comes back to WXEntryActivity.
 */
public final class WxShareUtils {

    private static final int THUMB_SIZE = 150;

    private WxShareUtils() {
    }

    public static void shareWeb(Context context, String appId, String webUrl, String title, String description, Bitmap thumb) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(webUrl));
        message.title = title;
        message.description = description;
        if (thumb != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The thumbnail is always scaled to 150x150 whatever its aspect ratio, then compressed
            // as JPEG at quality 85 into thumbData.
            Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true).compress(Bitmap.CompressFormat.JPEG, 85, out);
            message.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond suffix gives each request its own transaction string, as long as calls
        // are at least a millisecond apart.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public static Bitmap drawableToBitamp(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as plain colours, report -1; the max with 1 keeps
        // createBitmap from getting a zero or negative size, so such a drawable yields a 1x1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
