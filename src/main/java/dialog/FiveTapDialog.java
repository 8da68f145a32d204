package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import app.ui.AppStateHub;

import com.bumptech.glide.SdkUtils;
import com.nordevex.mbtirgtest.R;

/** The hidden device-info panel, opened by five taps on the selected bottom tab. */
public class FiveTapDialog extends Dialog {

    public FiveTapDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_device_info);
        TextView info = findViewById(R.id.tv_device_info);
        info.setText("设备ID: " + SdkUtils.getAndroidId(context)
                + "\n品牌: " + SdkUtils.getBrand()
                + "\n型号: " + SdkUtils.getModel()
                + "\n系统版本: " + SdkUtils.getOsVersion()
                + "\n应用版本: " + SdkUtils.getAppVersionName(context)
                + "\n渠道: " + SdkUtils.getChannel(context)
                + "\nToken: " + AppStateHub.getInstance(context).getString2("device_token"));
    }
}
