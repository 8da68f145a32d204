package login

import api.NetworkModule
import com.selberen.library_business.bean.test.TestRecordBean
import com.selberen.library_business.bean.user.UserInfoBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The signed-in user's own data: profile and saved test records. */
interface LoginInterface {
    @GET("api/token/getUserInfoByToken")
    fun getUserInfo(): Observable<UserInfoBean>

    @GET("api/token/getTestRecord")
    fun getTestRecord(@Query("version") version: String): Observable<TestRecordBean>
}

val loginInterface: Lazy<LoginInterface> = lazy { NetworkModule.retrofit.create(LoginInterface::class.java) }
