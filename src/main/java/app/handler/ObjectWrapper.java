/*
 * One class holds a target object and an integer kind, and each method casts target to the type
 * that kind implies. The roles include a list builder, an ordered string map saved as JSON pairs,
 * a stack of dispatchers to release, a stream-to-file encoder with a pooled buffer, a digest
 * supplier, and splash start-up callbacks. The constructors pick the target for a kind. A method
 * works only on an instance whose target has the type it casts to; otherwise Java throws
 * ClassCastException. The splash path starts in onSuccess on a wrapper around the splash
 * initializer. That wrapper wraps itself as kind 16 and hands it to the ad SDK's start, and the
 * result either loads the splash ad or goes to the main screen.
 */
package app.handler;

import CyveNia.AdCache;
import CyveNia.CustomPrivacyController;
import CyveNia.InitCallback;
import CyveNia.SdkInitCallbackAdapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import app.advert.AdvertState;
import app.util.AppLogger;
import app.util.AppSettings;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.nordevex.mbtirgtest.AdCallback;
import com.nordevex.mbtirgtest.SplashActivity;
import com.nordevex.mbtirgtest.SplashSdkInitializer;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.selberen.library_business.bean.advert.AdvertInfoBean;

import digest.DigestWrapper;
import digest.ItemObserver;

import com.bumptech.glide.load.Options;

import fallback.DefaultHandler;

import handlers.HandlerArgs;
import handlers.HandlerResult;
import handlers.ObjectHandler;
import handlers.PermissionCallback;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

import com.bumptech.glide.manager.RequestManagerFragment;
import navigation.NavigationListener;

import org.json.JSONArray;

