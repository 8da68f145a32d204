package com.nordevex.mbtirgtest.staticpages;

import android.app.Activity;
import android.os.Bundle;

public class StaticPage1Activity extends Activity
{
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // super.onCreate must run first; skipping it makes Android throw SuperNotCalledException.
        super.onCreate(savedInstanceState);
        setContentView(2131493300);
    }

}
