/*
 * Builds a WeChat webpage share message with title, description and a PNG thumbnail, then sends it
 * through the API handle held in AdCache.
 */
package app.ui;

import CyveNia.AdCache;

import com.nordevex.mbtirgtest.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public abstract class WeChatShare {

    public static void shareWebpage(
            String url,
            int isTimelineCb,
            Context context,
            String title,
            String description,
            Bitmap thumbBitmap
    ) {
        // Without an initialised handle the share is silently skipped, and the caller gets no
        // signal.
        if (AdCache.wxApi == null) return;

        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpageObject;
        msg.title = title;
        msg.description = description;

        // 如果没传 bitmap，就用默认图标
        if (thumbBitmap == null) {
            thumbBitmap = BitmapFactory.decodeResource(
                    context.getResources(),
                    R.mipmap.ic_launcher_round
            );
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        thumbBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        msg.thumbData = baos.toByteArray();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds tags the request, so calls made in different
        // milliseconds get distinct transactions.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // The int is passed through unchecked, so the caller picks the target scene by its SDK
        // value.
        req.scene = isTimelineCb;

        AdCache.wxApi.sendReq(req);
    }

}
