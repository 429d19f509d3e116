/*
 * Derives a lunar date from a Gregorian date: of() brackets the date between the new moons on or
 * before two successive December solstices and counts lunations from the first of them. When that
 * span holds 13 lunations, it marks as leap the first lunation whose own start and the next one's
 * start fall in the same 30° band of solar longitude. Every astronomical step turns Julian days
 * into whole epoch days shifted eight hours from UT, so newMoonDay, solsticeDay and
 * sunLongitudeAtDay must keep the same shift. text, solarTerm, festivals and the yi and ji lists
 * read the stored month, day, leap flag and date. festivals calls of() again for the next day to
 * find the last day of the lunar year.
 */
package standin.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Chinese lunar calendar for the stand-in server, computed from the sun and moon (Beijing time):
 * a month starts on the day of a new moon, month 11 holds the winter solstice, and in a year of
 * 13 months the first month without a principal solar term is the leap month.
 */
final class Lunar {

    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_UNITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    /** Solar terms from longitude 0° in steps of 15°. */
    private static final String[] TERMS = {"春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑",
            "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒", "立春", "雨水", "惊蛰"};
    private static final String[] OFFICERS = {"建", "除", "满", "平", "定", "执", "破", "危", "成", "收", "开", "闭"};
    private static final String[][] YI = {{"出行", "上任", "会友"}, {"扫舍", "沐浴", "求医"}, {"祭祀", "祈福", "开市"},
            {"修饰垣墙", "平治道涂"}, {"祭祀", "嫁娶", "纳财"}, {"捕捉", "纳采", "祈福"}, {"求医", "破屋"}, {"祭祀", "安床"},
            {"嫁娶", "开市", "入学", "出行"}, {"纳财", "收割", "捕捉"}, {"开市", "嫁娶", "入学", "出行"}, {"筑堤", "安葬", "补垣"}};
    private static final String[][] JI = {{"动土", "开仓", "嫁娶"}, {"嫁娶", "出行"}, {"动土", "栽种", "服药"},
            {"嫁娶", "开渠"}, {"诉讼", "出行"}, {"开市", "出行", "搬家"}, {"嫁娶", "开市", "出行"}, {"登高", "行船"},
            {"诉讼"}, {"安葬", "出行"}, {"安葬", "动土"}, {"开市", "出行", "求医"}};

    final int month;
    final int day;
    final boolean leap;
    final LocalDate date;

    private Lunar(LocalDate date, int month, int day, boolean leap) {
        this.date = date;
        this.month = month;
        this.day = day;
        this.leap = leap;
    }

    /** Lunar date of a Gregorian date. */
    static Lunar of(LocalDate date) {
        long d = date.toEpochDay();
        long ws = solsticeDay(date.getYear() - 1);
        if (solsticeDay(date.getYear()) <= d) {
            ws = solsticeDay(date.getYear());
        }
        int k11 = newMoonOnOrBefore(ws);
        int k11Next = newMoonOnOrBefore(solsticeDay(LocalDate.ofEpochDay(ws).getYear() + 1));
        int leapIndex = -1;
        if (k11Next - k11 == 13) {
            for (int i = 1; i <= 13 && leapIndex < 0; i++) {
                if (Math.floor(sunLongitudeAtDay(newMoonDay(k11 + i)) / 30) == Math.floor(sunLongitudeAtDay(newMoonDay(k11 + i + 1)) / 30)) {
                    leapIndex = i;
                }
            }
        }
        int k = newMoonOnOrBefore(d);
        int index = k - k11;
        boolean leap = index == leapIndex;
        if (leapIndex > 0 && index >= leapIndex) {
            index--;
        }
        int month = (10 + index) % 12 + 1;
        return new Lunar(date, month, (int) (d - newMoonDay(k)) + 1, leap);
    }

    /** E.g. 正月初一, 闰二月十五. */
    String text() {
        String dayText = day == 10 ? "初十" : day == 20 ? "二十" : day == 30 ? "三十" : DAY_TENS[day / 10] + DAY_UNITS[day % 10];
        return (leap ? "闰" : "") + MONTHS[month - 1] + "月" + dayText;
    }

    /** The solar term that begins on this date, or null. */
    String solarTerm() {
        long d = date.toEpochDay();
        int a = (int) Math.floor(sunLongitudeAtDay(d) / 15);
        int b = (int) Math.floor(sunLongitudeAtDay(d + 1) / 15) % 24;
        return a == b ? null : TERMS[b];
    }

    /** Lunar festivals first, then Gregorian ones. */
    List<String> festivals() {
        List<String> result = new ArrayList<>();
        String lunarKey = leap ? "" : String.format("%02d%02d", month, day);
        int lunarAt = Arrays.asList("0101", "0115", "0202", "0505", "0707", "0715", "0815", "0909", "1208", "1223").indexOf(lunarKey);
        if (lunarAt >= 0) {
            result.add(new String[]{"春节", "元宵节", "龙抬头", "端午节", "七夕", "中元节", "中秋节", "重阳节", "腊八节", "小年"}[lunarAt]);
        }
        Lunar next = of(date.plusDays(1));
        if (month == 12 && !leap && next.month == 1 && next.day == 1) {
            result.add("除夕");
        }
        String key = String.format("%02d%02d", date.getMonthValue(), date.getDayOfMonth());
        int at = Arrays.asList("0101", "0214", "0308", "0312", "0401", "0501", "0504", "0601", "0701", "0801", "0910", "1001", "1224", "1225").indexOf(key);
        if (at >= 0) {
            result.add(new String[]{"元旦", "情人节", "妇女节", "植树节", "愚人节", "劳动节", "青年节", "儿童节", "建党节", "建军节",
                    "教师节", "国庆节", "平安夜", "圣诞节"}[at]);
        }
        return result;
    }

