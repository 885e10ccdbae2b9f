/*
 * Unit tests for the date and count helpers. A server timestamp parsed and then formatted in UTC
 * must come back unchanged. Counts shorten with one decimal that is cut rather than rounded, as
 * 999_999 becoming 999.9K shows.
 */
package a.f.a.d.c.p

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.TimeZone

class HelpersTest {

    @Test
    fun serverDatesAreReadAndWrittenInUtc() {
        val time = b.parseServerDate("2021-03-04T05:06:07.089Z", null, 1)
        assertEquals(1614834367089L, time)
        assertEquals("2021-03-04T05:06:07.089Z", b.formatTime(null, TimeZone.getTimeZone("UTC"), time, 1))
    }

    @Test
    fun countsAreShortened() {
        assertEquals(
            listOf("999", "1K", "1.2K", "999.9K", "2.5M"),
            listOf(999, 1_000, 1_250, 999_999, 2_500_000).map { b.shortCount(it) }
        )
    }
}
