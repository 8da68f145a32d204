package app.res;

import java.util.HashMap;
import com.nordevex.mbtirgtest.R;

/**
 * Maps layout tags to their layout resource ids.
 */
public abstract class LayoutIds {
    /**
     * Filled once in the static block and holds exactly one entry.
     */
    public static final HashMap layoutIds;

    static {
        // Capacity one matches the single entry added below.
        HashMap<String, Integer> hashMap = new HashMap<>( 1 );
        layoutIds = hashMap;
        hashMap.put( "layout/tqa_activity_daily_test_0", Integer.valueOf( R.layout.tqa_activity_daily_test ) );
    }
}