    /** The day officer (建除十二神): day branch against the branch of the solar month. */
    private int officer() {
        long d = date.toEpochDay();
        int dayBranch = Math.floorMod(d + 5, 12); // 1970-01-01 was a 巳 day
        int monthBranch = ((int) Math.floor(((sunLongitudeAtDay(d + 1) - 315 + 720) % 360) / 30) + 2) % 12;
        return Math.floorMod(dayBranch - monthBranch, 12);
    }

    List<String> yi() {
        return Arrays.asList(YI[officer()]);
    }

    List<String> ji() {
        return Arrays.asList(JI[officer()]);
    }

    // ---- astronomy (Meeus, Astronomical Algorithms, ch. 25 and 49) ----

    private static double sin(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    /** Julian day (UT) of Beijing midnight starting the given epoch day. */
    private static double jdAtDay(long epochDay) {
        return epochDay + 2440587.5 - 8 / 24.0;
    }

    private static double deltaTDays(double jd) {
        double y = 2000 + (jd - 2451545) / 365.25;
        double t = (y - 1820) / 100;
        return (32 * t * t - 20) / 86400;
    }

    /** Apparent longitude of the sun in degrees at Julian day (UT). */
    static double sunLongitude(double jd) {
        double t = (jd + deltaTDays(jd) - 2451545.0) / 36525;
        double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
        double m = 357.52911 + 35999.05029 * t - 0.0001537 * t * t;
        double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * sin(m) + (0.019993 - 0.000101 * t) * sin(2 * m) + 0.000289 * sin(3 * m);
        double omega = 125.04 - 1934.136 * t;
        double lambda = l0 + c - 0.00569 - 0.00478 * sin(omega);
        return ((lambda % 360) + 360) % 360;
    }

    private static double sunLongitudeAtDay(long epochDay) {
        return sunLongitude(jdAtDay(epochDay));
    }

    /** Beijing epoch day of the winter solstice in December of the given year. */
    private static long solsticeDay(int year) {
        double jd = jdAtDay(LocalDate.of(year, 12, 22).toEpochDay());
        for (int i = 0; i < 6; i++) {
            double diff = 270 - sunLongitude(jd);
            diff = ((diff + 540) % 360) - 180;
            jd += diff * 365.2422 / 360;
        }
        return (long) Math.floor(jd - 2440587.5 + 8 / 24.0);
    }

    /** Julian day (UT) of the k-th new moon after 2000-01-06. */
    private static double newMoonJd(int k) {
        double t = k / 1236.85;
        double jde = 2451550.09766 + 29.530588861 * k + 0.00015437 * t * t - 0.000000150 * t * t * t;
        double e = 1 - 0.002516 * t - 0.0000074 * t * t;
        double m = 2.5534 + 29.10535670 * k - 0.0000014 * t * t;
        double mp = 201.5643 + 385.81693528 * k + 0.0107582 * t * t + 0.00001238 * t * t * t;
        double f = 160.7108 + 390.67050284 * k - 0.0016118 * t * t - 0.00000227 * t * t * t;
        double om = 124.7746 - 1.56375588 * k + 0.0020672 * t * t;
        jde += -0.40720 * sin(mp) + 0.17241 * e * sin(m) + 0.01608 * sin(2 * mp) + 0.01039 * sin(2 * f)
                + 0.00739 * e * sin(mp - m) - 0.00514 * e * sin(mp + m) + 0.00208 * e * e * sin(2 * m)
                - 0.00111 * sin(mp - 2 * f) - 0.00057 * sin(mp + 2 * f) + 0.00056 * e * sin(2 * mp + m)
                - 0.00042 * sin(3 * mp) + 0.00042 * e * sin(m + 2 * f) + 0.00038 * e * sin(m - 2 * f)
                - 0.00024 * e * sin(2 * mp - m) - 0.00017 * sin(om) - 0.00007 * sin(mp + 2 * m)
                + 0.00004 * sin(2 * mp - 2 * f) + 0.00004 * sin(3 * m) + 0.00003 * sin(mp + m - 2 * f)
                + 0.00003 * sin(2 * mp + 2 * f) - 0.00003 * sin(mp + m + 2 * f) + 0.00003 * sin(mp - m + 2 * f)
                - 0.00002 * sin(mp - m - 2 * f) - 0.00002 * sin(3 * mp + m) + 0.00002 * sin(4 * mp);
        return jde - deltaTDays(jde);
    }

    private static long newMoonDay(int k) {
        return (long) Math.floor(newMoonJd(k) - 2440587.5 + 8 / 24.0);
    }

    private static int newMoonOnOrBefore(long epochDay) {
        int k = (int) Math.floor((jdAtDay(epochDay) - 2451550.1) / 29.530588861);
        while (newMoonDay(k + 1) <= epochDay) {
            k++;
        }
        while (newMoonDay(k) > epochDay) {
            k--;
        }
        return k;
    }
}
