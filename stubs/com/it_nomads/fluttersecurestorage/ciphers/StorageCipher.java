// Stand-in for flutter_secure_storage's StorageCipher: encrypts, decrypts and deletes the key.
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;

public interface StorageCipher {
    byte[] encrypt(byte[] input) throws Exception;

    byte[] decrypt(byte[] input) throws Exception;

    void deleteKey(Context context);
}
