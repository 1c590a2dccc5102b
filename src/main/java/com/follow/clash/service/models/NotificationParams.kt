/*
 * Carries the notification texts between processes as a Parcelable: writeToParcel writes the
 * title, then the stop text, then the flag.
 */
package com.follow.clash.service.models

import android.os.Parcel
import android.os.Parcelable

/** Texts of the service notification, set by the app. */
data class NotificationParams(
    val title: String = "Proxy",
    val stopText: String = "STOP",
    val onlyStatisticsProxy: Boolean = false,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(stopText)
        // True goes out as 1 and false as 0, so a reader must take the three fields in this same
        // order.
        dest.writeInt(if (onlyStatisticsProxy) 1 else 0)
    }
}
