/*
 * Stores one String value under key by delegating to the holder's writeString.
 */
package app.store

class PrefsWriter(val storeHolder: StoreHolder, val key: String, val value: String, val variant: Int) {
    suspend fun write(){
        storeHolder.writeString(key, value)
    }
}
