/*
 * Runs one service action chosen by kind: 0 or 3 starts, 1 or 4 stops, 2 connects, and any other
 * value restarts.
 */
package app.events

class SuspendStep(private val kind: Int) {

    suspend operator fun invoke() {
        when (kind) {
            0 -> ServiceController.start()
            1 -> ServiceController.stop()
            2 -> ServiceClient.connect(null)
            3 -> ServiceController.start()
            4 -> ServiceController.stop()
            else -> ServiceController.restart()
        }
    }

}
