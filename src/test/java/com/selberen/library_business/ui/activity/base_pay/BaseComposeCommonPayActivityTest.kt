/*
 * Builds the smallest WeChat-pay screen on BaseComposeCommonPayActivity and runs it against a
 * logged-in BackendServer. It checks how payment results posted on EventBus drive order polling
 * and the isPaying flag. PayRepository creates orders and queries their state through a Retrofit
 * interface on NetworkModule.retrofit, PayViewModel fixes the price id, and PayActivity queries
 * the order once payment finishes. Each scenario creates an order, posts a pay result event, then
 * counts the status requests the server received.
 */
package com.selberen.library_business.ui.activity.base_pay

import android.app.Application
import android.os.Looper
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import api.NetworkModule
import backend.BackendServer
import backend.TestBackend
import com.nordevex.mbtirgtest.event.Event
import com.selberen.library_network.bean.BaseBean
import com.selberen.module_tqa.bean.CreateTestOrderWxBean
import com.selberen.module_tqa.bean.QueryTestOrderStatusBean
import compose.ComposeScreens.drainFrame
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The library's caller: a WeChat pay screen on the pay base, with its orders at the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BaseComposeCommonPayActivityTest {

    /**
     * Creation sends the id in the query string, while status queries put it in the path;
     * queries() counts requests by that path prefix.
     */
    interface PayApi {
        @GET("api/token/createAppTestOrderWx")
        fun createWx(@Query("id") id: Int): Observable<CreateTestOrderWxBean>

        @GET("api/token/queryTestOrder/{id}")
        fun query(@Path("id") id: Int): Observable<QueryTestOrderStatusBean>
    }

    class PayRepository : BaseComposeCommonPayRepository() {
        private val api = NetworkModule.retrofit.create(PayApi::class.java)

        @Suppress("UNCHECKED_CAST")
        override fun <T : BaseBean?> createPayOrderWx(payPriceId: Int, map: HashMap<String, Any>?) = api.createWx(payPriceId) as Observable<T>

        /**
         * Yields an empty Observable, so no Alipay order item is ever emitted here.
         */
        override fun <T : BaseBean?> createPayOrderAlipay(payPriceId: Int, map: HashMap<String, Any>?): Observable<T> = Observable.empty()

        @Suppress("UNCHECKED_CAST")
        override fun <T : BaseBean?> queryPayOrderState(orderId: Int) = api.query(orderId) as Observable<T>
    }

    class PayViewModel(app: Application) : BaseComposeCommonPayViewModel<PayRepository>(app) {
        /**
         * A fixed price id used for the orders this screen creates.
         */
        override fun getPayPriceId() = 1
    }

    class PayActivity : BaseComposeCommonPayActivity<PayViewModel>() {
        @Composable
        override fun ComposeRootView() {
            Text("pay")
        }

        override fun onPaymentFinished() {
            // Reads payStatus from each status reply; the first scenario expects three such
            // queries before isPaying turns false.
            viewModel.queryPayOrderState<QueryTestOrderStatusBean> { it.data.payStatus }
        }
    }

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = TestBackend.startLoggedIn(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        // Compose frame work left by the activity is drained before the server goes away.
        drainFrame()
        server.stop()
    }

    private fun orderByWeChat(activity: PayActivity) {
        // The lambdas pick the pay parameters and the order id out of the reply; once orderId is
        // non-empty the order exists and isPaying must be true.
        activity.viewModel.createPayOrderWx<CreateTestOrderWxBean>(null, { it.data.wxPay }, { it.data.testOrderId })
        TestBackend.await { activity.viewModel.orderId.isNotEmpty() }
        assertTrue(activity.viewModel.isPaying.value)
    }

    /**
     * Counts only status-query requests, summed across every order in the test.
     */
    private fun queries() = server.received.count { it.path.startsWith("/api/token/queryTestOrder/") }

    @Test
    fun weChatSuccessPollsTheUnpaidOrderThreeTimesAndACancelResetsAtOnce() {
        val activity = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        orderByWeChat(activity)

        // Result code 0 starts polling; after three queries of the unpaid order, isPaying is false
        // and orderId has been cleared to empty.
        EventBus.getDefault().post(Event.VxAliPay(0))
        TestBackend.await { !activity.viewModel.isPaying.value }
        assertEquals(3, queries())
        assertEquals("", activity.viewModel.orderId)

        orderByWeChat(activity)
        // Code -2 resets isPaying at once, before the looper is idled, and the toast appears after
        // it is.
        EventBus.getDefault().post(Event.VxAliPay(-2))
        assertFalse(activity.viewModel.isPaying.value)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("中途取消支付", ShadowToast.getTextOfLatestToast())
        // Gives any stray poll time to reach the server; the count staying at 3 shows the
        // cancelled second order was never queried.
        Thread.sleep(300)
        assertEquals(3, queries())
    }
}
