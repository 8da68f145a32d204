package app.session;

import android.content.SharedPreferences;

import app.analytics.Analytics;
import core.AppCore;

import kotlin.jvm.internal.Intrinsics;

/**
 * The token is kept in a static field, so it lasts only as long as the process; the copy in
 * preferences outlives it.
 */
public abstract class TokenStore {
    public static String token = "";

    /**
     * Keeps the token in memory and writes it to the "login" preferences
     *
     * @param token login token
     */
    public static final void saveToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        TokenStore.token = token;

        SharedPreferences.Editor edit = AppCore.getContext().getSharedPreferences("login", 0).edit();

        //清空登录信息
        edit.putInt("is_login", 0);
        // Writes is_login as 0 synchronously, before the token itself is stored under login_token.
        edit.commit();
        Analytics.putString("login", "login_token", token);

    }
}
