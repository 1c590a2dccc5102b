// Stand-in for Tink's KeysetHandle.Entry: a() key, b status type, c key status, d ID, e primary, f parsing failed.
package g5;

import com.google.crypto.tink.proto.KeyStatusType;

public final class KeysetEntry {
    private final app.clash.support.Key key;
    public final KeyStatusType b;
    public final KeyStatus c;
    public final int d;
    public final boolean e;
    public final boolean f;

    public KeysetEntry(app.clash.support.Key key, KeyStatusType statusType, int id, boolean isPrimary, boolean parsingFailed) {
        this.key = key;
        this.b = statusType;
        // Any status other than ENABLED and DESTROYED reads as DISABLED.
        this.c = statusType == KeyStatusType.ENABLED ? KeyStatus.c
                : statusType == KeyStatusType.DESTROYED ? KeyStatus.DESTROYED : KeyStatus.DISABLED;
        this.d = id;
        this.e = isPrimary;
        this.f = parsingFailed;
    }

    public app.clash.support.Key a() {
        return key;
    }
}
