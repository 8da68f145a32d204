/*
 * Static helpers of three kinds: StringBuilder shortcuts, lookups that turn int codes into names,
 * messages or other codes, and Compose PathBuilder shortcuts that add a few path commands.
 * measureSize pairs with resolveSize to turn a view's layout params, measured size and padding
 * into a Coil Size, and returns null when either side cannot be resolved. The payment lookups work
 * in sequence: mapErrorCode turns a result code into an index from 1 to 8, getResultMessage turns
 * that index into a Chinese message, and mapStageToCode turns an index back into a code. Nothing
 * is stored between calls, and methods that take a builder change it in place.
 */
package util;

import coil.size.Dimension;
import coil.size.Size;
import coil.size.ViewSizeResolver;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.graphics.vector.PathBuilder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.json.JSONObject;

public abstract class ViewUtils {
    /**
     * Example: concatInt("id=", 7) gives "id=7".
     */
    public static String concatInt(String text, int value) {
        return new StringBuilder(text).append(value).toString();
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending.
     */
    public static StringBuilder concatIntAndText(String text, int value, String suffix) {
        return new StringBuilder(text).append(value).append(suffix);
    }

    // Maps a payment result code to the index used by getResultMessage.
    public static int mapErrorCode(int code) {
        // 4001 gives 6, the parameter-error message, and 9000 gives 1, success; any code not
        // listed, such as 4000 or 6007, falls to 2, the busy message; 5 is never returned.
        if (code == 4001) return 6;
        switch (code) {
            case 5000: return 7;
            case 6001: return 3;
            case 6002: return 4;
            case 8000: return 8;
            case 9000: return 1;
            default: return 2;
        }
    }

    /**
     * Appends to the caller's builder in place and returns its whole contents, not only the new
     * part; a builder holding "x=" with 3 and ';' gives "x=3;".
     */
    public static String appendIntChar(StringBuilder builder, int value, char c) {
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Kotlin's Intrinsics check throws when first or second is null, and the message arguments
     * name them in the error; neither value is appended, so the new builder holds only third.
     */
    public static StringBuilder appendChecked(CharSequence first, String firstMessage, CharSequence second,
            String secondMessage, CharSequence third) {
        Intrinsics.checkNotNullParameter(first, firstMessage);
        Intrinsics.checkNotNullParameter(second, secondMessage);
        return new StringBuilder().append(third);
    }

    public static String concatUri(String text, Uri uri) {
        return new StringBuilder(text).append(uri).toString();
    }

    /**
     * Stages 1 to 6 get their names; any other value gives the four-letter string "null", not a
     * null reference.
     */
    public static String getStageName(int stage) {
        switch (stage) {
            case 1: return "INITIALIZE";
            case 2: return "RESOURCE_CACHE";
            case 3: return "DATA_CACHE";
            case 4: return "SOURCE";
            case 5: return "ENCODE";
            case 6: return "FINISHED";
            default: return "null";
        }
    }

    /**
     * getNodes returns every node the builder holds, including nodes added before this call, not
     * only these two lines and the close.
     */
    public static List buildLinePath(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.lineTo(x1, y1);
        builder.lineTo(x2, y2);
        builder.close();
        return builder.getNodes();
    }

    public static void buildVerticalPath(PathBuilder builder, float x, float y, float dy) {
        builder.lineTo(x, y);
        builder.verticalLineToRelative(dy);
        builder.close();
    }

    /**
     * Width is resolved first, and a null width returns before the height is read. Example: a
     * MATCH_PARENT (-1) width with a measured width of 300 px and padding of 10 + 10 gives -21,
     * which is not positive, so 300 - 20 = 280 px is used; a view not yet laid out, with width 0,
     * gives -20, and the whole result is null.
     */
    public static Size measureSize(ViewSizeResolver<?> viewSpec) {
        ViewGroup.LayoutParams layoutParams = viewSpec.getView().getLayoutParams();
        // With no layout params, -1 is used, so the measured width decides unless the padding is
        // negative.
        int declaredWidth = layoutParams != null ? layoutParams.width : -1;
        View view = viewSpec.getView();
        int viewWidth = view.getWidth();
        // Padding is subtracted only when the resolver asks for it; otherwise 0 is passed.
        int horizontalPadding = viewSpec.getSubtractPadding() ? view.getPaddingLeft() + view.getPaddingRight() : 0;
        Dimension widthSpec = resolveSize(declaredWidth, viewWidth, horizontalPadding);
        if (widthSpec == null) return null;

        ViewGroup.LayoutParams heightParams = view.getLayoutParams();
        int declaredHeight = heightParams != null ? heightParams.height : -1;
        int viewHeight = view.getHeight();
        int verticalPadding = viewSpec.getSubtractPadding() ? view.getPaddingTop() + view.getPaddingBottom() : 0;
        Dimension heightSpec = resolveSize(declaredHeight, viewHeight, verticalPadding);
        if (heightSpec == null) return null;
        return new Size(widthSpec, heightSpec);
    }

    /**
     * The sum is boxed as an Integer for the Kotlin function; int overflow wraps, so
     * Integer.MAX_VALUE + 1 arrives as Integer.MIN_VALUE.
     */
    public static void invokeSum(int first, int second, Function1 callback) {
        callback.invoke((first + second));
    }

    public static PathBuilder buildRelativePath(float x, float y, float dx, float dy) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.lineToRelative(dx, dy);
        return builder;
    }

    /**
     * 1 is success, 2 system busy, 3 user cancelled, 4 network error, 5 payment not completed, 6
     * parameter error, 7 duplicate request, 8 result being confirmed; any other index throws
     * NullPointerException through throw null.
     */
    public static String getResultMessage(int code) {
        switch (code) {
            case 1: return "处理成功";
            case 2: return "系统繁忙，请稍后再试";
            case 3: return "用户取消";
            case 4: return "网络连接异常";
            case 5: return "支付未完成";
            case 6: return "参数错误";
            case 7: return "重复请求";
            case 8: return "支付结果确认中";
            default: throw null;
        }
    }

    public static String getTaskActionName(int action) {
        if (action == 1) return "INITIALIZE";
        if (action == 2) return "SWITCH_TO_SOURCE_SERVICE";
        if (action != 3) return "null";
        return "DECODE_DATA";
    }

    public static StringBuilder newBuilderConcat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * defaultValue is parsed before the lookup, so a non-numeric default throws
     * NumberFormatException even when key exists; optInt returns the parsed default when key is
     * missing or its value cannot be read as an int.
     */
    public static int optIntOrDefault(String defaultValue, JSONObject json, String key) {
        return json.optInt(key, new Integer(defaultValue).intValue());
    }

    /**
     * Both segments are relative: from (1, 1), the offsets (2, 0) and then (0, 3) reach (3, 1) and
     * then (3, 4) before the close.
     */
    public static List buildRelativeLinePath(PathBuilder builder, float dx1, float dy1, float dx2, float dy2) {
        builder.lineToRelative(dx1, dy1);
        builder.lineToRelative(dx2, dy2);
        builder.close();
        return builder.getNodes();
    }

    // Maps a result index back to its payment result code.
    public static int mapStageToCode(int stage) {
        // Index 2 gives 4000 and index 5 gives 6007, and mapErrorCode sends both to 2 through its
        // default case; an index outside 1 to 8 throws NullPointerException.
        int code;
        switch (stage) {
            case 1: code = 9000; break;
            case 2: code = 4000; break;
            case 3: code = 6001; break;
            case 4: code = 6002; break;
            case 5: code = 6007; break;
            case 6: code = 4001; break;
            case 7: code = 5000; break;
            case 8: code = 8000; break;
            default: throw null;
        }
        return code;
    }

    public static StringBuilder concatThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static String appendLongAndText(StringBuilder builder, long value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    // A spec of -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
    public static Dimension resolveSize(int spec, int size, int padding) {
        if (spec == -2) return Dimension.Undefined.INSTANCE;
        // Example: spec 100 with padding 16 gives 84 px; spec -1 (MATCH_PARENT) is never positive
        // after padding and falls through to the measured size.
        int specSize = spec - padding;
        if (specSize > 0) return new Dimension.Pixels(specSize);
        int sizeWithoutPadding = size - padding;
        if (sizeWithoutPadding > 0) return new Dimension.Pixels(sizeWithoutPadding);
        // When both candidates are zero or negative, the result is null, and measureSize passes
        // that on as no size.
        return null;
    }

    /**
     * 1 to 3 are not final and 4 and 5 are; any other status throws NullPointerException.
     */
    public static boolean isFinalStatus(int status) {
        if (status == 1 || status == 2 || status == 3) return false;
        if (status != 4) {
            if (status == 5) return true;
            throw null;
        }
        return true;
    }

    /**
     * Closes the open subpath first, then starts a new one at (x, y) with a relative line and
     * leaves it open.
     */
    public static void buildClosedSubpath(PathBuilder builder, float x, float y, float dx, float dy) {
        builder.close();
        builder.moveTo(x, y);
        builder.lineToRelative(dx, dy);
    }

    public static PathBuilder startPath(float x, float y) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        return builder;
    }

    /**
     * message is the text Kotlin's check reports if the built string is null.
     */
    public static String appendCharAndCheck(StringBuilder builder, char c, String message) {
        builder.append(c);
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, message);
        return text;
    }

