package lorviVan;

import com.google.gson.Gson;
import com.nordevex.mbtirgtest.model.DailyTestModel;
import com.nordevex.mbtirgtest.ui.adapter.DailyTestAdapter;
import com.nordevex.mbtirgtest.ui.fragment.ClassifyListFragment;

/**
 * UI-thread step for the /api/getEverydayTest reply of a classify grid: keeps the tests of the
 * tab's tag (position 1 自我, 2 情感) and shows them.
 */
public final class ClassifyListBinder implements Runnable {
    public final ClassifyCallback callback;
    public final String body;
    public final int position;

    public ClassifyListBinder(ClassifyCallback callback, String body, int position) {
        this.callback = callback;
        this.body = body;
        this.position = position;
    }

    @Override
    public void run() {
        ClassifyListFragment fragment = callback.fragment;
        // Any position other than 1 filters by 情感, so position 0 or 3 also shows the 情感 tests.
        String tag = position == 1 ? "自我" : "情感";
        DailyTestModel model = new Gson().fromJson(body, DailyTestModel.class);
        // The list is cleared only after parsing succeeds. A reply with no data therefore leaves
        // the grid empty rather than showing the other tab's tests.
        fragment.items.clear();
        if (model.getData() != null) {
            for (DailyTestModel.DataBean bean : model.getData()) {
                if (tag.equals(bean.getTag())) {
                    fragment.items.add(bean);
                }
            }
        }
        // A new adapter is set on every reply. The adapter and its ListHolder share the fragment's
        // list.
        fragment.recyclerView.setAdapter(new DailyTestAdapter(fragment.items, new ListHolder(fragment.items)));
    }
}
