/*
 * Bridge that does nothing: call ignores the key and the value set and answers with false or a
 * zero of the requested primitive or boxed type, while values gives the shared empty set.
 */
package valueset;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

public final class DefaultBridge implements Bridge {
    @Override
    public final Object call(int key, ValueSet valueSet, Class returnType) {
        if (returnType == Boolean.TYPE || returnType == Boolean.class) {
            return Boolean.FALSE;
        }
        if (returnType != Integer.TYPE && returnType != Integer.class) {
            if (returnType != Long.TYPE && returnType != Long.class) {
                if (returnType != Double.TYPE && returnType != Double.class) {
                    if (returnType == Float.TYPE || returnType == Float.class) {
                        return new Float(0.0f);
                    }
                    // Any other return type, such as String or Object, gets null.
                    return null;
                }
                return new Double(0.0d);
            }
            return new Long(0L);
        }
        return new Integer(0);
    }

    @Override
    public final ValueSet values() {
        return ValueSetBuilder.EMPTY;
    }
}
