// Name kept by the Kotlin callers for androidx.arch.core.util.Function.
package j

typealias a_2 = app.transform.Transformer
