/*
 * Converts between byte arrays and standard Base64 text using the A-Z, a-z, 0-9, '+', '/' alphabet
 * with '=' padding. A static initializer fills two shared lookup tables that act as inverses of
 * each other, and both encode and decode index into them. encode packs every 3 bytes into 4
 * six-bit indices and pads a short tail. decode strips whitespace, requires a multiple of 4
 * characters, decodes the full groups, then handles the last group's padding separately, returning
 * null on malformed input.
 */
package util.codec;

public abstract class Base64 {
    /**
     * Maps a 6-bit value 0-63 to its output character.
     */
    public static final char[] ENCODE_TABLE = new char[64];
    /**
     * Indexed by ASCII code: holds the 6-bit value for alphabet characters and -1 for everything
     * else, including '=' and whitespace.
     */
    public static final byte[] DECODE_TABLE = new byte[128];

    static {
        int i;
        int j;

        // 初始化解码表
        for (i = 0; i < 128; i++) {
            // Every slot starts invalid so isBase64Char rejects anything the following loops do
            // not set.
            DECODE_TABLE[i] = (byte) -1;
        }
        // 大写字母 A-Z
        for (i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        // 小写字母 a-z
        for (i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }

        // 数字字符
        for (i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        // '+' 和 '/' 字符
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // 编码表
        /**
         *  ~~~~~~~~ **
         *
         *         0 A            17 R            34 i            51 z
         *         1 B            18 S            35 j            52 0
         *         2 C            19 T            36 k            53 1
         *         3 D            20 U            37 l            54 2
         *         4 E            21 V            38 m            55 3
         *         5 F            22 W            39 n            56 4
         *         6 G            23 X            40 o            57 5
         *         7 H            24 Y            41 p            58 6
         *         8 I            25 Z            42 q            59 7
         *         9 J            26 a            43 r            60 8
         *        10 K            27 b            44 s            61 9
         *        11 L            28 c            45 t            62 +
         *        12 M            29 d            46 u            63 /
         *        13 N            30 e            47 v
         *        14 O            31 f            48 w         (pad) =
         *        15 P            32 g            49 x
         *        16 Q            33 h            50 y
         *
         *   ~~~~~~~~ *
         */
        // 大写字母 A-Z 的索引为 0-25
        for (i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        // 小写字母 a-z 的索引为 26-51
        for (i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        // 数字 0-9 的索引为 52-61
        for (i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+'; // 索引为 62
        ENCODE_TABLE[63] = '/'; // 索引为 63

    }

    /**
     * Base64解码,将字符串解码为字节数组
     */
    public static byte[] decode(String str) {
        // Null input yields null rather than throwing.
        if (str == null) {
            return null;
        }
        // toCharArray gives a fresh array, so the in-place whitespace compaction does not touch
        // str.
        char chars[] = str.toCharArray();
        int len = removeWhiteSpace(chars);
        // Padding is required: "TQ" returns null while "TQ==" decodes.
        if (len % 4 != 0) {
            return null;
        }
        int bLen = len / 4;
        // Empty or all-whitespace input decodes to an empty array.
        if (bLen == 0) {
            return new byte[0];
        }
        // Sized for unpadded input; a trimmed copy is returned when the last group carries
        // padding.
        byte bytes[] = new byte[bLen * 3];
        int data[] = new int[4];
        int charsPos = 0;
        int byteResPos = 0;
        // Every group but the last must be four alphabet characters; a '=' here fails isBase64Char
        // and returns null.
        for (int i = 0; i < bLen - 1; i++) {
            for (int j = 0; j < 4; j++) {
                char temp = chars[charsPos++];
                if (isBase64Char(temp)) {
                    data[j] = DECODE_TABLE[temp];
                } else {
                    return null;
                }
            }
            // Trace "TWFu": values 19,22,5,46 give 19<<2|22>>4 = 77, (22&15)<<4|5>>2 = 97, and
            // (5<<6|46) cast to byte = 110, i.e. "Man".
            bytes[byteResPos++] = (byte) (data[0] << 2 | data[1] >> 4);
            bytes[byteResPos++] = (byte) ((data[1] & 0x0F) << 4 | (data[2] >> 2) & 0x0F);
            bytes[byteResPos++] = (byte) (data[2] << 6 | data[3]);
        }
        // 处理最后一组填充
        char data1 = chars[charsPos++];
        char data2 = chars[charsPos++];
        // The first two characters of the last group can never be padding.
        if (!isBase64Char(data1) || !isBase64Char(data2)) {
            return null;
        }
        byte d1 = DECODE_TABLE[data1];
        byte d2 = DECODE_TABLE[data2];

        // The last two characters select one of three endings: four data characters, "==" for one
        // byte, or a data character plus '=' for two bytes.
        char data3 = chars[charsPos++];
        char data4 = chars[charsPos++];
        // 无填充,解码最后3个字节
        if (isBase64Char(data3) && isBase64Char(data4)) {
            byte d3 = DECODE_TABLE[data3];
            byte d4 = DECODE_TABLE[data4];
            bytes[byteResPos++] = (byte) (d1 << 2 | d2 >> 4);
            bytes[byteResPos++] = (byte) ((d2 & 0x0F) << 4 | (d3 >> 2) & 0x0F);
            bytes[byteResPos++] = (byte) (d3 << 6 | d4);
            return bytes;
        } else if (data3 == '=' && data4 == '=') {
            // With "==" the low 4 bits of d2 are unused and must be zero; "TQ==" gives 19<<2|16>>4
            // = 77.
            if ((d2 & 0x0f) != 0) {
                return null;
            }
            // byteResPos still equals (bLen-1)*3 here, the first free slot of the trimmed copy.
            byte byte1[] = new byte[(bLen - 1) * 3 + 1];
            System.arraycopy(bytes, 0, byte1, 0, (bLen - 1) * 3);
            byte1[byteResPos] = (byte) (d1 << 2 | d2 >> 4);
            return byte1;
        } else if (isBase64Char(data3) && data4 == '=') {
            byte d3 = DECODE_TABLE[data3];

            // With one '=' the low 2 bits of d3 are unused and must be zero; "TWE=" gives bytes 77
            // and 97.
            if ((d3 & 0x03) != 0) {
                return null;
            }

            byte byte1[] = new byte[(bLen - 1) * 3 + 2];
            System.arraycopy(bytes, 0, byte1, 0, (bLen - 1) * 3);
            byte1[byteResPos++] = (byte) (d1 << 2 | d2 >> 4);
            byte1[byteResPos] = (byte) (((d2 & 0x0F) << 4) | ((d3 >> 2) & 0x0F));
            return byte1;
        }
        // Reached for endings like '=' followed by a data character, or a non-alphabet character
        // in the last group.
        return null;
    }

    /**
     * 判断字符c是否是Base64的字符
     *
     * @param c 待判断的字符
     * @return 如果是则返回true
     */
    public static boolean isBase64Char(char c) {
        // The c < 128 check keeps the table lookup in bounds for non-ASCII chars.
        return (c < 128 && DECODE_TABLE[c] != -1);
    }

    /**
     * 删除空白字符,包括'\t', '\r', '\n', ' '
     *
     * @param data 待处理的字符数组
     * @return 返回字符数组中有效的字符数
     */
    private static int removeWhiteSpace(char data[]) {
        if (data == null) {
            return 0;
        }
        // count characters that's not whitespace
        int newSize = 0;
        // Compacts in place: kept characters shift left over removed ones, keeping their order.
        int len = data.length;
        for (int i = 0; i < len; i++) {
            if (data[i] != ' ' && data[i] != '\r' && data[i] != '\n' && data[i] != '\t') {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }


    /**
     * 编码
     */
    public static String encode(byte[] data) {
        // Null gives null and an empty array gives an empty string.
        if (data == null) {
            return null;
        }
        int len = data.length;
        if (len == 0) {
            return "";
        }
        int len2 = len * 8; // 获得二进制位数
        int len3 = len2 % 24;// 末尾剩下的二进制位数,用于判断是否填充
        int len4 = len2 / 24;// 完整的24位分组数
        // Since len*8 mod 24 is only 0, 8 or 16, one extra 4-char group covers any tail; 4 bytes
        // give 8 characters.
        char out[] = new char[len3 != 0 ? (len4 + 1) * 4 : len4 * 4];
        int pos = 0, c = 0;
        int i = 0;
        for (; i < len4; i++) {
            byte b0 = data[pos++];
            byte b1 = data[pos++];
            byte b2 = data[pos++];
            byte l0 = (byte) (b1 & 0x0F);
            byte l1 = (byte) (b0 & 0x03);
            // For negative bytes >> sign-extends, so the XOR clears the copied bits and the cast
            // keeps the 6 wanted ones; b0 = -1 yields 63.
            byte h1 = (byte) ((b0 & 0x80) == 0 ? b0 >> 2 : (b0 >> 2) ^ 0xC0);
            byte h2 = (byte) ((b1 & 0x80) == 0 ? b1 >> 4 : (b1 >> 4) ^ 0xF0);
            byte l2 = (byte) ((b2 & 0x80) == 0 ? b2 >> 6 : (b2 >> 6) ^ 0xFC);
            // Trace "Man" (77,97,110): h1 = 19, 6|(1<<4) = 22, (1<<2)|1 = 5, 110&63 = 46, giving
            // "TWFu".
            out[c++] = ENCODE_TABLE[h1];
            out[c++] = ENCODE_TABLE[h2 | (l1 << 4)];
            out[c++] = ENCODE_TABLE[(l0 << 2) | l2];
            out[c++] = ENCODE_TABLE[b2 & 0x3F];
        }
        // One leftover byte: 77 gives indices 19 and 1<<4 = 16, producing "TQ==".
        if (len3 == 8) {
            byte b0 = data[pos++];
            byte l1 = (byte) (b0 & 0x03);
            byte h1 = (byte) ((b0 & 0x80) == 0 ? b0 >> 2 : (b0 >> 2) ^ 0xC0);
            out[c++] = ENCODE_TABLE[h1];
            out[c++] = ENCODE_TABLE[l1 << 4];
            out[c++] = '=';
            out[c++] = '=';
        } else if (len3 == 16) {
            // Two leftover bytes: 77,97 give 19, 22 and (97&15)<<2 = 4, producing "TWE=".
            byte b0 = data[pos++];
            byte b1 = data[pos++];
            byte l0 = (byte) (b1 & 0x0F);
            byte l1 = (byte) (b0 & 0x03);
            byte h1 = (byte) ((b0 & 0x80) == 0 ? b0 >> 2 : (b0 >> 2) ^ 0xC0);
            byte h2 = (byte) ((b1 & 0x80) == 0 ? b1 >> 4 : (b1 >> 4) ^ 0xF0);
            out[c++] = ENCODE_TABLE[h1];
            out[c++] = ENCODE_TABLE[h2 | (l1 << 4)];
            out[c++] = ENCODE_TABLE[l0 << 2];
            out[c++] = '=';
        }
        return new String(out);
    }
}
