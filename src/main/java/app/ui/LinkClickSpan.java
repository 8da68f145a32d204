/*
 * Makes a clickable text span that logs each click and forwards it to an optional listener, drawn
 * in the link color without an underline.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

public final class LinkClickSpan extends ClickableSpan {
    public final View.OnClickListener listener;

    public LinkClickSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        Log.d("CustomClickableSpan", "链接被点击");

        // A null listener is allowed; the click is then only logged.
        if (listener != null) {
            listener.onClick(widget); // 调用原本的点击监听器
        }

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // 设置链接下划线和颜色
        ds.setUnderlineText(false); // 不显示下划线
        ds.setColor(ds.linkColor);   // 使用链接颜色
    }
}
