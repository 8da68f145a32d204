/*
 * Runs the action for one row of the "my" screen, chosen by the index fixed when the listener is
 * made. Rows open an external link, dialogs, app activities or a redeem-code bottom sheet, or
 * switch the main navigation tab. The indexes past 7 copy the session token to the clipboard.
 * Links and the token are read from GlobalState at click time, not at construction. Most branches
 * first check that the fragment still has an activity, and do nothing if not.
 */
package lorviVan;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.ImageDialog;
import app.state.GlobalState;
import app.util.ClipboardHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nordevex.mbtirgtest.MainActivity;
import com.nordevex.mbtirgtest.R;
import com.nordevex.mbtirgtest.splash.PrivacyWebActivity;
import com.nordevex.mbtirgtest.ui.activity.AboutMyActivity;
import com.nordevex.mbtirgtest.ui.activity.DailyBenefitsActivity;
import com.nordevex.mbtirgtest.ui.adapter.MainNavigationAdapter;
import com.nordevex.mbtirgtest.ui.fragment.MyFragment;

import draviVio.CloseClickListener;

public final class MyMenuClickListener implements View.OnClickListener {
    public final MyFragment fragment;
    public final int index;

    public MyMenuClickListener(MyFragment myFragment, int i) {
        this.index = i;
        this.fragment = myFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                // Row 0 hands GlobalState.customerServiceUrl to whatever app handles ACTION_VIEW
                // for it, usually a browser.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(GlobalState.customerServiceUrl));
                ((MyFragment) fragment).startActivity(intent);
                return;
            case 1:
                MyFragment myFragment = (MyFragment) fragment;
                // Row 1 shows an ImageDialog built on the fragment's context; this path does not
                // check that the fragment is still attached.
                new ImageDialog(myFragment.getContext()).show();
                return;
            case 2:
                // Row 2 selects navigation item 0 only when the host is MainActivity and its nav
                // list uses a MainNavigationAdapter. Any other host or adapter makes the click a
                // no-op.
                if (((MyFragment) fragment).getActivity() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) ((MyFragment) fragment).getActivity();
                    RecyclerView recyclerView = mainActivity.navRecyclerView;
                    if (recyclerView != null && (recyclerView.getAdapter() instanceof MainNavigationAdapter)) {
                        MainNavigationAdapter mainNavigationAdapter = (MainNavigationAdapter) mainActivity.navRecyclerView.getAdapter();
                        if (mainNavigationAdapter != null) {
                            mainNavigationAdapter.selectItem(0);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // Row 3 opens AboutMyActivity.
                if (((MyFragment) fragment).getActivity() != null) {
                    Intent intent2 = new Intent(((MyFragment) fragment).getActivity(), AboutMyActivity.class);
                    ((MyFragment) fragment).getActivity().startActivity(intent2);
                    return;
                }
                return;
            case 4:
                if (((MyFragment) fragment).getActivity() != null) {
                    Intent intent3 = new Intent(((MyFragment) fragment).getActivity(), PrivacyWebActivity.class);
                    // The "url" extra is filled from GlobalState.privacyUrl with type 1, while
                    // row 5 uses GlobalState.agreementUrl with type 2.
                    intent3.putExtra("url", GlobalState.privacyUrl);
                    intent3.putExtra("type", 1);
                    ((MyFragment) fragment).getActivity().startActivity(intent3);
                    return;
                }
                return;
            case 5:
                // Row 5 opens the same PrivacyWebActivity as row 4. The page shown depends only on
                // the "url" and "type" extras.
                if (((MyFragment) fragment).getActivity() != null) {
                    Intent intent4 = new Intent(((MyFragment) fragment).getActivity(), PrivacyWebActivity.class);
                    intent4.putExtra("url", GlobalState.agreementUrl);
                    intent4.putExtra("type", 2);
                    ((MyFragment) fragment).getActivity().startActivity(intent4);
                    return;
                }
                return;
            case 6:
                if (((MyFragment) fragment).getActivity() != null) {
                    MyFragment myFragment2 = (MyFragment) fragment;
                    // Row 6 opens a bottom sheet for entering a redeem code.
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(myFragment2.getActivity());
                    View inflate = myFragment2.getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_code, null);
                    bottomSheetDialog.setContentView(inflate);
                    if (bottomSheetDialog.getWindow() != null) {
                        // The value 16 is SOFT_INPUT_ADJUST_RESIZE, so the sheet resizes above the
                        // keyboard and the code field stays visible.
                        bottomSheetDialog.getWindow().setSoftInputMode(16);
                    }
                    ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_close);
                    EditText editText = (EditText) inflate.findViewById(R.id.et_code);
                    Button button = (Button) inflate.findViewById(R.id.btn_submit);
                    // The close icon dismisses through CloseClickListener, created with code 4.
                    imageView.setOnClickListener(new CloseClickListener(bottomSheetDialog, 4));
                    // Submit hands the typed EditText and the sheet to RedeemCodeClickListener
                    // (code 2), which reads the field when clicked.
                    button.setOnClickListener(new app.ui.click.RedeemCodeClickListener(2, myFragment2, editText, bottomSheetDialog));
                    bottomSheetDialog.show();
                    return;
                }
                return;
            case 7:
                if (((MyFragment) fragment).getActivity() != null) {
                    // Row 7 opens DailyBenefitsActivity.
                    Intent intent5 = new Intent(((MyFragment) fragment).getActivity(), DailyBenefitsActivity.class);
                    ((MyFragment) fragment).getActivity().startActivity(intent5);
                    return;
                }
                return;
            default:
                // Any index outside 0 to 7, for example 8, copies GlobalState.sessionToken.
                if (((MyFragment) fragment).getActivity() != null) {
                    ClipboardHelper.copyText(GlobalState.sessionToken);
                    return;
                }
                return;
        }
    }
}
