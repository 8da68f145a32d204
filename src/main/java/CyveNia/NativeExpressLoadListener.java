/*
 * Contract that receives either the loaded TTNativeExpressAd list or a load error code and
 * message.
 */
package CyveNia;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public interface NativeExpressLoadListener {
  void onNativeExpressAdLoad(List<TTNativeExpressAd> list);

  void onError(int i, String s);
}
