// Name kept by the Kotlin callers for the Preconditions helper.
package r4

typealias p2 = app.clash.support.p2
