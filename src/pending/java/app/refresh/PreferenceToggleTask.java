/*
 * Flips a stored boolean: it takes the value u.b returns for the owner and key, and commits the
 * negation to the SharedPreferences from u.c.
 */
package app.refresh;

import android.content.SharedPreferences;

import com.tencent.bugly.proguard.u;

public final class PreferenceToggleTask implements Runnable {

    public final Object owner;
    public final int key;

    public PreferenceToggleTask(Object owner, int key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void run() {
        u instance = (u) this.owner;
        int key = this.key;
        boolean current = u.b(instance, key);
        SharedPreferences prefs = u.c(instance);
        // The preference name is the int key, an underscore and u.a's result, so key 5 gives a
        // name starting "5_".
        prefs.edit().putBoolean(key + "_" + u.a(instance), !current).commit();
    }
}
