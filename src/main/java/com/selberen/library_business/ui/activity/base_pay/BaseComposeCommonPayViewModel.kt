/*
 * Drives a pay screen's order flow. createPayOrderAlipay or createPayOrderWx sets isPaying, asks
 * the repository for an order using the subclass's price id, and hands the response to a
 * PayResponseCallback with the caller's extractors. Order state is kept in public flows and
 * LiveData. createOrderSuccess stores the order id, and queryPayOrderState needs that id before it
 * sends anything. reInitializePay clears all of this state before another attempt.
 */
package com.selberen.library_business.ui.activity.base_pay

import android.app.Application
import androidx.lifecycle.MutableLiveData
import android.text.TextUtils
import app.testquestion.callbacks.TestActionCallback
import com.selberen.library_base.mvvm.base.BaseViewModel
import com.selberen.library_network.bean.BaseBean
import kotlinx.coroutines.flow.MutableStateFlow
import payment.flow.PayResponseCallback
import wxpay.WxPayBean
import java.util.HashMap

abstract class BaseComposeCommonPayViewModel<BR : BaseComposeCommonPayRepository>(application: Application) : BaseViewModel<BR>(application){
    val payType = MutableStateFlow(1)
    val isAgreementChecked = MutableStateFlow(true)
    val isPaying = MutableStateFlow(false)

    var orderId = ""
    /**
     * Only reInitializePay touches this count in this class, setting it back to 0.
     */
    var queryOrderCount = 0
    val createRechargeOrderState = MutableStateFlow(false)
    val createRechargeOrderWxData = MutableStateFlow<WxPayBean?>(null)
    val createRechargeOrderAlipayData = MutableStateFlow("")
    /**
     * Starts at 0 and is reset to 0; isPaySuccess treats only 2 as paid.
     */
    val orderPayStatus = MutableLiveData(0)

    private fun setIsPaying(b: Boolean){
        isPaying.value = b
    }

    /**
     * Overrides must still store the id, because queryPayOrderState returns early while orderId is
     * empty.
     */
    open fun createOrderSuccess(order_id: String){
        orderId = order_id
        createRechargeOrderState.value = true
    }

    abstract fun getPayPriceId(): Int

    fun <T : BaseBean> createPayOrderAlipay(map: HashMap<String, Any>? = null, onGetAlipayOrderInfo: (T)->String, onGetOrderId: (T)->String?){
        val payPriceId = getPayPriceId()
        setIsPaying(true)
        handleApiDataObserver(repository.createPayOrderAlipay<T>(payPriceId, map), PayResponseCallback(this,onGetAlipayOrderInfo,onGetOrderId,0))
    }

    fun <T : BaseBean> createPayOrderWx(map: HashMap<String, Any>? = null, onGetWxPayBean: (T)->WxPayBean, onGetOrderId: (T)->String?){
        val payPriceId = getPayPriceId()
        setIsPaying(true)
        handleApiDataObserver(repository.createPayOrderWx<T>(payPriceId, map), PayResponseCallback(this,onGetWxPayBean,onGetOrderId,1))
    }

    open fun onPayStatusSuccess(){

    }

    fun isPaySuccess(): Boolean{
        return orderPayStatus.value == 2
    }

    fun <T : BaseBean> queryPayOrderState(onGetPayStatus: (T)->Int){
        // An empty id means no order was stored, so nothing is queried. A stored id must be an
        // integer, because toInt throws otherwise.
        if (TextUtils.isEmpty(orderId)) return
        handleApiDataObserver(repository.queryPayOrderState<T>(orderId.toInt()), TestActionCallback(this,onGetPayStatus,2))
    }

    /**
     * Resets the paying flag, order id, creation flag, status and query count together, so the
     * next order starts clean.
     */
    fun reInitializePay(){
        setIsPaying(false)
        orderId = ""
        createRechargeOrderState.value = false
        orderPayStatus.value = 0
        queryOrderCount = 0
    }
}
