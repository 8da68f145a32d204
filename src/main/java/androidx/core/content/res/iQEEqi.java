package androidx.core.content.res;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nordevex.mbtirgtest.model.GetTestModel;
import com.nordevex.mbtirgtest.ui.adapter.MainTabAdapter;
import com.nordevex.mbtirgtest.ui.fragment.ClassifyListFragment;
import com.nordevex.mbtirgtest.ui.fragment.HotTestListFragment;

import java.util.ArrayList;

import lorviVan.ClassifyListCallback2;
import lorviVan.FragmentHolder;
import lorviVan.HotTestListCallback;
import lorviVan.TestItemClickListener;

/**
 * UI-thread steps posted by the screens; kind picks the step, a and b are its inputs.
 * 7/10: the list's entry animation (a = fragment, b = its view); 8/11: the getMbttMoney reply
 * (a = callback, b = body) becomes the test list of the classify grid / hot list.
 */
public final class iQEEqi implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public iQEEqi(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                ((ClassifyListFragment) a).pendingAnimation = 0;
                animate((View) b);
                break;
            case 10:
                ((HotTestListFragment) a).pendingAnimation = 0;
                animate((View) b);
                break;
            case 8: {
                ClassifyListFragment fragment = ((ClassifyListCallback2) a).fragment;
                fragment.items.clear();
                fragment.items.addAll(testList((String) b));
                fragment.recyclerView.setAdapter(new MainTabAdapter(fragment.items,
                        new TestItemClickListener(new FragmentHolder(fragment), fragment.items)));
                break;
            }
            case 11: {
                HotTestListFragment fragment = ((HotTestListCallback) a).fragment;
                ArrayList list = testList((String) b);
                fragment.recyclerView.setAdapter(new MainTabAdapter(list,
                        new TestItemClickListener(new FragmentHolder(fragment), list)));
                break;
            }
            case 20:
                // arouter.core.LogTag.showMessage: a = the message
                Toast.makeText(app.analytics.Analytics.getContext(), (String) a, Toast.LENGTH_SHORT).show();
                break;
            default:
                // The other kinds belong to the screens that post them.
                break;
        }
    }

    private static void animate(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in));
    }

    private static ArrayList testList(String body) {
        GetTestModel model = new Gson().fromJson(body, GetTestModel.class);
        return model.getData() == null ? new ArrayList() : new ArrayList(model.getData());
    }
}
