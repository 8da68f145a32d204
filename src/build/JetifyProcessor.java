import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Does for an annotation processor jar what the Android Gradle plugin's Jetifier does: the class
 * names of the support library it looks up become their androidx names. ARouter's compiler 1.5.2
 * looks up android.support.v4.app.Fragment and rejects a @Route on an androidx Fragment without it.
 * Usage: java JetifyProcessor.java IN.jar OUT.jar
 */
public class JetifyProcessor {
    static final String[][] MAP = {{"android.support.v4.app.Fragment", "androidx.fragment.app.Fragment"}};

    public static void main(String[] args) throws Exception {
        Path out = Path.of(args[1]);
        // toAbsolutePath first, because a bare name like "out.jar" has no parent and getParent
        // would return null.
        Files.createDirectories(out.toAbsolutePath().getParent());
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(Path.of(args[0])));
             ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Reads the current entry to its end; the next getNextEntry moves past it.
                byte[] data = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // Only .class entries are rewritten; every other entry is copied byte for
                    // byte. The pairs in MAP apply in order, each on the result of the one before.
                    for (String[] m : MAP) data = replace(data, utf8Entry(m[0]), utf8Entry(m[1]));
                }
                // A fresh entry carries only the name, so size and CRC are worked out for the
                // rewritten bytes, whose length can differ from the input entry's.
                zip.putNextEntry(new ZipEntry(e.getName()));
                zip.write(data);
            }
        }
    }

    /** A constant-pool UTF8 entry body: two length bytes, then the text. */
    static byte[] utf8Entry(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8), r = new byte[b.length + 3];
        // Byte 1 is the CONSTANT_Utf8 tag and the length is big-endian, so only a whole pool entry
        // matches. The old name gives 1, 0, 31 and the new one 1, 0, 30. A longer name that
        // contains it has another length and is left alone.
        r[0] = 1;
        r[1] = (byte) (b.length >> 8);
        r[2] = (byte) b.length;
        System.arraycopy(b, 0, r, 3, b.length);
        return r;
    }

    static byte[] replace(byte[] data, byte[] from, byte[] to) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        int i = 0;
        while (i < data.length) {
            // The bounds check keeps the compare inside data. After a match the scan jumps past
            // it, so matches never overlap.
            if (i + from.length <= data.length && Arrays.equals(data, i, i + from.length, from, 0, from.length)) {
                out.write(to, 0, to.length);
                i += from.length;
            } else {
                out.write(data[i++]);
            }
        }
        return out.toByteArray();
    }
}
