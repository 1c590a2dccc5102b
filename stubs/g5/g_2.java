// Stand-in for Tink's KeysetHandle.Entry: a() key, b status type, c key status, d ID, e primary, f parsing failed.
package g5;

import com.google.crypto.tink.proto.KeyStatusType;

public final class g_2 {
    private final app.clash.support.ib key;
    public final KeyStatusType b;
    public final c_2 c;
    public final int d;
    public final boolean e;
    public final boolean f;

    public g_2(app.clash.support.ib key, KeyStatusType statusType, int id, boolean isPrimary, boolean parsingFailed) {
        this.key = key;
        this.b = statusType;
        // Any status other than ENABLED and DESTROYED reads as DISABLED.
        this.c = statusType == KeyStatusType.ENABLED ? c_2.c
                : statusType == KeyStatusType.DESTROYED ? c_2.DESTROYED : c_2.DISABLED;
        this.d = id;
        this.e = isPrimary;
        this.f = parsingFailed;
    }

    public app.clash.support.ib a() {
        return key;
    }
}
