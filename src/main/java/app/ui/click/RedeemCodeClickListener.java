/*
 * Reads the trimmed code from the sheet's input, posts it as the "code" parameter to the redeem
 * endpoint and closes the sheet in the same click. The reply's "msg" field becomes a short toast.
 */
package app.ui.click;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nordevex.mbtirgtest.ui.fragment.MyFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import app.net.ApiCallback;
import app.net.ApiClient;

/**
 * Submit button of the redeem-code sheet (MyMenuClickListener row 6, kind 2): sends the code typed
 * into the sheet to the server, shows the server's answer and closes the sheet.
 */
public final class RedeemCodeClickListener implements View.OnClickListener {
    public final int kind;
    public final MyFragment fragment;
    public final EditText codeInput;
    public final BottomSheetDialog sheet;

    public RedeemCodeClickListener(int kind, MyFragment fragment, EditText codeInput, BottomSheetDialog sheet) {
        this.kind = kind;
        this.fragment = fragment;
        this.codeInput = codeInput;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        String code = codeInput.getText().toString().trim();
        // Blank input, or a fragment no longer attached to an activity, ends the click with
        // nothing sent and the sheet left open.
        if (code.isEmpty() || fragment.getActivity() == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        ApiClient.postJson(fragment.getActivity(), "/api/token/redeemCode", new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                String msg;
                try {
                    // A reply of {"msg":"ok"} shows "ok"; a body that is not a JSON object lands
                    // in the catch and is shown whole.
                    msg = new JSONObject(response).optString("msg");
                } catch (JSONException e) {
                    msg = response;
                }
                // Effectively-final copy, because the lambda below cannot capture msg, which the
                // catch may reassign.
                String shown = msg;
                // The reply may come after the fragment has left its activity; then nothing is
                // shown. Otherwise the toast is posted to the UI thread.
                if (fragment.getActivity() == null) return;
                fragment.getActivity().runOnUiThread(() ->
                        Toast.makeText(fragment.getActivity(), shown, Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onFailure(Exception e) {
            }
        }, params);
        // Dismissed as soon as postJson returns, not from the callback, so the sheet closes
        // whether or not a reply ever arrives.
        sheet.dismiss();
    }
}
