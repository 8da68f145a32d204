package app.ui;

import app.cache.ConfigResult;
import app.config2.WebPayData;
import app.decode.HeaderDecodedListener;
import app.globals.LocalWebPayManager;
import app.helper.ColorListHelper;
import app.image.BitmapSizes;
import app.image.MultiClassKey;
import app.load.DecodeOptions;
import app.load.HeaderParser;
import app.load.HeaderReader;
import app.pool.ArrayPool;
import app.pool.AttributeKey;
import app.pool.FragmentHolder;
import app.pool.KeyPool;
import app.pool.PoolStrategy;
import app.resource.DrawableResource;
import app.util.AppLogger;
import app.util.CommonUtils;
import ui.handler.ResultCallback;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.proguard.ah;
import com.tencent.bugly.proguard.al;
import com.tencent.bugly.proguard.r;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serving several roles; type and the constructor used decide what source and sink hold,
 * and each method casts them to the types that role needs.
 */
public final class AppStateHub implements HeaderReader, PoolStrategy, ah {

    public static AppStateHub instance;

    // type 表示实例的用途，source 与 sink 为该用途所用的两个对象
    public final Object source;
    public final Object sink;
    public final int type;

    private static final int TYPE_APP_STATE = 0;

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        // The key is taken from the pool's queue when one is free, otherwise created, so keys are
        // reused across lookups.
        KeyPool keyPool = (KeyPool) this.source;
        FragmentHolder pooled = (FragmentHolder) ((Queue) keyPool.queue).poll();
        AttributeKey key1 = (AttributeKey) (pooled == null ? keyPool.create() : pooled);
        key1.width   = width;
        key1.height   = height;
        key1.config = config;
        return (Bitmap) ((ConfigResult) sink).get(key1);
    }

    @Override
    public void put(Bitmap bitmap) {
        KeyPool keyPool = (KeyPool) this.source;
        int w1 = bitmap.getWidth();
        int h1 = bitmap.getHeight();
        Bitmap.Config cfg1 = bitmap.getConfig();
        // Same key reuse as get, so put and get build matching keys from width, height and config.
        FragmentHolder pooled = (FragmentHolder) ((Queue) keyPool.queue).poll();
        AttributeKey key2 = (AttributeKey) (pooled == null ? keyPool.create() : pooled);
        key2.width   = w1;
        key2.height   = h1;
        key2.config = cfg1;
        ((ConfigResult) sink).put(key2, bitmap);
    }

    @Override
    public String describe(Bitmap bitmap) {
        int w2 = bitmap.getWidth();
        int h2 = bitmap.getHeight();
        Bitmap.Config cfg2 = bitmap.getConfig();
        return "[" + w2 + "x" + h2 + "], " + cfg2;
    }

    @Override
    public int getSize(Bitmap bitmap) {
        return BitmapSizes.getByteSize(bitmap);
    }

    public static String bitmapString(int width, int height, Bitmap.Config config) {
        return "[" + width + "x" + height + "], " + config;
    }

    @Override
    public String toString() {
        // Only type 5 prints the grouped map; other roles use the default Object text.
        switch (type) {
            case 5:
                return "AttributeStrategy:\n  " + (ConfigResult) sink;
            default:
                return super.toString();
        }
    }

    public void putList(Class<?> resourceClass, Class<?> transcodeClass, Class<?> dataClass, List list) {
        // Locks on the map itself so concurrent putList calls do not corrupt it.
        synchronized (sink) {
            ((ArrayMap) sink).put(new MultiClassKey(resourceClass, transcodeClass, dataClass), list);
        }
    }

    public AppStateHub(Context context){
        this.type = TYPE_APP_STATE;
        // The application context is used so the singleton holds no Activity.
        this.source = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        // One editor is kept for the life of the instance and shared by all putters.
        this.sink = ((SharedPreferences) source).edit();
    }

    public AppStateHub(Object sink, Object source, int type){
        this.type = type;
        this.sink = sink;
        this.source = source;
    }

    public AppStateHub(){
        this.type = 8;
        this.source = new AtomicReference<>();
        this.sink = new ArrayMap<>();
    }

    /**
     * Synchronized so two threads cannot create two instances; only the first context ever used is
     * kept.
     */
    public static synchronized AppStateHub getInstance(Context context) {
        if (instance == null) {
            instance = new AppStateHub(context.getApplicationContext());
        }
        return instance;
    }

    public void putString2(String key, String value) {
        ((SharedPreferences.Editor) sink).putString(key, value);
        ((SharedPreferences.Editor) sink).apply();
    }

    public String getString2(String key) {
        // A missing key reads as the empty string.
        return ((SharedPreferences) source).getString(key, "");
    }

    public void putBoolean2(String key, boolean value) {
        ((SharedPreferences.Editor) sink).putBoolean(key, value);
        ((SharedPreferences.Editor) sink).apply();
    }

    public boolean getBoolean2(String key) {
        // A missing key reads as false.
        return ((SharedPreferences) source).getBoolean(key, false);
    }

    /**
     * Throws instead of returning a still image when the source does not decode to an animated
     * drawable.
     */
    public static DrawableResource decodeAnimatedWebp(ImageDecoder.Source source, int maxWidth, int maxHeight, DecodeOptions decodeFormat) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new HeaderDecodedListener(maxWidth, maxHeight, decodeFormat));
        if (drawable instanceof AnimatedImageDrawable) {
            return new DrawableResource((AnimatedImageDrawable)drawable, 2);
        }
        throw new IOException("Received unexpected drawable type for animated webp, failing: " + drawable);
    }

    public AppStateHub(int type, Object source, Object sink) {
        this.type    = type;
        this.source  = source;
        this.sink    = sink;
    }

    /**
     * A JSONException is swallowed, so the callback is then never called.
     */
    public void sendResult(JSONObject code, String status, boolean success) {
        try {
            ((ResultCallback)this.source).onResult((new JSONObject()).put("success", success).put("random", (String)this.sink).put("code", code).put("status", status));
        } catch (JSONException e) {
        }

    }

    @Override
    public void a(boolean success, String checkTime) {
        if (success) {
            al.c("[UserInfo] Successfully uploaded user info.");
            long currentTime = System.currentTimeMillis();
            // Stamps every bean with the same upload time and saves each one; nothing is done when
            // the upload fails.
            for (UserInfoBean userInfoBean : (List<UserInfoBean>) this.source) {
                userInfoBean.f = currentTime;
                r.a((r) this.sink, userInfoBean, true);
            }
        }
    }

    public void unzipAndVerify() {
        AppLogger.d("LocalWebPayManager","checkAndUpdateLocalData downloadListener onSuccess");
        LocalWebPayManager mgrThat = (LocalWebPayManager) this.sink;
        WebPayData dataThat = (WebPayData) this.source;

        //执行解压校验
        if (dataThat != null) {
            AppLogger.d("LocalWebPayManager","unzipAndCheckSHA256 dataSHA256:" + dataThat.sha256);
            try{
                //获取下载的文件
                File[] files = new File(mgrThat.unzipPath).listFiles();
                File needUnzipFile = null;
                //循环获取，防止文件夹下有其他文件
                for (int i = 0; i < files.length; i++) {
                    if (files[i].getName().endsWith(".zip")) {
                        needUnzipFile = files[i];
                    }
                }
                //获取下载的文件的sha256
                String fileSha256 = ColorListHelper.sha256Of(needUnzipFile);
                AppLogger.d("LocalWebPayManager","unzipAndCheckSHA256 fileSha256:" + fileSha256);
                //校验一致后解压文件
                if (TextUtils.equals(fileSha256, dataThat.sha256)) {
                    AppLogger.d("LocalWebPayManager","unzipAndCheckSHA256 unzip");
                    //执行解压
                    ResultUtils.unzip(needUnzipFile.getAbsolutePath(), mgrThat.unzipPath);
                    //解压在unzip目录下，需要把文件放在data目录下
                    File dataFile = new File(mgrThat.dataPath);
                    File unzipFile = new File(mgrThat.unzipPath);
                    //删除旧文件
                    if (dataFile.exists()) CommonUtils.deleteFile(mgrThat.dataPath);
                    //文件重名
                    boolean resultReNameTo = unzipFile.renameTo(dataFile);
                    AppLogger.d("LocalWebPayManager","unzipAndCheckSHA256 resultReNameTo:" + resultReNameTo);
                }
            }catch (Throwable e){
                AppLogger.printError(e);
                AppLogger.report(
                        mgrThat.context,
                        "biz",
                        "LocalWebPayManager.unzipAndCheckSHA256Error",
                        e);
            }
        }
        // Reset outside the try so updating is cleared even after a failure or a hash mismatch.
        mgrThat.updating = false;
    }

    @Override
    public int read(HeaderParser decoder) throws IOException {
        return decoder.parse((ByteBuffer) source,(ArrayPool) sink);
    }

    @Override
    public String describe(int w, int h, Bitmap.Config cfg) {
        return bitmapString(w, h, cfg);
    }

    @Override
    public Bitmap removeLast() {
        return (Bitmap) ((ConfigResult)sink).removeLast();
    }
}
