/*
 * Runnable that forwards a diagnostics callback, an int code and an object to one of two static
 * ProfileInstaller methods, chosen by rhFunqnz: 0 calls QZPzkOoV, and any other value calls
 * iQEEqi.
 */
package androidx.profileinstaller;

public final class iQEEqi implements Runnable {
  public final int rhFunqnz;
  public final ProfileInstaller.DiagnosticsCallback cuMNtVeKr;
  public final int kvFCv;
  public final Object YVCB;

  /**
   * The last argument picks the branch; the first int is only passed through to the chosen method.
   */
  public iQEEqi(ProfileInstaller.DiagnosticsCallback diagnosticsCallback, int i, Object obj, int i2) {
    this.rhFunqnz = i2;
    this.cuMNtVeKr = diagnosticsCallback;
    this.kvFCv = i;
    this.YVCB = obj;
  }

  @Override
  public final void run() {
    int i = this.rhFunqnz;
    ProfileInstaller.DiagnosticsCallback diagnosticsCallback = this.cuMNtVeKr;
    Object obj = this.YVCB;
    int i2 = this.kvFCv;
    switch (i) {
      case 0:
        ProfileInstaller.QZPzkOoV(
            diagnosticsCallback,
            i2,
            obj);
        break;
      default:
        ProfileInstaller.iQEEqi(
            diagnosticsCallback,
            i2,
            obj);
        break;
    }
  }
}
