package api

import com.selberen.library_business.bean.tools.MryyBean
import com.selberen.library_network.bean.BaseBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The daily quote of one day and its praise. */
interface MryyApi {
    /**
     * day is sent as given, so the caller sets its format.
     */
    @GET("api/getMryy")
    fun fetchMryy(@Query("day") day: String): Observable<MryyBean>

    /**
     * Same endpoint as ApiService.praise.
     */
    @GET("api/token/praiseMryy/{id}")
    fun praise(@Path("id") id: Int): Observable<BaseBean>
}
