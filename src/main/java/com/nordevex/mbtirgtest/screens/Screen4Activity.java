/*
 * Shows the fourth screen by inflating activity_screen_4 in onCreate, with no further logic or
 * state.
 */
package com.nordevex.mbtirgtest.screens;

import android.app.Activity;
import android.os.Bundle;
import com.nordevex.mbtirgtest.R;

public class Screen4Activity extends Activity {
  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_screen_4);
  }
}
