// Stand-in for flutter_secure_storage's StorageCipher: e encrypts, i decrypts, h deletes the key.
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;

public interface StorageCipher {
    byte[] e(byte[] input) throws Exception;

    byte[] i(byte[] input) throws Exception;

    void h(Context context);
}
