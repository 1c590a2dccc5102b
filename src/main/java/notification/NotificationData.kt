package notification

/** What the foreground notification shows: title, stop action text and the speed line. */
data class NotificationData(
    val title: String,
    val stopText: String,
    val contentText: String,
    val onlyStatisticsProxy: Boolean,
)
