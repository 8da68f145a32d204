/*
 * Shows a static screen: onCreate calls the superclass, then inflates activity_glclass_four, and
 * the activity keeps no other state.
 */
package com.nordevex.mbtirgtest.glclass;

import android.app.Activity;
import android.os.Bundle;

import com.nordevex.mbtirgtest.R;

public class GlClassFourActivity extends Activity {
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_glclass_four);
	}
}
