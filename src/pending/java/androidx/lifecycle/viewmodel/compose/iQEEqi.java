/*
 * Wraps a Compose Saver as a Handler, keeping it in one final field.
 */
package androidx.lifecycle.viewmodel.compose;

import androidx.compose.runtime.saveable.Saver;

import callback.Handler;

public final class iQEEqi implements Handler {
  public final Saver iQEEqi;

  public iQEEqi(Saver saver) {
    this.iQEEqi = saver;
  }
}
