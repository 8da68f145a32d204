/*
 * Shows a dialog that previews a bitmap and shares it to WeChat as an image. initView fills in the
 * app name, wires the close button and two share buttons, and posts a task that binds the bitmap
 * once the view is attached. shareBitmapToWx writes the bitmap to a fixed file under the app's
 * external files directory and announces that file to the media scanner. It then checks the WeChat
 * SDK object, the installed client, the client's API level and the Android version before sending
 * the image with a small thumbnail. A failed check shows a message instead of sending, and the
 * dialog is dismissed afterwards unless the bitmap was null.
 */
package com.selberen.library_business.ui.dialog;

import CyveNia.AdCache;
import CyveNia.FileShareHelper;

import APBY.BitmapBindTask;

import arouter.core.LogTag;

import core.AppCore;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.selberen.library_common.ui.dialog.BaseDialogFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import draviVio.CloseClickListener;

import share.ShareClickListener;
import com.selberen.library_business.R;

@StabilityInferred(parameters = 0)
public final class OnePageShareWxImageDialog extends BaseDialogFragment {

    public static final int DEFAULT_SCENE = 0;

    public final Bitmap bitmap;
    /**
     * The name is fixed, so each share overwrites the file written by the previous one.
     */
    public final String fileName;

    public OnePageShareWxImageDialog(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.fileName = "mryy.png";
    }

    @Override
    public final void initView(View rootView) {
        screenWidth = AppCore.getContext().getResources().getDisplayMetrics().widthPixels;
        Context appContext = AppCore.getContext();
        // The usable height is the full screen height minus the status bar. requireActivity throws
        // when the dialog is not attached, so this must run while it is attached.
        this.contentHeight = LogTag.getScreenHeight(appContext) - LogTag.getStatusBarHeight(requireActivity());
        final ImageView imageView = rootView.findViewById(R.id.one_share_close);
        imageView.setOnClickListener(new CloseClickListener(this, 9));
        final TextView mTitleTextView = rootView.findViewById(R.id.one_share_app_name);
        Context context = mTitleTextView.getContext();
        String applicationLabel;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        applicationLabel = context.getPackageManager().getApplicationLabel(applicationInfo).toString();
        mTitleTextView.setText(applicationLabel);
        ImageView anchorView = rootView.findViewById(R.id.one_share_image);
        ImageView mCloseButton = rootView.findViewById(R.id.one_share_qr);
        LinearLayout mImageLayout = rootView.findViewById(R.id.one_share_layout);
        ImageView mImageView = rootView.findViewById(R.id.one_share_preview);
        // View.post defers the bind to the UI thread, after the view is attached, instead of
        // running it inside initView. With no bitmap, the preview is left unbound.
        if (bitmap != null) {
            anchorView.post(new BitmapBindTask(anchorView, this, mImageLayout, mCloseButton, mImageView));
        }
        ImageView firstShareButton = rootView.findViewById(R.id.one_share_chat);
        // The chat button passes 1 and the moments button passes 2, the same numbers that
        // shareBitmapToWx maps to WeChat scenes.
        firstShareButton.setOnClickListener(new ShareClickListener(this, mImageView, 1));
        ImageView secondShareButton = rootView.findViewById(R.id.one_share_moments);
        secondShareButton.setOnClickListener(new ShareClickListener(this, mImageView, 2));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_one_page_share_wx_image;
    }

    public final void shareBitmapToWx(int scene, Bitmap bitmap) {
        String filePath;
        // Returning here skips the dismiss at the end, so a null bitmap leaves the dialog open.
        if (bitmap == null) {
            return;
        }
        filePath = requireContext().getExternalFilesDir((String) null) + "/wx_share_image/";
        Context context = requireContext();
        String fileName = this.fileName;
        Intent intent;
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = new File(filePath.concat(fileName));
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // The bitmap is saved as a full-quality JPEG. A write failure is only logged, and the
            // later steps still run against whatever file exists.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            Uri uri = Uri.fromFile(file);
            intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
            context.sendBroadcast(intent);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Context shareContext = requireContext();
        String path = filePath.concat(fileName);
        IWXAPI iwxApi = AdCache.wxApi;
        if (iwxApi == null) {
            LogTag.showMessage("微信SDK初始化失败");
        } else if (!iwxApi.isWXAppInstalled()) {
            LogTag.showMessage("请先安装微信客户端");
        } else if (path != null) {
            try {
                IWXAPI checkedApi = AdCache.wxApi;
                // The installed client's reported API level must reach this threshold before an
                // image is sent.
                if (checkedApi.getWXAppSupportAPI() < 654314752) {
                    LogTag.showMessage("微信版本过低，请升级微信");
                } else if (Build.VERSION.SDK_INT < 24) {
                    LogTag.showMessage("安卓版本过低");
                } else {
                    File imagePath = new File(path);
                    String imageUri = FileShareHelper.getShareUri(shareContext, imagePath);
                    if (imageUri != null) {
                        WXImageObject wxImageObject = new WXImageObject();
                        wxImageObject.imagePath = imageUri;
                        // The thumbnail is rebuilt from the saved file rather than from the
                        // in-memory bitmap. If decoding returns null, createScaledBitmap throws,
                        // the catch below absorbs the exception, and nothing is sent.
                        Bitmap decodedBitmap = BitmapFactory.decodeFile(path);
                        WXMediaMessage wxMediaMessage = new WXMediaMessage();
                        wxMediaMessage.mediaObject = wxImageObject;
                        // The thumbnail is scaled to exactly 100 by 200 pixels without filtering,
                        // whatever the source aspect ratio.
                        Bitmap thumbBitmap = Bitmap.createScaledBitmap(decodedBitmap, 100, 200, false);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        thumbBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        byte[] bytesArray = byteArrayOutputStream.toByteArray();
                        // The thumbnail is only sent when it fits in 32 KB; the image is shared either way.
                        wxMediaMessage.thumbData = bytesArray.length <= 32768 ? bytesArray : null;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        StringBuilder transactionBuilder = new StringBuilder().append("img");
                        // The transaction is "img" followed by the current epoch milliseconds,
                        // which gives each request its own tag.
                        req.transaction = transactionBuilder.append(System.currentTimeMillis()).toString();
                        req.message = wxMediaMessage;
                        // Scene 1 maps to WXSceneSession (0, a chat) and scene 2 maps to
                        // WXSceneTimeline (1, moments). Any other value, DEFAULT_SCENE included,
                        // leaves req.scene unassigned.
                        if (scene == 1) {
                            req.scene = 0;
                        } else if (scene == 2) {
                            req.scene = 1;
                        }
                        IWXAPI sendApi = AdCache.wxApi;
                        sendApi.sendReq(req);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This line is reached on every path past the null check, including failed checks, a null
        // share URI and caught exceptions. The dialog therefore closes whether or not anything was
        // sent.
        dismiss();
    }
}
