package com.nordevex.mbtirgtest.threadpool;

import android.app.Activity;
import android.os.Bundle;

import com.nordevex.mbtirgtest.R;

/**
 * Shows the activity_threadpool_two layout only; it has no logic of its own.
 */
public class ThreadPoolTwoActivity extends Activity {
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_threadpool_two);
	}
}
