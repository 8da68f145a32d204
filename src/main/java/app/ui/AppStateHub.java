/*
 * Bundles several unrelated roles, with type choosing how the untyped source and sink fields are
 * read. Through getInstance, source is a private SharedPreferences file and sink its Editor, which
 * the string and boolean accessors use. The no-argument constructor gives an ArrayMap sink that
 * putList fills under a lock, and the a callback expects source to be a List. Each method casts
 * the fields itself, so calling a method meant for one role on an instance built for another
 * throws ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Drawable;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import com.bumptech.glide.util.MultiClassKey;
import com.bumptech.glide.util.Util;
import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.proguard.ah;
import com.tencent.bugly.proguard.al;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class AppStateHub implements ah {

    /**
     * Created lazily by getInstance and stays null until then.
     */
    public static AppStateHub instance;

    // type 表示实例的用途，source 与 sink 为该用途所用的两个对象
    public final Object source;
    public final Object sink;
    public final int type;

    private static final int TYPE_APP_STATE = 0;

    /**
     * Formats the size and config, e.g. a 100 by 50 ARGB_8888 bitmap gives "[100x50], ARGB_8888".
     */
    public String describe(Bitmap bitmap) {
        int w2 = bitmap.getWidth();
        int h2 = bitmap.getHeight();
        Bitmap.Config cfg2 = bitmap.getConfig();
        return "[" + w2 + "x" + h2 + "], " + cfg2;
    }

    public int getSize(Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }

    public static String bitmapString(int width, int height, Bitmap.Config config) {
        return "[" + width + "x" + height + "], " + config;
    }

    @Override
    public String toString() {
        // Only type 5 prints sink; every other type falls back to Object's identity string.
        switch (type) {
            case 5:
                return "AttributeStrategy:\n  " + sink;
            default:
                return super.toString();
        }
    }

    public void putList(Class<?> resourceClass, Class<?> transcodeClass, Class<?> dataClass, List list) {
        // Locking on the map itself keeps concurrent puts from corrupting the ArrayMap, which is
        // not thread-safe.
        synchronized (sink) {
            ((ArrayMap) sink).put(new MultiClassKey(resourceClass, transcodeClass, dataClass), list);
        }
    }

    public AppStateHub(Context context){
        this.type = TYPE_APP_STATE;
        this.source = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        this.sink = ((SharedPreferences) source).edit();
    }

    /**
     * Argument order is sink, source, type, unlike the constructor further down that takes type
     * first.
     */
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
     * The application context keeps the singleton from holding an Activity, and synchronization
     * stops two threads from creating separate instances.
     */
    public static synchronized AppStateHub getInstance(Context context) {
        if (instance == null) {
            instance = new AppStateHub(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The Editor is reused across calls, so apply also writes any earlier pending edits; it
     * updates memory at once and saves to disk asynchronously.
     */
    public void putString2(String key, String value) {
        ((SharedPreferences.Editor) sink).putString(key, value);
        ((SharedPreferences.Editor) sink).apply();
    }

    /**
     * Missing keys read as the empty string, so an absent value and a stored empty one look the
     * same.
     */
    public String getString2(String key) {
        return ((SharedPreferences) source).getString(key, "");
    }

    public void putBoolean2(String key, boolean value) {
        ((SharedPreferences.Editor) sink).putBoolean(key, value);
        ((SharedPreferences.Editor) sink).apply();
    }

    public boolean getBoolean2(String key) {
        return ((SharedPreferences) source).getBoolean(key, false);
    }

    public static Drawable decodeAnimatedWebp(ImageDecoder.Source source, int maxWidth, int maxHeight, Options decodeFormat) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(maxWidth, maxHeight, decodeFormat));
        // Anything other than an AnimatedImageDrawable, such as a still image, is rejected with an
        // IOException.
        if (drawable instanceof android.graphics.drawable.AnimatedImageDrawable) {
            return drawable;
        }
        throw new IOException("Received unexpected drawable type for animated webp, failing: " + drawable);
    }

    public AppStateHub(int type, Object source, Object sink) {
        this.type    = type;
        this.source  = source;
        this.sink    = sink;
    }

    @Override
    public void a(boolean success, String checkTime) {
        if (success) {
            al.c("[UserInfo] Successfully uploaded user info.");
            long currentTime = System.currentTimeMillis();
            // Stamps every bean with the same upload time; nothing is done when the upload fails.
            for (UserInfoBean userInfoBean : (List<UserInfoBean>) this.source) {
                userInfoBean.f = currentTime;
            }
        }
    }
}