import permission.AdDispatcher;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class ObjectWrapper implements provider.DigestProvider, listener.SuccessListener, handlers.HandlerFactory, PermissionCallback, encoder.EncoderCallback, NavigationListener, InitCallback, ListListeners.Releasable, permission.PermissionChecker {
    // Selects which of the wrapped behaviours this instance provides.
    public final int kind;
    /**
     * Its meaning depends on kind: a list, map, stack, buffer pool, task, fragment, another
     * ObjectWrapper or the splash initializer. It is left null for kind 22.
     */
    public Object target;

    /**
     * Callers can pair any target with any kind. The pair must match what the methods called later
     * cast target to.
     */
    public ObjectWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 23 list builder. The ArrayList holds i items before it grows, and a negative i makes
     * ArrayList throw IllegalArgumentException.
     */
    public ObjectWrapper(int i) {
        this.kind = 23;
        this.target = new ArrayList(i);
    }

    /**
     * Picks a target by kind: 3 gets an empty ordered map, 10 a kind-9 wrapper pointing back at
     * this, 13 a fresh kind-11 wrapper, 22 stays null, and any other kind gets a Stack.
     */
    public ObjectWrapper(int i, int i2) {
        this.kind = i;
        if (i == 3) {
            this.target = new LinkedHashMap();
        } else if (i == 10) {
            this.target = new ObjectWrapper(this, 9);
        } else if (i == 13) {
            this.target = new ObjectWrapper();
        } else if (i != 22) {
            this.target = new Stack();
        }
    }

    /**
     * Rebuilds a kind-3 map from the JSON that mapToJsonString writes. For example,
     * [["a","1"],["b","2"]] gives a→1 and b→2 in that order. A repeated key keeps its first
     * position but takes the later value.
     */
    public ObjectWrapper(String str) {
        this.kind = 3;
        this.target = new LinkedHashMap();
        try {
            JSONArray jSONArray = new JSONArray(str);
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONArray jSONArray2 = jSONArray.getJSONArray(i);
                ((LinkedHashMap) this.target).put(jSONArray2.getString(0), jSONArray2.getString(1));
            }
        } catch (Throwable th) {
            // A malformed pair stops the parsing. Pairs read before it stay in the map, and the
            // error is only logged.
            AppLogger.logError(th);
        }
    }

    /**
     * Kind 11. The ItemObserver is given this wrapper, so the two refer to each other.
     */
    public ObjectWrapper() {
        this.kind = 11;
        this.target = new ItemObserver(this);
    }

    /**
     * Accepts only strings starting with data:image and splits them at the first comma (char code
     * 44). The header before the comma must end in ;base64, and the rest is decoded with default
     * Base64 flags. For example, data:image/png;base64,XXXX has header data:image/png;base64 and
     * payload XXXX. A bad payload makes Base64.decode throw IllegalArgumentException.
     */
    public static ByteArrayInputStream decodeDataUrl(String str) {
        if (str.startsWith("data:image")) {
            int indexOf = str.indexOf(44);
            if (indexOf != -1) {
                boolean z = str.substring(0, indexOf).endsWith(";base64");
                String substring = str.substring(indexOf + 1);
                if (z) {
                    byte[] decode = Base64.decode(substring, 0);
                    return new ByteArrayInputStream(decode);
                }
                throw new IllegalArgumentException("Not a base64 image data URL.");
            }
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        throw new IllegalArgumentException("Not a valid image data URL.");
    }

    @Override
    public final void onPermissionResult(String[] strArr, Bundle bundle) {
        // Only results tagged with intention 96 in the bundle are handled; any other result is
        // ignored.
        if (bundle.getInt("KEY_FROM_INTENTION") == 96) {
            // The grant is decided by checking the permissions against the dispatcher's context,
            // not by reading grant values from the bundle.
            boolean granted = permission.PermissionUtil.hasPermissions((Context) ((AdDispatcher) this.target).contextRef.get(), strArr);
            Object obj = this.target;
            AdDispatcher adDispatcher = (AdDispatcher) obj;
            // A pending geolocation request is answered with the grant, with false as the last
            // argument. It is then cleared so that it is answered only once.
            if (adDispatcher.geolocationCallback != null) {
                if (granted) {
                    ((AdDispatcher) obj).geolocationCallback.invoke(((AdDispatcher) obj).origin, true, false);
                } else {
                    ((AdDispatcher) obj).geolocationCallback.invoke(((AdDispatcher) obj).origin, false, false);
                }
                ((AdDispatcher) this.target).geolocationCallback = null;
                ((AdDispatcher) this.target).origin = null;
            }
            // On denial, the callback in callbackRef, if still present, receives the required
            // permission list.
            if (granted || ((AdDispatcher) this.target).callbackRef.get() == null) {
                return;
            }
            ((permission.ResultCallback) ((AdDispatcher) this.target).callbackRef.get()).onDenied(permission.PermissionUtil.requiredPermissions);
        }
    }

    /**
     * Only valid on the kind-23 list.
     */
    public final void addItem(Object obj) {
        ((ArrayList) this.target).add(obj);
    }

    /**
     * Adds the elements of obj to the kind-23 list. Null is ignored, an array is added in one
     * batch after capacity grows, a Collection goes through addAll, and other Iterables and
     * Iterators are added one by one. An Iterator is consumed. Collection is tested before
     * Iterable because every Collection is Iterable.
     */
    public final void appendSpread(Object obj) {
        if (obj == null) {
            return;
        }
        if (obj instanceof Object[]) {
            Object[] objArr2 = (Object[]) obj;
            if (objArr2.length > 0) {
                ArrayList arrayList = (ArrayList) this.target;
                arrayList.ensureCapacity(arrayList.size() + objArr2.length);
                Collections.addAll((ArrayList) this.target, objArr2);
                return;
            }
            return;
        }
        if (obj instanceof Collection) {
            ((ArrayList) this.target).addAll((Collection) obj);
            return;
        }
        if (obj instanceof Iterable) {
            for (Object obj2 : (Iterable) obj) {
                ((ArrayList) this.target).add(obj2);
            }
            return;
        }
        if (!(obj instanceof Iterator)) {
            // Any other type, including a single plain object, is rejected rather than added as
            // one element.
            throw new UnsupportedOperationException("Don't know how to spread " + obj.getClass());
        }
        Iterator it = (Iterator) obj;
        while (it.hasNext()) {
            ((ArrayList) this.target).add(it.next());
        }
    }

    @Override
    public final boolean encodeToFile(Object obj, File file, Options options) {
        InputStream inputStream = (InputStream) obj;
        ArrayPool byteArrayPool = (ArrayPool) this.target;
        byte[] bArr = (byte[]) byteArrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            try {
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(bArr, 0, read);
                }
                outputStream.close();
                success = true;
            } catch (IOException e) {
                // An IOException is logged at debug level (3) when that level is enabled, and the
                // result stays false.
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
                }
            }
        } catch (Throwable th) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused) {
                }
            }
            ((ArrayPool) this.target).put(bArr);
            throw th;
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException unused2) {
            }
        }
        ((ArrayPool) this.target).put(bArr);
        return success;
    }

    @Override
    public final Object get() {
        try {
            return new DigestWrapper(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final HandlerResult getHandler(HandlerArgs handlerArgs) {
        Object obj = this.target;
        switch (this.kind) {
            case 10:
                return new ObjectHandler((ObjectWrapper) obj, 1);
            default:
                return new DefaultHandler((ObjectWrapper) obj);
        }
    }

    /**
     * Writes the kind-3 map as a JSON array of [key, value] pairs in insertion order, the form the
     * String constructor reads back. For example, a→1 becomes [["a","1"]]. Any error is logged and
     * gives [].
     */
    public final String mapToJsonString() {
        try {
            JSONArray jSONArray = new JSONArray();
            Iterator it = ((LinkedHashMap) this.target).entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                JSONArray jSONArray2 = new JSONArray();
                jSONArray2.put(entry.getKey()).put(entry.getValue());
                jSONArray.put(jSONArray2);
            }
            return jSONArray.toString();
        } catch (Throwable th) {
            AppLogger.logError(th);
            return new JSONArray().toString();
        }
    }

    @Override
    public final void onFailure() {
        int i = this.kind;
        if (i == 16) {
            SplashSdkInitializer splashSdkInitializer = (SplashSdkInitializer) ((ObjectWrapper) this.target).target;
            ((SplashActivity) splashSdkInitializer.splashActivity).goToMain();
        } else {
            SplashSdkInitializer splashSdkInitializer2 = (SplashSdkInitializer) this.target;
            ((SplashActivity) splashSdkInitializer2.splashActivity).goToMain();
        }
    }

    /**
     * Kind 0 calls a() on the auth task, and kind 1 dismisses the pay task's loading view. Any
     * other kind releases each dispatcher on the stack and then empties it, so a second call finds
     * it empty and returns.
     */
    public final void releaseResources() {
        int i = this.kind;
        if (i == 0) {
            ((AuthTask) this.target).a();
        } else if (i != 1) {
            if (((Stack) this.target).isEmpty()) {
                return;
            }
            Iterator it = ((Stack) this.target).iterator();
            while (it.hasNext()) {
                ((ui.handler.AdDispatcher) it.next()).release();
            }
            ((Stack) this.target).clear();
        } else {
            ((PayTask) this.target).dismissLoading();
        }
    }

    public final int size2() {
        return ((ArrayList) this.target).size();
    }

    public final Object[] toArray2(Object[] objArr) {
        return ((ArrayList) this.target).toArray(objArr);
    }

    @Override
    public final String toString() {
        int i = this.kind;
        if (i == 14) {
            return super.toString() + "{fragment=" + ((RequestManagerFragment) this.target) + "}";
        }
        if (i != 15) {
            return super.toString();
        }
        return super.toString() + "{fragment=" + ((SupportRequestManagerFragment) this.target) + "}";
    }

    @Override
    public final void onSuccess() {
        int i = this.kind;
        if (i == 16) {
            // With ads enabled and a splash ad whose type is not 0, the ad is loaded under the
            // AdCache class lock with an AdCallback for the splash activity. Otherwise the app
            // goes straight to the main screen.
            if (AppSettings.adEnabled && AdvertState.splashAd.getType() != 0) {
                SplashSdkInitializer splashSdkInitializer = (SplashSdkInitializer) ((ObjectWrapper) this.target).target;
                SplashActivity splashActivity = (SplashActivity) splashSdkInitializer.splashActivity;
                AdvertInfoBean splashAd = AdvertState.splashAd;
                AdCallback adCallback = new AdCallback(splashActivity, 0);
                synchronized (AdCache.class) {
                    AdCache.advertLoader.loadAdvert(splashActivity, 1, splashAd, null, adCallback);
                }
                return;
            }
            SplashSdkInitializer splashSdkInitializer2 = (SplashSdkInitializer) ((ObjectWrapper) this.target).target;
            ((SplashActivity) splashSdkInitializer2.splashActivity).goToMain();
        } else {
            SplashSdkInitializer splashSdkInitializer3 = (SplashSdkInitializer) this.target;
            // The channel string is used as the SDK app id. When it is empty, the SDK is never
            // started and the kind-16 wrapper's onFailure moves to the main screen at once.
            String str = AdvertState.channel;
            // The kind-16 wrapper keeps this wrapper as its target, which is why its callbacks
            // read target.target.
            ObjectWrapper objectWrapper = new ObjectWrapper(this, 16);
            if (str.length() == 0) {
                objectWrapper.onFailure();
            } else {
                // The kind-16 wrapper reaches init through SdkInitCallbackAdapter, and start() is
                // called only after init has been given that config.
                KsAdSDK.init(splashSdkInitializer3.splashActivity, new SdkConfig.Builder().appId(str).showNotification(true).debug(true).customController(new CustomPrivacyController()).setStartCallback(new SdkInitCallbackAdapter(objectWrapper)).build());
                KsAdSDK.start();
            }
        }
    }
}
