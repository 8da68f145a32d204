/*
 * Declares the calls a pay view model makes on its repository: creating an Alipay or Wx order for
 * a price id with optional extra fields, and querying an order's state by id.
 */
package com.selberen.library_business.ui.activity.base_pay

import app.loadstate.ObservableCreator
import com.selberen.library_network.bean.BaseBean
import io.reactivex.Observable
import java.util.HashMap

abstract class BaseComposeCommonPayRepository : ObservableCreator() {
    abstract fun <T : BaseBean?> createPayOrderAlipay(payPriceId: Int, map: HashMap<String, Any>? = null): Observable<T>
    abstract fun <T : BaseBean?> createPayOrderWx(payPriceId: Int, map: HashMap<String, Any>? = null): Observable<T>
    abstract fun <T : BaseBean?> queryPayOrderState(orderId: Int): Observable<T>
}
