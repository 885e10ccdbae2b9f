/*
 * Groups date and count helpers on one object; parseDate and formatDate always pass 0 as the
 * helper's last argument.
 */
package common.util

import a.f.a.d.c.p.b
import java.util.TimeZone

object AppUtils {
    fun parseDate(date: String?, timeZone: TimeZone?) = b.parseServerDate(date, timeZone, 0)

    fun getTimeDifference(start: Long, end: Long) = b.elapsedClock(start, end)

    fun formatDate(pattern: String, timeZone: TimeZone?, time: Long) = b.formatTime(pattern, timeZone, time, 0)

    fun formatCount(count: Int) = b.shortCount(count)
}
