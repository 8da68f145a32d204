/*
 * Callback pair receiving either a parsed BaseBean result or the failure.
 */
package callback;

import com.selberen.library_network.bean.BaseBean;

public interface BeanCallback {
    void onResult(BaseBean baseBean);

    void onError(Throwable throwable);
}
