/*
 * Runnable that passes its stored context to one of two static ProfileInstallerInitializer
 * methods: rhFunqnz 0 runs QZPzkOoV, and any other value runs CZIkPAy.
 */
package androidx.profileinstaller;

import android.content.Context;

public final class QZPzkOoV_2 implements Runnable {
  public final int rhFunqnz;
  public final Context cuMNtVeKr;

  public QZPzkOoV_2(Context context, int i) {
    this.rhFunqnz = i;
    this.cuMNtVeKr = context;
  }

  @Override
  public final void run() {
    int i = this.rhFunqnz;
    Context context = this.cuMNtVeKr;
    switch (i) {
      case 0:
        ProfileInstallerInitializer.QZPzkOoV(context);
        break;
      default:
        ProfileInstallerInitializer.CZIkPAy(context);
        break;
    }
  }
}
