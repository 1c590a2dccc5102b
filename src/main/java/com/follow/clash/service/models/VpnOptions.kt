package com.follow.clash.service.models

import android.os.Parcel
import android.os.Parcelable

/** How the service is started: with a VPN (TUN) or as a plain proxy, and the TUN address. */
data class VpnOptions(
    val enable: Boolean = true,
    val ipv4Address: String = "172.19.0.1/30",
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The order is enable as an int, 1 or 0, then the address. The reading side must match it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (enable) 1 else 0)
        dest.writeString(ipv4Address)
    }
}
