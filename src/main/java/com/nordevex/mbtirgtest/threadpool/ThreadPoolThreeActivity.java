package com.nordevex.mbtirgtest.threadpool;

import android.app.Activity;
import android.os.Bundle;

import com.nordevex.mbtirgtest.R;

/**
 * Shows the activity_threadpool_three layout only; it has no logic of its own at all.
 */
public class ThreadPoolThreeActivity extends Activity {
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_threadpool_three);
	}
}
