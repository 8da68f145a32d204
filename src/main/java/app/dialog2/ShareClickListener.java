/*
 * On click, shares a webpage link with a fixed title, description and the given bitmap through
 * WeChatShare, closes the bottom sheet, then calls the ShareDialog's ShareCallback if one is set.
 * The two branches differ only in the integer passed as the second argument: 0 for mode 0, 1 for
 * any other mode.
 */
package app.dialog2;

import android.graphics.Bitmap;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nordevex.mbtirgtest.dialog.ShareDialog;

import share.ShareCallback;
import app.ui.WeChatShare;
import app.state.GlobalState;

/**
 * 分享按钮的点击监听
 */
public final class ShareClickListener implements View.OnClickListener {

    public final ShareDialog shareDialog;
    public final BottomSheetDialog bottomSheet;
    public final int mode;
    public final Bitmap bitmap;

    public ShareClickListener(ShareDialog d, Bitmap bit, BottomSheetDialog b,
                              int mode) {
        // bottomSheet is the sheet dismissed after sharing; it must be non-null or onClick throws
        // once the share call has already run.
        super(); this.shareDialog = d; this.mode = mode; this.bitmap = bit;
        this.bottomSheet = b;
    }

    @Override
    public final void onClick(View v) {
        ShareDialog d = this.shareDialog;
        switch (this.mode) {
        case 0:
            int flag1 = ShareDialog.FLAG;
            d.getContext();
            String appId1 = GlobalState.appId;
            WeChatShare.shareWebpage("https://a.app.qq.com/o/simple.jsp?pkgname=com.nordevex.mbtirgtest",
                    0,
                    d.getContext(),
                    "MBTI人格职业测试大全",
                    "发现一个超好玩的趣测APP，题目新颖，分析超准，我已经玩得停不下来，分享给你们~",
                    this.bitmap);
            // 关闭
            this.bottomSheet.dismiss();
            // 通知分享回调
            ShareCallback r1 = d.shareHelper;
            // The callback runs once shareWebpage returns, and no result from that call is checked
            // first; a null shareHelper means no one is notified.
            if (r1 != null) {
                r1.onShared();
            }
            break;
        default:
            int flag2 = ShareDialog.FLAG;
            d.getContext();
            String appId2 = GlobalState.appId;
            WeChatShare.shareWebpage("https://a.app.qq.com/o/simple.jsp?pkgname=com.nordevex.mbtirgtest",
                    1,
                    d.getContext(),
                    "MBTI人格职业测试大全",
                    "发现一个超好玩的趣测APP，题目新颖，分析超准，我已经玩得停不下来，分享给你们~",
                    this.bitmap);
            // 关闭
            this.bottomSheet.dismiss();
            // 通知分享回调
            ShareCallback r2 = d.shareHelper;
            if (r2 != null) {
                r2.onShared();
            }
        }
    }
}
