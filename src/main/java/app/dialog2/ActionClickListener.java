/*
 * Handles a click in one of three ways picked by the mode fixed at construction. Mode 0 treats
 * target as a PhoneBindDialog and data as an AppStateHub: it checks the typed phone number, stores
 * it, posts an event and closes the dialog. Any other mode treats target as a WebPage and, if its
 * WebView exists, makes data unclickable and reloads. Each cast relies on the caller pairing mode
 * with matching target and data types, or it throws ClassCastException.
 */
package app.dialog2;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.nordevex.mbtirgtest.event.Event;
import org.greenrobot.eventbus.EventBus;

import app.ui.AppStateHub;
import web.WebPage;

/**
 * 绑定手机号与网页重新加载的点击监听
 */
public final class ActionClickListener implements View.OnClickListener {

    public final KeyEvent.Callback target;
    public final Object data;
    public final int mode;

    public ActionClickListener(KeyEvent.Callback target, Object data, int mode) {
        super(); this.target = target; this.data = data; this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        // 事件处理
        KeyEvent.Callback w = this.target;
        Object o = this.data;
        switch (this.mode) {
        case 0:
            PhoneBindDialog dialog = (PhoneBindDialog) w;
            // secondaryView is set to the EditText only in the dialog's mode 0 onCreate, so this
            // branch needs that dialog created first.
            EditText editText = (EditText) dialog.secondaryView;
            // 获取EditText中的值
            String pString = editText.getText().toString().trim();
            // 判空、长度11位以及格式
            if (TextUtils.isEmpty(pString)
                    || pString.length() != 11
                    || !pString.matches("^1\\d{10}$")) {
                // Input is trimmed first, so " 12345678901 " passes, while "22345678901" fails the
                // leading-1 rule and "1234567890" fails the length check; either failure shows
                // this toast and leaves the dialog open.
                Toast.makeText(dialog.getContext(),
                        "请输入正确的11位手机号", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // 保存手机号
                ((AppStateHub) o).putString2(
                        "sava_bind_phone", pString);
                // toast
                Toast.makeText(dialog.getContext(),
                        "绑定成功", Toast.LENGTH_SHORT)
                        .show();
                // 通知界面显示绑定的手机号
                EventBus.getDefault().post(new Event.ShowMyPhone());
                // 关闭dialog
                dialog.dismiss();
            }
            break;
        case 1:
            // Mode 1 and the default branch differ only in casting data to View or FrameLayout;
            // nothing in this listener makes that view clickable again after reload starts.
            WebPage w2 = (WebPage) w;
            // 确保WebView存在
            if ((w2.getWebView()) != null) {
                ((View) o).setClickable(false);
                // 重新加载
                w2.getWebView().reload();
            }
            break;
        default:
            WebPage w3 = (WebPage) w;
            // 确保WebView存在
            if ((w3.getWebView()) != null) {
                ((FrameLayout) o).setClickable(false);
                // 重新加载
                w3.getWebView().reload();
            }
        }
    }
}
