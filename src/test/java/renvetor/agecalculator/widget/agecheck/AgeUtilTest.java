/*
 * Tests AgeUtil's two age forms against birthdays built from today's date, so results hold on any
 * run day; input uses the yyyy/MM/dd pattern, and unparsable input yields "-".
 */
package renvetor.agecalculator.widget.agecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

/** International and Korean age, from birthdays relative to today. */
public class AgeUtilTest {
    /**
     * Birthday exactly the given years ago, moved later by daysLater; a positive shift means that
     * birthday has not yet come this year.
     */
    private static String yearsAgo(int years, int daysLater) {
        return LocalDate.now().minusYears(years).plusDays(daysLater).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    }

    @Test
    public void standardAgeCountsWholeYearsAndTruncates() {
        assertEquals("30", AgeUtil.getStandardCurrentAge(yearsAgo(30, 0), false));
        assertEquals("30.00", AgeUtil.getStandardCurrentAge(yearsAgo(30, 0), true));
        assertEquals("29", AgeUtil.getStandardCurrentAge(yearsAgo(30, 1), false));
        // Ten days short of thirty years leaves 29 plus about 0.97 of a year.
        assertEquals("29.97", AgeUtil.getStandardCurrentAge(yearsAgo(30, 10), true));
        assertEquals("-", AgeUtil.getStandardCurrentAge("-", false));
    }

    @Test
    public void koreanAgeAddsBirthYearAndFast() {
        int born = LocalDate.now().getYear() - 30;
        // Counting age ignores month and day: born 30 years back gives 30 + 1 = 31 even for a
        // December 31st birthday, and the third flag adds one more.
        assertEquals("31", AgeUtil.getKoreanCurrentAge(born + "/12/31", false, false));
        assertEquals("32", AgeUtil.getKoreanCurrentAge(born + "/12/31", false, true));
        assertTrue(AgeUtil.getKoreanCurrentAge(born + "/01/01", true, false).matches("31\\.\\d\\d"));
        assertEquals("-", AgeUtil.getKoreanCurrentAge("1990-01-01", false, false));
    }
}
