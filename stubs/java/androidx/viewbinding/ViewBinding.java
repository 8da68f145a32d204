// Stand-in for androidx.viewbinding:viewbinding (ViewBinding), which Maven Central does not serve.
package androidx.viewbinding;

import android.view.View;

/** A class that holds the views of one layout; getRoot() is the layout's root view. */
public interface ViewBinding {
    View getRoot();
}
