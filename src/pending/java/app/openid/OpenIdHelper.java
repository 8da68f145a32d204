package app.openid;

/**
 * OpenId帮助类
 */
public abstract class OpenIdHelper {

    /**
     * 共享的OpenId接口与锁
     */
    public final static OpenIdHolder connection;
    static {
        // 初始化
        connection = new OpenIdHolder();
    }
}
