/*
 * Process-wide static fields for the app: content URLs, a URL-control model, three hot icons, user
 * identity and session strings, consent flags, gold counters and several lists. Each field keeps
 * its value until some caller reassigns it.
 */
package app.state;

import android.graphics.drawable.Drawable;

import com.nordevex.mbtirgtest.model.SystemUrlControlModel;

import java.util.ArrayList;
import java.util.List;

public abstract class GlobalState {
    public static final String appId = "YOUR_APP_ID";
    public static int loadState = 0;
    public static int shareTaskId = 0;
    public static String agreementUrl = "";
    public static int signInTaskId = 0;
    public static Drawable hotIconOne = null;
    public static Drawable hotIconTwo = null;
    public static Drawable hotIconThree = null;
    public static SystemUrlControlModel systemUrlControl = null;
    public static String privacyUrl = "";
    /**
     * Starts as null while the other lists start empty, so readers must handle null until it is
     * assigned.
     */
    public static List historyList = null;
    public static List favoriteList = new ArrayList();
    public static List pendingItems = new ArrayList();
    public static List tagList = new ArrayList();
    public static String userName = "";
    public static String sessionToken = "";
    public static String deviceId = "";
    public static String nickname = "";
    public static String avatarUrl = "";
    public static Boolean firstLaunchFlag = false;
    public static Boolean privacyAgreed = false;
    public static int accumulativeGold = 0;
    public static int gold = 0;
    public static List itemList = new ArrayList();
    public static final String customerServiceUrl = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
}
