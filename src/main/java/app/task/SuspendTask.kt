package app.task

/** The suspend lambdas EventTask runs (notification update, DataStore stale-state filter) are PluginCoroutine variants. */
typealias SuspendTask = filepicker.PluginCoroutine
