// Name kept by the Kotlin callers for CameraX's UseCase.
package u

typealias r1_2 = app.usecase.UseCase
