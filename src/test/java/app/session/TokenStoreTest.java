/*
 * Checks that TokenStore.saveToken keeps the token in the static token field and writes it under
 * login_token in the "login" SharedPreferences.
 */
package app.session;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TokenStoreTest {
    @Test
    public void saveTokenKeepsTokenInMemoryAndInLoginPrefs() {
        Context context = RuntimeEnvironment.getApplication();
        TokenStore.saveToken("abc123");

        SharedPreferences login = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        assertEquals("abc123", TokenStore.token);
        assertEquals("abc123", login.getString("login_token", null));
        // The default of -1 tells a missing key apart from a stored value, so this shows that
        // saveToken also writes is_login as 0.
        assertEquals(0, login.getInt("is_login", -1));
    }
}
