/*
 * Inflates activity_layout_screen_11 as the content view on creation; the class keeps no state or
 * other members.
 */
package com.nordevex.mbtirgtest.screenset3;

import android.app.Activity;
import android.os.Bundle;
import com.nordevex.mbtirgtest.R;

public class LayoutScreen11Activity extends Activity {
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_screen_11);
	}
}
