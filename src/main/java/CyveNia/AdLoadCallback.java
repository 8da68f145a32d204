/*
 * Callback contract that receives an ad's success, error, close and show outcomes.
 */
package CyveNia;

public interface AdLoadCallback {
  void onSuccess();

  void onError(int i, String s);

  void onAdClose();

  void onAdShow();
}
