/*
 * Base for one-argument functions, printed as simple class name, "@" and identityHash's value.
 */
package app.base;

import pay.WeChatPayHelper;

public abstract class IdentityObject {
    public abstract Object apply(Object obj);

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "@" + WeChatPayHelper.identityHash(this);
    }
}
