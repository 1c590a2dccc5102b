// Stand-in for Tink's KeysetHandle.Entry: key, status type, key status, ID, primary, parsing failed.
package g5;

import com.google.crypto.tink.proto.KeyStatusType;

public final class KeysetEntry {
    private final app.clash.support.Key key;
    public final KeyStatusType statusType;
    public final KeyStatus keyStatus;
    public final int id;
    public final boolean isPrimary;
    public final boolean keyParsingFailed;

    public KeysetEntry(app.clash.support.Key key, KeyStatusType statusType, int id, boolean isPrimary, boolean parsingFailed) {
        this.key = key;
        this.statusType = statusType;
        // Any status other than ENABLED and DESTROYED reads as DISABLED.
        this.keyStatus = statusType == KeyStatusType.ENABLED ? KeyStatus.ENABLED
                : statusType == KeyStatusType.DESTROYED ? KeyStatus.DESTROYED : KeyStatus.DISABLED;
        this.id = id;
        this.isPrimary = isPrimary;
        this.keyParsingFailed = parsingFailed;
    }

    public app.clash.support.Key getKey() {
        return key;
    }
}
