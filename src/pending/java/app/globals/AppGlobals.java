/*
 * Builds one shared UserSession when the class loads, with every field null except gender, set to
 * "0", and vip, set to false.
 */
package app.globals;

public abstract class AppGlobals {
    /** 全局会话 */
    public static final UserSession instance;

    static {
        UserSession s = new UserSession();
        s.token    = null;
        s.userId   = null;
        s.phone    = null;
        s.avatar   = null;
        s.gender   = "0";
        s.nickname = null;
        s.birthday = null;
        s.vip      = false;
        instance = s;
    }
}
