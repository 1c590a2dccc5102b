package app.flow

/** The flow operators (onStart, dropWhile, takeWhile, retryWhen, combine) are ResourceHolder kinds 24 to 28. */
typealias FlowChain = app.core.ResourceHolder
