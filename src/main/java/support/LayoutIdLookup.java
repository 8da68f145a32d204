package support;

import java.util.HashMap;
import com.nordevex.mbtirgtest.R;

/**
 * Maps the module_daily_test_content layout tags to their layout resource ids.
 */
public abstract class LayoutIdLookup {
    /**
     * Keys carry the _0 suffix and must be looked up in exactly that form. An unknown tag gives
     * null.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<>(3);

    static {
        sKeys.put("layout/dtc_activity_mryy_0", R.layout.dtc_activity_mryy);
        sKeys.put("layout/dtc_frag_daily_test_list_0", R.layout.dtc_frag_daily_test_list);
        sKeys.put("layout/dtc_frag_mryy_list_0", R.layout.dtc_frag_mryy_list);
    }
}
