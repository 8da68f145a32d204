/*
 * Retrofit declarations for test questions, results, exchange checks and test records, all
 * returning RxJava 2 Observables from NetworkModule's shared Retrofit. Several methods fix the
 * version query inside the path string, which Retrofit sends as written, while
 * getTestQuestionByVersion and the result calls take it as a parameter.
 */
package api

import com.selberen.library_business.bean.test.DailyTestBean
import com.selberen.library_business.bean.user.UserCustomDataListBean
import com.selberen.library_network.bean.BaseBean
import com.selberen.library_network.bean.BaseIntDataBean
import com.selberen.module_tqa.bean.CheckMbtiExchangeBean
import com.selberen.module_tqa.bean.DailyColumnDataEntity
import com.selberen.module_tqa.bean.DailyTestResultBean
import com.selberen.module_tqa.bean.MbtiTestResultBean
import com.selberen.module_tqa.bean.TestQuestionNetBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Questions, records, results and exchange rights of module_tqa. */
interface TqaApi {
    @GET("api/token/getUserCustomdata")
    fun getUserCustomData2(): Observable<UserCustomDataListBean>

    /**
     * Sends the same request as getTestQuestionByVersion("simple"); the full and physique methods
     * do the same with their own value.
     */
    @GET("api/getTestTopic?version=simple")
    fun getMbtiTestQuestionList28(): Observable<TestQuestionNetBean>

    @GET("api/getTestTopic?version=full")
    fun getMbtiTestQuestionList93(): Observable<TestQuestionNetBean>

    @GET("api/getTestTopic")
    fun getTestQuestionByVersion(@Query("version") version: String): Observable<TestQuestionNetBean>

    @GET("api/token/getTestResult")
    fun getMbtiTestResult(@Query("version") version: String): Observable<MbtiTestResultBean>

    @GET("api/token/checkExchange")
    fun checkMbtiExchange(): Observable<CheckMbtiExchangeBean>

    @GET("api/token/exchangeTest/{testId}")
    fun exchangeMbtiTest(@Path("testId") testId: Int): Observable<BaseBean>

    /**
     * Same endpoint as ApiService.fetchDailyTests, parsed into the same DailyTestBean.
     */
    @GET("api/getEverydayTest")
    fun getDailyTestList(): Observable<DailyTestBean>

    @GET("api/getEverydayColumn")
    fun getDailyColumnList(): Observable<DailyColumnDataEntity>

    @GET("api/token/getEverydayTestResult")
    fun getDailyTestResultByVersion(@Query("version") version: String): Observable<DailyTestResultBean>

    @GET("api/getTestTopic?version=physique")
    fun getZytzTestQuestionList(): Observable<TestQuestionNetBean>

    /**
     * The RequestBody goes out unchanged, with the content type the caller gave it, and Gson
     * parses the reply into BaseIntDataBean.
     */
    @POST("api/token/updateTestRecord")
    fun updateTestRecord(@Body body: RequestBody): Observable<BaseIntDataBean>
}

/**
 * Gives callers the TqaApi service, created on the first call and shared afterwards.
 */
fun tqaApi(): TqaApi = NetworkModule.tqaApi.value
