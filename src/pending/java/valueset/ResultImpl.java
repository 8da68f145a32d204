/*
 * Mutable holder for a call's outcome, exposed through the Result interface. empty builds a failed
 * result with code -1 and no message or values. copy makes a new instance with the same fields and
 * gives it a new empty value set when none is stored.
 */
package valueset;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;

public final class ResultImpl implements Result {
    public int code;
    public String message;
    /**
     * Declared as Object but read back with a cast to ValueSet, so any other type stored here
     * makes values() and copy() throw ClassCastException.
     */
    public Object values;
    public boolean success;

    public static ResultImpl empty() {
        ResultImpl invoker = new ResultImpl();
        invoker.success = false;
        invoker.code = -1;
        invoker.message = null;
        invoker.values = null;
        return invoker;
    }

    public final ResultImpl copy() {
        boolean wasSuccess = success;
        int resultCode = code;
        String resultMessage = message;
        // An existing set is handed to the copy by reference, so both results share it.
        ValueSet values = (ValueSet) this.values;
        if (values == null) {
            values = ValueSetBuilder.create().toValueSet();
        }
        ResultImpl invoker = new ResultImpl();
        invoker.success = wasSuccess;
        invoker.code = resultCode;
        invoker.message = resultMessage;
        invoker.values = values;
        return invoker;
    }

    @Override
    public final int code() {
        return code;
    }

    @Override
    public final boolean isSuccess() {
        return success;
    }

    @Override
    public final String message() {
        return message;
    }

    @Override
    public final ValueSet values() {
        return (ValueSet) values;
    }
}
