package com.nordevex.mbtirgtest.staticpages;

import android.app.Activity;
import android.os.Bundle;

public class StaticPage3Activity extends Activity
{
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A layout resource ID; the screen shows only this static layout.
        setContentView(2131493302);
    }

}
