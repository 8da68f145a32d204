/*
 * Provides a plain activity that, on creation, calls the superclass first and then sets
 * tqa_activity_main as its content view, with no further setup.
 */
package com.selberen.module_tqa.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.internal.StabilityInferred;
import com.selberen.module_tqa.R;

@StabilityInferred(
   parameters = 1
)
public final class MainActivity extends AppCompatActivity {
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.tqa_activity_main);
   }
}
