// Stand-in for Tink's internal.Util.toBytesFromPrintableAscii: a type URL as its ASCII bytes.
package app.core;

import com.google.crypto.tink.internal.TinkBugException;

public final class PrintableAscii {
    private PrintableAscii() {
    }

    public static bytes.Bytes toBytesFromPrintableAscii(String text) {
        byte[] result = new byte[text.length()];
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '!' || c > '~') {
                throw new TinkBugException("Not a printable ASCII character: " + c);
            }
            result[i] = (byte) c;
        }
        return bytes.Bytes.copyFrom(result);
    }
}
