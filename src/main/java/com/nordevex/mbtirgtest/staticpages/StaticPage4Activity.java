package com.nordevex.mbtirgtest.staticpages;

import android.app.Activity;
import android.os.Bundle;

public class StaticPage4Activity extends Activity
{
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // super.onCreate must run first; skipping it makes Android throw SuperNotCalledException.
        setContentView(2131493298);
    }

}
