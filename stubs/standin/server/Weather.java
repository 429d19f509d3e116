/*
 * Builds repeatable synthetic weather for a city from its latitude, longitude and a date. day()
 * seeds SplittableRandom from the rounded coordinates, the epoch day and a salt, so the same city
 * and date always give the same result. It mixes a seasonal cosine, latitude, plateau and regional
 * offsets, and a smoothed three-day random swing into the mean, high and low temperatures, then
 * draws the condition, wind, humidity, visibility, UV, AQI, rain chance and pressure. info()
 * builds the day before today through 39 days ahead with dayWithFlag, which compares each day's
 * mean with the previous day's, and turns them into nested LinkedHashMap and list payloads: the
 * current condition, 24 hourly entries shaped by hourTemp, 16 daily and 25 further entries, 40-day
 * tip counts, alerts, and air values derived from the AQI. menu() and aqi() reuse day() for single
 * values, and nothing is cached, so every call recomputes each day it needs.
 */
package standin.server;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.SplittableRandom;

/**
 * Weather of the stand-in server: a plain climate model driven by a city's latitude, longitude
 * and the date (season, latitude, plateau and monsoon terms plus a day-to-day swing seeded by
 * place and date), so the same city and day always give the same forecast.
 */
final class Weather {

    /** A leaf of the city seed file; id is the city id the app sends. */
    static final class City {
        final String id, name, cityName, province;
        final double lon, lat;

        City(String id, String name, String cityName, String province, double lon, double lat) {
            this.id = id;
            this.name = name;
            this.cityName = cityName;
            this.province = province;
            this.lon = lon;
            this.lat = lat;
        }
    }

