package CyveNia;

import java.util.List;

/**
 * Receives either the loaded native express ads or an error code with a message.
 */
public interface NativeExpressLoadListener {
  void onNativeExpressAdLoad(List list);

  void onError(int i, String s);
}
