// Stand-in for a renamed third-party library part merged into app.handler.ObjectWrapper; members as ObjectWrapper calls them.
package encoder;

import com.bumptech.glide.load.Options;

import java.io.File;

public interface EncoderCallback {
    boolean encodeToFile(Object data, File file, Options options);
}
