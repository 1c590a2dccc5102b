// Name kept by the Kotlin callers for the Preconditions helper.
package utils

typealias Preconditions = app.clash.support.MessageFirstPreconditions
