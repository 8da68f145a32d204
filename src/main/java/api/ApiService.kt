/*
 * Retrofit declarations for the daily-test list, a paged quote list and praising a quote; each
 * call returns an RxJava 2 Observable from NetworkModule's call adapter.
 */
package api

import com.selberen.library_business.bean.test.DailyTestBean
import com.selberen.library_network.bean.BaseBean
import com.selberen.module_daily_test_content.bean.MryyListBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Daily-test and daily-quote lists of module_daily_test_content. */
interface ApiService {
    @GET("api/getEverydayTest")
    fun fetchDailyTests(): Observable<DailyTestBean>

    /**
     * For example, fetchMryyList(2, 20) requests api/getMryyList?page=2&pageSize=20.
     */
    @GET("api/getMryyList")
    fun fetchMryyList(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<MryyListBean>

    @GET("api/token/praiseMryy/{id}")
    fun praise(@Path("id") id: Int): Observable<BaseBean>
}
