/*
 * Gates a retry on the recorded failure, pausing 200 ms before allowing it.
 */
package app.retry

import kotlinx.coroutines.delay

class RetryOnFailure {
    var retries = 0L
    var lastError : Throwable? = null

    suspend fun retry() : Boolean {
        // A null lastError, or a Throwable that is not an Exception, refuses.
        if (retries >= 10 || lastError !is Exception){
            return false
        }

        delay(200)

        return true
    }
}
