package crypto.keystore;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ui.SystemUiStyle;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.subtle.Hex;

import app.core.ResourceHolder;

import errors.Checks;

import keysets.KeysetStore;

import u5.KeysetProto;
import proto.KeysetDataBuilder;

public final class AndroidKeysetManager {

    public static final Object LOCK = new Object();
    public final KeysetStore keysetStore;
    private final String keysetName;
    private final SharedPreferences.Editor writer;

    public AndroidKeysetManager(SystemUiStyle builder) {
        Context context = (Context) builder.context;
        String keysetName = (String) builder.keysetName;
        String prefName = (String) builder.prefFileName;

        // Checks.fail is followed by throw null, so construction never finishes with a null
        // keysetName even if fail returns.
        if (keysetName == null) {
            Checks.fail("keysetName cannot be null");
            throw null;
        }

        Context appContext = context.getApplicationContext();
        // A null prefName selects the default shared preferences; otherwise the named file is
        // opened in private mode (0).
        if (prefName == null) {
            writer = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
        } else {
            writer = appContext.getSharedPreferences(prefName, 0).edit();
        }

        this.keysetStore = (KeysetStore) builder.keysetManager;
        this.keysetName = keysetName;
    }

    /**
     * Parses the keyset before storing it, so an invalid one never replaces the stored keyset.
     * Holds this manager's monitor and the store's, so the keyset is built while no other holder
     * of the store's lock touches the builder.
     */
    public final synchronized ResourceHolder getKeysetHandle() throws GeneralSecurityException {
        KeysetStore store = keysetStore;
        synchronized (store) {
            KeysetDataBuilder builder = (KeysetDataBuilder) store.keysetBuilder;
            KeysetProto keyset = (KeysetProto) builder.build();
            // The keyset is stored hex-encoded under its name, as Tink's keyset writers store it.
            ResourceHolder handle = ResourceHolder.parseKeyset(keyset);
            writer.putString(keysetName, Hex.encode(keyset.toByteArray())).commit();
            return handle;
        }
    }
}