    public static StringBuilder appendCheckedWithListener(CharSequence first, String firstMessage,
            Function2 listener, String listenerMessage, CharSequence third) {
        Intrinsics.checkNotNullParameter(first, firstMessage);
        Intrinsics.checkNotNullParameter(listener, listenerMessage);
        return new StringBuilder().append(third);
    }

    /**
     * Example: value 5, min 2, scale 10 and offset 1 give (5 - 2) * 10 + 1 = 31.
     */
    public static float scaleAndOffset(float value, float min, float scale, float offset) {
        return ((value - min) * scale) + offset;
    }

    /**
     * The first control point of this smooth curve is the reflection of the previous curve's
     * second control point, and the given points are relative to the current point.
     */
    public static List buildReflectiveCurve(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.reflectiveCurveToRelative(x1, y1, x2, y2);
        builder.close();
        return builder.getNodes();
    }

    public static String concatThreeStrings(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static String appendIntAndText(StringBuilder builder, int value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    /**
     * From (2, 3) with dx 4 and dy 5, the path goes to (6, 3) and then to (6, 8), and is left
     * open.
     */
    public static void buildHorizontalVerticalPath(PathBuilder builder, float x, float y, float dx, float dy) {
        builder.moveTo(x, y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
    }

    public static PathBuilder startLinePath(float x1, float y1, float x2, float y2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x1, y1);
        builder.lineTo(x2, y2);
        return builder;
    }
}
