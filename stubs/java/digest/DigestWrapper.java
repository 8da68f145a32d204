// Stand-in for a renamed third-party library part merged into app.handler.ObjectWrapper; members as ObjectWrapper calls them.
package digest;

import java.security.MessageDigest;

public class DigestWrapper {
    public final MessageDigest messageDigest;

    public DigestWrapper(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
