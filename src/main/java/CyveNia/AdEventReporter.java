/*
 * Callback contract for reporting ad show, load, failure and close events, each tagged with an ad
 * type.
 */
package CyveNia;

import android.view.View;

public interface AdEventReporter {
  void onShow(int type);

  void onAdLoaded(int ratio, int type, View view);

  void onAdFailed(int type, int ratio, String code, String message);

  void onClose(int type);
}
