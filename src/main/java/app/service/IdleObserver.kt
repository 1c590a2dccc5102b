package app.service

import android.content.Context

/** Screen state observer of a running service (TaskRunner default kind): suspends the core while idle. */
class IdleObserver(@JvmField val context: Context)
