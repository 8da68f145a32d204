/*
 * Lets a PackageRef callback travel with an Intent. putCallback stores it in a static map under a
 * random UUID that is written as an extra. takeCallback removes and returns it, so each callback
 * can be taken only once.
 */
package app.intent.callback;

import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class IntentCallbackStore {
  public static final HashMap callbacks = new HashMap();
  public static final HashMap pendingCallbacks = new HashMap();

  public static void putCallback(PackageRef callback, Intent intent) {
    // A null callback adds nothing, and the intent gets no extra.
    if (callback != null) {
      UUID uuid = UUID.randomUUID();
      callbacks.put(uuid, callback);
      intent.putExtra("i_uuid_b_c", uuid);
    }
  }

  public static PackageRef takeCallback(final Intent intent) {
    if (intent == null) {
      return null;
    } else {
      Serializable serializable = intent.getSerializableExtra("i_uuid_b_c");
      // A missing extra, or one that is not a UUID, yields null.
      if (serializable instanceof UUID) {
        Map map = callbacks;
        return (PackageRef) map.remove(serializable);
      } else {
        return null;
      }
    }
  }
}
