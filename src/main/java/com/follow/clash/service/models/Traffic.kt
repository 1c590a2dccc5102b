/*
 * Turns the core's traffic JSON into the notification's speed line.
 */
package com.follow.clash.service.models

import app.clash.support.SupportUtils
import com.follow.clash.core.Core
import org.json.JSONObject

/** The notification's speed line, e.g. "↑ 1.5KB/s ↓ 512B/s". */
fun Core.getSpeedTrafficText(onlyStatisticsProxy: Boolean): String {
    // getTraffic must return JSON with long fields up and down; getLong throws JSONException if
    // either is missing.
    val traffic = JSONObject(getTraffic(onlyStatisticsProxy))
    return "↑ ${SupportUtils.formatByteSize(traffic.getLong("up"))}/s ↓ ${SupportUtils.formatByteSize(traffic.getLong("down"))}/s"
}