    /** Condition names indexed by the app's condition ids (MgrConditions). */
    private static final String[] CONDITIONS = {"晴", "多云", "阴", "雾", "沙尘暴", "霾", "小雨", "中雨", "大雨", "暴雨", "冰雹",
            "雨夹雪", "小雪", "中雪", "大雪", "大风", "雷阵雨", "冻雨", "阵雨", "阵雪", "暴雪", "浮尘", "扬沙"};
    private static final String[] WIND_DIRS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};

    /** One day of weather at one place. */
    static final class Day {
        LocalDate date;
        int high, low, dayId, nightId, humidity, windDir, windLevel, visibility, uv, aqi, rainPop, rainSnow, tempFlag;
        double mean;
        long pressure;
    }

    private static SplittableRandom random(City c, LocalDate d, int salt) {
        return new SplittableRandom(Objects.hash(Math.round(c.lat * 100), Math.round(c.lon * 100), d.toEpochDay(), salt));
    }

    private static double swing(City c, LocalDate d) {
        return random(c, d, 1).nextDouble() * 12 - 6;
    }

    private static boolean plateau(City c) {
        return c.lon > 78 && c.lon < 102 && c.lat > 27 && c.lat < 37;
    }

    static Day day(City c, LocalDate d) {
        Day day = new Day();
        day.date = d;
        double season = Math.cos(2 * Math.PI * (d.getDayOfYear() - 197) / 365.25);
        double annual = 25.5 - 0.58 * (c.lat - 18) - 0.8 * Math.max(0, c.lat - 40) - (plateau(c) ? 10 : 0)
                - (c.lon > 98 && c.lon < 107 && c.lat > 22 && c.lat < 28 ? 6 : 0);
        double amplitude = 4 + 0.55 * Math.max(0, c.lat - 18);
        double anomaly = (swing(c, d.minusDays(1)) + 2 * swing(c, d) + swing(c, d.plusDays(1))) / 4;
        double range = 6 + 0.1 * Math.max(0, c.lat - 18) + (c.lon < 105 ? 3 : 0);
        day.mean = annual + amplitude * season + anomaly;
        day.high = (int) Math.round(day.mean + range / 2);
        day.low = (int) Math.round(day.mean - range / 2);

        SplittableRandom r = random(c, d, 2);
        double wet = Math.min(1, Math.max(0, (c.lon - 95) / 25)) * Math.min(1, Math.max(0.2, (45 - c.lat) / 20));
        boolean precipitation = r.nextDouble() < 0.08 + 0.45 * wet * (0.6 + 0.4 * season);
        double intensity = r.nextDouble();
        if (precipitation) {
            if (day.high <= 1) {
                day.dayId = intensity < 0.6 ? 12 : intensity < 0.85 ? 13 : intensity < 0.95 ? 14 : 20;
            } else if (day.low <= 0) {
                day.dayId = 11;
            } else if (season > 0.3 && day.mean > 22 && intensity < 0.4) {
                day.dayId = 16;
            } else {
                day.dayId = intensity < 0.6 ? 6 : intensity < 0.85 ? 7 : intensity < 0.95 ? 8 : 9;
            }
            day.rainSnow = day.dayId == 11 ? 3 : day.dayId >= 12 && day.dayId <= 20 && day.dayId != 16 ? 2 : 1;
        } else if (c.lat > 32 && season < -0.3 && intensity < 0.25) {
            day.dayId = 5;
        } else {
            day.dayId = intensity < 0.45 ? 0 : intensity < 0.8 ? 1 : intensity < 0.95 ? 2 : 3;
        }
        day.nightId = r.nextDouble() < 0.6 || day.dayId == 5 ? day.dayId : (precipitation ? 2 : 1);
        day.humidity = (int) Math.min(98, 30 + 45 * wet + (precipitation ? 20 : 0) + r.nextInt(10));
        day.windDir = r.nextInt(WIND_DIRS.length);
        day.windLevel = 1 + r.nextInt(4) + (c.lat > 38 && season < 0 ? 1 : 0);
        day.visibility = precipitation ? 5 + r.nextInt(6) : day.dayId == 5 || day.dayId == 3 ? 1 + r.nextInt(4) : 10 + r.nextInt(20);
        day.uv = Math.max(1, Math.min(5, (int) Math.round(3 + 1.5 * season + (day.dayId == 0 ? 1 : day.dayId >= 2 ? -1 : 0))));
        day.aqi = (int) Math.max(15, 45 + 60 * Math.max(0, (c.lat - 28) / 15) * (0.5 - 0.5 * season) + r.nextInt(30)
                - (precipitation ? 20 : 0) + (day.dayId == 5 ? 120 : 0));
        day.rainPop = precipitation ? 60 + r.nextInt(36) : r.nextInt(30);
        day.pressure = Math.round(plateau(c) ? 65000 + r.nextInt(2000) : 101325 - 60 * day.mean + r.nextInt(800) - 400);
        return day;
    }

    private static Day dayWithFlag(City c, LocalDate d) {
        Day day = day(c, d);
        double change = day.mean - day(c, d.minusDays(1)).mean;
        day.tempFlag = change >= 4 ? 1 : change <= -4 ? -1 : 0;
        return day;
    }

    /** Temperature at an hour of the day: lowest near 5 o'clock, highest near 14 o'clock. */
    private static int hourTemp(Day d, int hour) {
        double phase = hour >= 5 && hour < 14 ? (hour - 5) / 9.0 : ((hour + 24 - 14) % 24) / 15.0;
        double shape = hour >= 5 && hour < 14 ? (1 - Math.cos(Math.PI * phase)) / 2 : (1 + Math.cos(Math.PI * phase)) / 2;
        return (int) Math.round(d.low + (d.high - d.low) * shape);
    }

    /** Sunrise (rising = true) or sunset in epoch seconds, from the sun's declination. */
    private static long sun(City c, LocalDate d, boolean rising) {
        double b = Math.toRadians(360.0 / 365 * (d.getDayOfYear() - 81));
        double declination = Math.toRadians(23.44) * Math.sin(b);
        double equationMinutes = 9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b);
        double lat = Math.toRadians(c.lat);
        double cos = (Math.sin(Math.toRadians(-0.833)) - Math.sin(lat) * Math.sin(declination)) / (Math.cos(lat) * Math.cos(declination));
        double hourAngle = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cos))));
        double noonUtcHours = 12 - c.lon / 15 - equationMinutes / 60;
        double hours = noonUtcHours + (rising ? -hourAngle : hourAngle) / 15;
        return d.toEpochDay() * 86400 + Math.round(hours * 3600);
    }

    private static String name(int id) {
        return CONDITIONS[id];
    }

    private static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static long seconds(LocalDate d, ZoneId zone) {
        return d.atStartOfDay(zone).toEpochSecond();
    }

    private static boolean isDayHour(int hour) {
        return hour >= 6 && hour < 18;
    }

    private static List<Object> liveIndex(Day d, long updated) {
        String dress = d.mean >= 28 ? "炎热" : d.mean >= 23 ? "热" : d.mean >= 18 ? "舒适" : d.mean >= 13 ? "较舒适" : d.mean >= 5 ? "较冷" : d.mean >= -5 ? "冷" : "寒冷";
        String dressDesc = d.mean >= 23 ? "天气热，宜穿短衫、短裤等清凉衣物。" : d.mean >= 13 ? "气温适中，宜穿长袖衬衫、薄外套。"
                : d.mean >= 5 ? "天气较冷，宜穿毛衣、夹克等保暖衣物。" : "天气寒冷，宜穿棉衣、羽绒服等厚实衣物。";
        boolean rain = d.rainSnow != 0;
        boolean cold = d.high - d.low >= 10 || d.mean < 5;
        String uv = new String[]{"最弱", "弱", "中等", "强", "很强"}[d.uv - 1];
        return Arrays.asList(
                index(1, "穿衣", dress, dressDesc, d.mean >= 33 || d.mean < -5, updated),
                index(2, "紫外线", uv, d.uv >= 4 ? "紫外线较强，外出请涂抹防晒霜。" : "紫外线不强，外出可不做特别防护。", d.uv >= 4, updated),
                index(6, "感冒", cold ? "较易发" : "少发", cold ? "温差较大或天气寒冷，注意增减衣物。" : "天气条件不易引发感冒。", cold, updated),
                index(8, "运动", rain ? "较不宜" : "适宜", rain ? "有降水，建议在室内运动。" : "天气不错，适宜户外运动。", rain, updated),
                index(10, "洗车", rain ? "不宜" : "适宜", rain ? "有降水，洗车后容易弄脏。" : "无降水，适宜洗车。", rain, updated),
                index(24, "雨伞", rain ? "带伞" : "不带伞", rain ? "有降水，出门请带伞。" : "无降水，出门无需带伞。", false, updated));
    }

    private static Map<String, Object> index(int type, String name, String status, String desc, boolean bad, long updated) {
        return obj("name", name, "title", status, "type", String.valueOf(type), "desc", desc, "color", bad ? "red" : "green",
                "status", status, "update_time", updated);
    }

    private static Map<String, Object> daily(City c, Day d, ZoneId zone, long published) {
        String tips = d.dayId == d.nightId ? name(d.dayId) : name(d.dayId) + "转" + name(d.nightId);
        return obj("aqi", String.valueOf(d.aqi), "condition_day", name(d.dayId), "condition_id_day", String.valueOf(d.dayId),
                "condition_id_night", String.valueOf(d.nightId), "condition_night", name(d.nightId),
                "dress_tips", dressTips(d), "dress_tips_rt", d.low + "~" + d.high + "°",
                "humidity", String.valueOf(d.humidity), "live_index", liveIndex(d, published), "pressure", String.valueOf(d.pressure),
                "rain_pop", String.valueOf(d.rainPop), "rain_snow", d.rainSnow, "temp_flag", d.tempFlag,
                "sunrise", sun(c, d.date, true), "sunset", sun(c, d.date, false),
                "wind_dir_day", WIND_DIRS[d.windDir], "wind_dir_night", WIND_DIRS[d.windDir],
                "wind_level_day", String.valueOf(d.windLevel), "wind_level_day_desc", d.windLevel + "级",
                "wind_level_night", String.valueOf(Math.max(1, d.windLevel - 1)), "wind_level_night_desc", Math.max(1, d.windLevel - 1) + "级",
                "time", seconds(d.date, zone), "condition_tips", tips + "，" + d.low + "~" + d.high + "°",
                "temp_day", String.valueOf(d.high), "temp_night", String.valueOf(d.low),
                "visibility", String.valueOf(d.visibility), "publish_time", published);
    }

    private static String dressTips(Day d) {
        return d.mean >= 23 ? "短袖" : d.mean >= 13 ? "薄外套" : d.mean >= 5 ? "毛衣夹克" : "羽绒服";
    }

    /** AQI of a city for a date. */
    static int aqi(City c, LocalDate d) {
        return day(c, d).aqi;
    }

    /** The current condition id and temperature of a city, for the city menu. */
    static Map<String, Object> menu(City c, ZonedDateTime now) {
        Day today = day(c, now.toLocalDate());
        int id = isDayHour(now.getHour()) ? today.dayId : today.nightId;
        return obj("city_id", c.id, "condition", name(id), "condition_id", String.valueOf(id),
                "temp_day", String.valueOf(today.high), "temp_night", String.valueOf(today.low));
    }

    /** The whole WeatherObject: now, 24 hours, yesterday plus 15 days, days 16 to 40, tips, alerts, air. */
    static Map<String, Object> info(City c, ZonedDateTime now, Map<String, Object> aqiRank) {
        ZoneId zone = now.getZone();
        LocalDate today = now.toLocalDate();
        long published = now.truncatedTo(ChronoUnit.HOURS).toEpochSecond();
        List<Day> days = new ArrayList<>();
        for (int i = -1; i < 40; i++) {
            days.add(dayWithFlag(c, today.plusDays(i)));
        }
        Day d0 = days.get(1);
        List<Object> daily = new ArrayList<>();
        List<Object> extra = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            (i <= 15 ? daily : extra).add(daily(c, days.get(i), zone, published));
        }

        List<Object> hourly = new ArrayList<>();
        Map<Integer, Integer> hourCounts = new LinkedHashMap<>();
        ZonedDateTime hour = now.truncatedTo(ChronoUnit.HOURS);
        for (int i = 0; i < 24; i++, hour = hour.plusHours(1)) {
            Day d = days.get(1 + (int) ChronoUnit.DAYS.between(today, hour.toLocalDate()));
            int id = isDayHour(hour.getHour()) ? d.dayId : d.nightId;
            int temp = hourTemp(d, hour.getHour());
            hourCounts.merge(id, 1, Integer::sum);
            hourly.add(obj("aqi", String.valueOf(d.aqi), "condition", name(id), "condition_id", String.valueOf(id),
                    "humidity", String.valueOf(d.humidity), "real_feel", String.valueOf(temp - d.windLevel / 2),
                    "temp", String.valueOf(temp), "time", hour.toEpochSecond(), "wind_dir", WIND_DIRS[d.windDir],
                    "wind_level", String.valueOf(d.windLevel), "wind_level_desc", d.windLevel + "级"));
        }
        int mostHours = hourCounts.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();

        int nowId = isDayHour(now.getHour()) ? d0.dayId : d0.nightId;
        int nowTemp = hourTemp(d0, now.getHour());
        boolean rainSoon = days.get(1).rainSnow != 0;
        Map<String, Object> condition = obj("condition", name(nowId), "condition_id", String.valueOf(nowId),
                "humidity", String.valueOf(d0.humidity),
                "precipitation", obj("type", "native", "key_point", rainSoon ? "今天有" + name(d0.dayId) + "，出门记得带伞" : "未来两小时不会下雨", "h5_url", ""),
                "pressure", String.valueOf(d0.pressure), "publish_time", published, "real_feel", String.valueOf(nowTemp - d0.windLevel / 2),
                "temp", String.valueOf(nowTemp),
                "tips", "今天" + name(d0.dayId) + "，最高" + d0.high + "°，最低" + d0.low + "°",
                "ultraviolet", String.valueOf(d0.uv), "visibility", String.valueOf(d0.visibility),
                "wind_dir", WIND_DIRS[d0.windDir], "wind_level", String.valueOf(d0.windLevel), "wind_level_desc", d0.windLevel + "级",
                "background_v2", obj("animates", new ArrayList<>(), "code", String.valueOf(nowId), "type", 0));

        int rainDays = 0, snowDays = 0, hotDays = 0, coldDays = 0, changeDays = 0;
        long firstRain = 0, firstSnow = 0, firstHot = 0, firstCold = 0, firstChange = 0;
        int changeFlag = 0;
        for (Day d : days.subList(1, days.size())) {
            long t = seconds(d.date, zone);
            if (d.rainSnow == 1 || d.rainSnow == 3) { rainDays++; firstRain = firstRain == 0 ? t : firstRain; }
            if (d.rainSnow >= 2) { snowDays++; firstSnow = firstSnow == 0 ? t : firstSnow; }
            if (d.high >= 30) { hotDays++; firstHot = firstHot == 0 ? t : firstHot; }
            if (d.low <= 0) { coldDays++; firstCold = firstCold == 0 ? t : firstCold; }
            if (d.tempFlag != 0) { changeDays++; if (firstChange == 0) { firstChange = t; changeFlag = d.tempFlag; } }
        }
        boolean hot = hotDays >= coldDays;
        Map<String, Object> dailyTips = obj(
                "snow_rain", obj("title", "降水", "frame_time", firstRain != 0 ? firstRain : firstSnow,
                        "msg", "未来40天有%s天降雨，%s天降雪", "replaces", Arrays.asList(String.valueOf(rainDays), String.valueOf(snowDays)),
                        "info", obj("rain", obj("days_count", rainDays, "frame_time", (int) firstRain),
                                "snow", obj("days_count", snowDays, "frame_time", (int) firstSnow))),
                "temp", obj("temp_flag", changeFlag, "title", changeFlag > 0 ? "升温" : changeFlag < 0 ? "降温" : "气温平稳",
                        "msg", "未来40天有%s天气温明显变化", "replaces", Arrays.asList(String.valueOf(changeDays)),
                        "avg", (int) Math.round(days.subList(1, days.size()).stream().mapToDouble(d -> d.mean).average().orElse(0)),
                        "frame_time", firstChange,
                        "info", obj("high", obj("days_count", hot ? hotDays : coldDays, "frame_time", (int) (hot ? firstHot : firstCold),
                                        "type", (hot ? hotDays : coldDays) == 0 ? 0 : hot ? 1 : -1),
                                "incr", obj("days_count", changeDays, "frame_time", (int) firstChange, "type", changeFlag))),
                "msg", "未来40天有%s天降水，%s天气温明显变化",
                "replaces", Arrays.asList(String.valueOf(rainDays + snowDays), String.valueOf(changeDays)));

        List<Object> alerts = new ArrayList<>();
        if (d0.high >= 35) {
            alerts.add(alert(c, "高温", "yellow", "预计今天最高气温" + d0.high + "°，请注意防暑降温。", published));
        }
        if (d0.dayId == 9 || d0.dayId == 20) {
            alerts.add(alert(c, d0.dayId == 9 ? "暴雨" : "暴雪", "blue", "预计今天有" + name(d0.dayId) + "，请注意防范。", published));
        }
        if (d0.dayId == 5 || d0.dayId == 3) {
            alerts.add(alert(c, name(d0.dayId), "yellow", "今天有" + name(d0.dayId) + "，能见度较低，请注意出行安全。", published));
        }

        int aqi = d0.aqi;
        Map<String, Object> air = obj("base", obj("aqi", String.valueOf(aqi), "co_c", String.format("%.1f", 0.4 + aqi / 200.0),
                        "no2_c", String.valueOf(10 + aqi / 4), "o3_c", String.valueOf(40 + aqi / 5), "pm10_c", String.valueOf(aqi * 11 / 10),
                        "pm25_c", String.valueOf(aqi * 7 / 10), "so2_c", String.valueOf(3 + aqi / 20)),
                "rank", aqiRank, "publish_time", published);

        long rainCount = days.subList(1, 16).stream().filter(d -> d.rainSnow != 0).count();
        return obj("base_info", obj("city_name", c.name, "server_time", now.toEpochSecond()),
                "condition", condition, "daily", daily, "daily_15_40", extra,
                "daily_meta", obj("daily_title", obj("plain_text", rainCount == 0 ? "未来15天无降水" : "未来15天有" + rainCount + "天降水")),
                "daily_tips", dailyTips, "hourly", hourly,
                "hourly_meta", obj("hourly_title", obj("plain_text", "未来24小时以" + name(mostHours) + "为主")),
                "alert", alerts, "air_quality", air);
    }

    private static Map<String, Object> alert(City c, String type, String level, String content, long published) {
        String levelName = "yellow".equals(level) ? "黄色" : "蓝色";
        return obj("type", type, "level", level, "title", c.name + "气象台发布" + type + levelName + "预警", "content", content,
                "publish_time", published);
    }
}
