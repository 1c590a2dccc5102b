package app.events

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds, at most [tries] times 10 ms. */
fun settle(tries: Int = 300, done: () -> Boolean) {
    // Idles before each check so posted work runs; after the last try it returns without failing,
    // leaving that to the caller's assertion.
    repeat(tries) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
}
