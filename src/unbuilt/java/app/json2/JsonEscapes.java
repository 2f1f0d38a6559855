package app.json2;

import util.EscapeUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class JsonEscapes {
    public static final int DEFAULT_FLAGS = 0;

    public static final Map<Character, String> ESCAPES;

    // escape sequence of each character that JSON strings must escape
    static {
        final HashMap<Character, String> map = new HashMap<>();
        EscapeUtil.putPair('\\', map, "\\\\", '"', "\\\"");
        EscapeUtil.putPair('\b', map, "\\b", '\f', "\\f");
        EscapeUtil.putPair('\n', map, "\\n", '\r', "\\r");
        EscapeUtil.putPair('\t', map, "\\t", '/', "\\/");
        EscapeUtil.putPair('\u0000', map, "\\u0000", '\u0001', "\\u0001");
        EscapeUtil.putPair('\u0002', map, "\\u0002", '\u0003', "\\u0003");
        EscapeUtil.putPair('\u0004', map, "\\u0004", '\u0005', "\\u0005");
        EscapeUtil.putPair('\u0006', map, "\\u0006", '\u0007', "\\u0007");
        EscapeUtil.putPair('\u000B', map, "\\u000B", '\u000E', "\\u000E");
        EscapeUtil.putPair('\u000F', map, "\\u000F", '\u0010', "\\u0010");
        EscapeUtil.putPair('\u0011', map, "\\u0011", '\u0012', "\\u0012");
        EscapeUtil.putPair('\u0013', map, "\\u0013", '\u0014', "\\u0014");
        EscapeUtil.putPair('\u0015', map, "\\u0015", '\u0016', "\\u0016");
        EscapeUtil.putPair('\u0017', map, "\\u0017", '\u0018', "\\u0018");
        EscapeUtil.putPair('\u0019', map, "\\u0019", '\u001A', "\\u001A");
        EscapeUtil.putPair('\u001B', map, "\\u001B", '\u001C', "\\u001C");
        EscapeUtil.putPair('\u001D', map, "\\u001D", '\u001E', "\\u001E");
        map.put('\u001F', "\\u001F");
        ESCAPES = Collections.unmodifiableMap(map);
   }
}
