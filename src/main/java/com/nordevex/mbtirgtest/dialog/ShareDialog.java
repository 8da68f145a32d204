/*
 * Bottom sheet with two share rows. Each row gets a ShareClickListener built from this fragment,
 * no thumbnail, the sheet and an index: 0 for the friend row and 1 for the timeline row.
 */
package com.nordevex.mbtirgtest.dialog;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.nordevex.mbtirgtest.R;

import app.dialog2.ShareClickListener;
import share.ShareCallback;

/**
 * 分享弹窗：微信好友 / 朋友圈
 */
public class ShareDialog extends BottomSheetDialogFragment {

    public static int FLAG = 0;
    public ShareCallback shareHelper;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheet = new BottomSheetDialog(requireContext());
        bottomSheet.setContentView(R.layout.dialog_share_sheet);
        // No thumbnail is made here; WeChatShare falls back to the launcher icon.
        bottomSheet.findViewById(R.id.share_wechat).setOnClickListener(new ShareClickListener(this, null, bottomSheet, 0));
        // Only the last argument (1 here, 0 above) tells the two rows apart.
        bottomSheet.findViewById(R.id.share_timeline).setOnClickListener(new ShareClickListener(this, null, bottomSheet, 1));
        return bottomSheet;
    }
}
