/*
 * Turns a "yyyy/MM/dd" birthday into an age string, either international (years since the last
 * birthday) or Korean (a count of calendar years starting at 1). Both add the fraction of the
 * current year span that has passed, then truncate to two decimals or to a whole number. Both
 * return "-" when any parse fails, as with a stored birthday of "-". daysBetween and dayOfYears
 * supply the whole-day counts for those fractions.
 */
package renvetor.agecalculator.widget.agecheck;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AgeUtil {

    public static String getStandardCurrentAge(String birthday, boolean isPrecision) {
        String pattern = "yyyy/MM/dd";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        String age;

        try {
            // Today at midnight, like this year's birthday below, so whole days are counted both ways.
            Date today = formatter.parse(formatter.format(new Date()));
            Date birthDate = formatter.parse(birthday);

            double standard = getCalendar(today.getTime()).get(Calendar.YEAR) -
                    getCalendar(birthDate.getTime()).get(Calendar.YEAR);
            Date criteria = formatter.parse(String.valueOf(getCalendar(today.getTime()).get(Calendar.YEAR)) + '/'
                    + String.valueOf(getCalendar(birthDate.getTime()).get(Calendar.MONTH) + 1)
                    + '/' + String.valueOf(getCalendar(birthDate.getTime()).get(Calendar.DAY_OF_MONTH)));

            // Example: born 2000/06/15 and today 2024/03/01. The criteria date 2024/06/15 is 106
            // days ahead, and the span back to 2023/06/15 is 366 days, so 24 - 106/366 gives about
            // 23.71.
            if (criteria.after(today)) {
                standard -= (double) daysBetween(criteria, today)
                        / dayOfYears(criteria, true);
            } else if (criteria.before(today)) {
                // Once this year's birthday has passed, the fraction is taken over the year that
                // follows it. On the birthday itself, the plain year difference is kept.
                standard += (double) daysBetween(criteria, today)
                        / dayOfYears(criteria, false);
            }

            // RoundingMode.DOWN and the int cast both truncate, so 23.71 shows as "23.71" or "23",
            // never as 24.
            age = isPrecision
                    ? new BigDecimal(String.valueOf(standard)).setScale(2, RoundingMode.DOWN).toString()
                    : String.format("%d", (int) standard);
        } catch (Exception e) {
            age = "-";
        }

        return age;
    }

    public static String getKoreanCurrentAge(String birthday, boolean isPrecision, boolean isFast) {
        String pattern = "yyyy/MM/dd";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        String age;

        try {
            Date today = new Date();
            Date birthDate = formatter.parse(birthday);

            // Counts every calendar year touched, e.g. 2024 - 2000 + 1 = 25.
            float legal = getCalendar(today.getTime()).get(Calendar.YEAR) -
                    getCalendar(birthDate.getTime()).get(Calendar.YEAR) + 1;
            String nextYear = pattern.replace("yyyy", String.valueOf(getCalendar(today.getTime()).get(Calendar.YEAR) + 1))
                    .replace("MM", "01")
                    .replace("dd", "01");
            String thisYear = pattern.replace("yyyy", String.valueOf(getCalendar(today.getTime()).get(Calendar.YEAR)))
                    .replace("MM", "01")
                    .replace("dd", "01");

            double totalDayOfYears = daysBetween(formatter.parse(thisYear),
                    formatter.parse(nextYear));

            double passDays = daysBetween(formatter.parse(thisYear), today);

            // Adds the share of this calendar year already passed. On 2024/03/01 that is 60/366,
            // so a 2000 birth gives about 25.16, and isFast adds one more.
            double korea = legal + (passDays / totalDayOfYears);

            if (isFast) {
                korea = korea + 1;
            }

            age = isPrecision
                    ? new BigDecimal(String.valueOf(korea)).setScale(2, RoundingMode.DOWN).toString()
                    : String.format("%d", (int) korea);
        } catch (Exception e) {
            age = "-";
        }

        return age;
    }

    private static Calendar getCalendar(long date) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(date);
        return instance;
    }

    private static int daysBetween(Date d1, Date d2) {
        // Whole days between the two instants, truncated toward zero. The sign is dropped, so the
        // order of the arguments does not matter.
        return Math.abs((int) ((d2.getTime() - d1.getTime()) / (24 * 60 * 60 * 1000)));
    }

    /**
     * Length in days of the year-long span that ends at the given date (isMinusYear) or starts
     * there. It is found by moving the year by one and keeping the month and day.
     */
    private static int dayOfYears(Date date, boolean isMinusYear) throws Exception {
        int minus = isMinusYear ? -1 : 1;

        String pattern = "yyyy/MM/dd";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);

        Date criteria = formatter.parse(String.valueOf(getCalendar(date.getTime()).get(Calendar.YEAR) + minus) + '/'
                + String.valueOf(getCalendar(date.getTime()).get(Calendar.MONTH) + 1)
                + '/' + String.valueOf(getCalendar(date.getTime()).get(Calendar.DAY_OF_MONTH)));

        return daysBetween(date, criteria);
    }
}
