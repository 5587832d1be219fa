/*
 * Static helpers that turn epoch-millisecond times into display strings and parse date strings
 * back; the formatting helpers build a fresh SimpleDateFormat on each call and use the JVM default
 * time zone. The friendly and relative formatters round-trip the time through a second-precision
 * pattern. They then compare calendar year, month and day with today and with today minus one day
 * to pick a short form. On a parse error the parsing helpers fall back to the current time instead
 * of throwing, so formatDateWithWeekday shows today for unreadable input. formatRelativeTime and
 * formatDuration use plain arithmetic on milliseconds or seconds, and the weekday and month
 * helpers index fixed name tables.
 */
package workbench.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * 判断当前时间是否在一段时间范围内
     *
     * @param beginTime 比如08:25
     * @param endTime   比如10:00
     */
    public static boolean isInTimeRange(String beginTime, String endTime) {
        SimpleDateFormat hourDF = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // Formatting now to HH:mm and parsing it back puts the current time on the same base day
        // as the parsed bounds, with seconds dropped, so only the time of day is compared.
        String nowTime = hourDF.format(new Date());
        try {
            Date nowDate = hourDF.parse(nowTime);
            Date beginDate = hourDF.parse(beginTime);
            Date endDate = hourDF.parse(endTime);
            // Both bounds are exclusive: at 08:25 with beginTime 08:25, after() is false and so is
            // the result. A range whose end comes before its start, such as 22:00 to 02:00, can
            // never pass both tests and always gives false.
            if (nowDate.after(beginDate) && nowDate.before(endDate)) {
                return true;
            }
        } catch (ParseException e) {
            // An unparsable bound is printed and falls through to false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取该日期的友好时间描述。不包含“前”“后”等字样。
     */
    public static String formatFriendlyDateTime(String dateString){
        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // dateString must be a decimal epoch-millisecond value, which DateFormat.format
            // accepts as a Number. A non-numeric or null string throws NumberFormatException,
            // which is caught below and gives an empty string.
            String formatted  = sf.format(new Long(dateString));
            // Parsing the text back drops the milliseconds; the date fields read below are
            // unchanged by it.
            Date dt = sf.parse(formatted);

            Calendar cal = Calendar.getInstance();
            cal.setTime(dt);

            int year = cal.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so the +1 gives the 1 to 12 month the text shows.
            int month =cal.get(Calendar.MONTH)+1;
            int day = cal.get(Calendar.DAY_OF_MONTH);

            // %s on an int adds no zero padding: month 3, day 5 prints as 3 and 5, not 03 and 05.
            // This date-only text is the result unless the day is today or yesterday.
            String datetime = String.format("%s年%s月%s号",year,month,day);
            Calendar curCal = Calendar.getInstance();
            int curYear = curCal.get(Calendar.YEAR);
            int curMonth = curCal.get(Calendar.MONTH)+1;
            int curDay = curCal.get(Calendar.DAY_OF_MONTH);
            if (year == curYear && month == curMonth && day == curDay) {
                int h = cal.get(Calendar.HOUR_OF_DAY);
                int m = cal.get(Calendar.MINUTE);
                // Manual padding: h = 9, m = 5 gives 09:05.
                String hs = h < 10 ? ("0"+h) : (h+"");
                String ms = m < 10 ? ("0"+m) : (m+"");
                datetime = hs+":"+ms;
            } else {
                // Stepping curCal back one day lets Calendar roll over the month and year, so on
                // the first of a month yesterday is the last day of the month before.
                curCal.add(Calendar.DAY_OF_MONTH, -1);// 前一天
                int curPreYear = curCal.get(Calendar.YEAR);
                int curPreMonth = curCal.get(Calendar.MONTH)+1;
                int curPreDay = curCal.get(Calendar.DAY_OF_MONTH);

                // Only an exact match with yesterday's fields changes the text; any other day,
                // earlier or later, keeps the full date.
                if (year == curPreYear && month == curPreMonth && day == curPreDay) {
                    datetime="昨天";
                }
            }

            return datetime;
        } catch (Exception e) {
            // Any failure, including a bad number, yields an empty string rather than an
            // exception.
            return "";
        }
    }

    /**
     * 格式化时间，今天显示 时:分、昨天显示 昨天 具体时间，其他显示 xxxx年xx月xx号 具体时间
     */
    public static String formatRelativeDateTime(long timeMillis) {
        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The long is formatted directly as epoch milliseconds, then parsed back to drop the
            // sub-second part, as in formatFriendlyDateTime.
            String formatted  = sf.format(timeMillis);
            Date dt = sf.parse(formatted);

            Calendar cal = Calendar.getInstance();
            cal.setTime(dt);

            int year = cal.get(Calendar.YEAR);
            int month =cal.get(Calendar.MONTH)+1;
            int day = cal.get(Calendar.DAY_OF_MONTH);

            // The default text is the date plus formatTime's 24-hour clock time.
            String datetime = String.format("%s年%s月%s号",year,month,day)+ " "+formatTime(timeMillis);
            Calendar curCal = Calendar.getInstance();
            int curYear = curCal.get(Calendar.YEAR);
            int curMonth = curCal.get(Calendar.MONTH)+1;
            int curDay = curCal.get(Calendar.DAY_OF_MONTH);
            // Today shows only the padded time with no date, e.g. 09:05.
            if (year == curYear && month == curMonth && day == curDay) {
                int h = cal.get(Calendar.HOUR_OF_DAY);
                int m = cal.get(Calendar.MINUTE);
                String hs = h < 10 ? ("0"+h) : (h+"");
                String ms = m < 10 ? ("0"+m) : (m+"");
                datetime = hs+":"+ms;
            } else {
                curCal.add(Calendar.DAY_OF_MONTH, -1);// 前一天
                int curPreYear = curCal.get(Calendar.YEAR);
                int curPreMonth = curCal.get(Calendar.MONTH)+1;
                int curPreDay = curCal.get(Calendar.DAY_OF_MONTH);

                if (year == curPreYear && month == curPreMonth && day == curPreDay) {
                    // Yesterday at 14:30 becomes the yesterday word, a space and 14:30, with the
                    // date dropped.
                    datetime="昨天"+" "+formatTime(timeMillis);
                }
            }

            return datetime;
        } catch (Exception e) {
            // Failures give an empty string, as in formatFriendlyDateTime.
            return "";
        }

    }

    /**
     * HH is the 24-hour clock, as today's time, so 14:30 stays 14:30.
     */
    public static String formatTime(long datetime) {
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm",Locale.CHINA);
        return sf.format(new Date(datetime));
    }

	public static String formatMonthDay(long datetime) {
        // MM and dd pad to two digits, so month 3, day 5 gives 03月05日.
        SimpleDateFormat sf = new SimpleDateFormat("MM月dd日",Locale.CHINA);
        return sf.format(new Date(datetime));
    }

    public static String formatYearMonth(long datetime) {
        // Six digits with no separator: a time in month 3 gives the year followed by 03. With
        // four-digit years, this text sorts in time order.
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMM", Locale.CHINA);
        return sf.format(new Date(datetime));
    }

    public static String formatDate(long datetime) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sf.format(new Date(datetime));
    }

    public static String formatDotDate(long datetime) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        return sf.format(new Date(datetime));
    }

    public static String formatDotDateTime(long datetime) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.CHINA);
        return sf.format(new Date(datetime));
    }
    public static String formatDateTime(long datetime) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sf.format(new Date(datetime));
    }
    public static String formatYearMonthDash(long datetime) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        return sf.format(new Date(datetime));
    }

	/**
	 * The formatter is lenient by default, so month 13 rolls into the next year instead of
	 * failing. Any exception returns the current time, which looks the same as a parsed value.
	 */
	public static Date parseSlashDateTime(String dateTime) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        try {
            return sf.parse(dateTime);
        } catch (Exception e) {
            return new Date();
        }
    }

	/**
	 * DateFormat.parse(String) needs only a parsable prefix, so text after the date is ignored.
	 * Unparsable text gives the current time.
	 */
	public static Date parseDate(String date) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            return sf.parse(date);
        } catch (Exception e) {
            return new Date();
        }
    }

    /**
     * Gives the two-digit month and day, a space, then the short weekday name. Because parseDate
     * falls back to now, unparsable input shows today's date and weekday.
     */
    public static String formatDateWithWeekday(String dateString) {
        Date date = parseDate(dateString);
        StringBuilder sb = new StringBuilder();
        sb.append(formatMonthDay(date.getTime()));
        sb.append(" ");
        sb.append(getWeekdayShortName(date));
        return sb.toString();
    }
    /**
     * 转换时间戳
     *
     * @param date yyyy-MM-dd
     */
    public static long dateToSeconds(String date) {
        // The calendar starts at the current time, so a ParseException leaves it there and the
        // method returns now in seconds.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parsed date gives midnight of that day in the default time zone; integer division then
        // drops the milliseconds, 1,500 ms becoming 1 s.
        return calendar.getTimeInMillis() / 1000;
    }

    public static long dateTimeToMillis(String dateTime) {
        Calendar calendar = Calendar.getInstance();
        try {
            // HH reads hours as 0–23. If parsing fails, the current time in milliseconds is
            // returned.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar.getTimeInMillis();
    }


    /**
     * 获取日期的星期（日期全称）
     */
    public static String getWeekdayFullName(Date date) {
        String[] strings = new String[]{
                "星期日",
                "星期一",
                "星期二",
                "星期三",
                "星期四",
                "星期五",
                "星期六"
        };
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the table
        // that starts with Sunday: Wednesday is 4 and maps to index 3.
        int index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (index < 0) {
            index = 0;
        }
        return strings[index];
    }

    /**
     * 获取日期的星期（日期简称）
     */
    public static String getWeekdayShortName(Date date) {
        String[] strings = new String[]{
                "周日",
                "周一",
                "周二",
                "周三",
                "周四",
                "周五",
                "周六"
        };
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Same indexing as getWeekdayFullName, using the short names.
        int index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (index < 0) {
            index = 0;
        }
        return strings[index];
    }

    /**
     * 数字月份转换为汉字月份
     */
    public static String toChineseMonth(int month) {
        String[] months = new String[]{
                "一",
                "二",
                "三",
                "四",
                "五",
                "六",
                "七",
                "八",
                "九",
                "十",
                "十一",
                "十二",

        };
        // month is zero-based like Calendar.MONTH: 0 gives the first name and 11 the last. 12 or
        // more returns an empty string; a negative value passes this check and throws
        // ArrayIndexOutOfBoundsException.
        if (month < 12) {
            return months[month];
        }
        return "";
    }


    /**
     * 获取相对时间（如：5月前）
     */
    public static String formatRelativeTime(long datetime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Round-tripping through the second-precision pattern drops the milliseconds before
            // the difference is taken.
            String formatted = sdf.format(datetime);
            Date dt = sdf.parse(formatted);

            Calendar cal = Calendar.getInstance();
            cal.setTime(dt);

            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);

            Date now = (new Date());
            // elapsed is in milliseconds. A future datetime makes it negative, which lands in the
            // minutes branch with a negative count.
            long elapsed = now.getTime() - dt.getTime();//时间差
            // The bands use a 30-day month and a 365-day year, not calendar months.
            final long HOUR_LIMIT = 60 * 60 * 1000;// 1小时限定
            final long DAY_LIMIT = HOUR_LIMIT * 24;// 一天限定
            final long MOUTH_LIMIT = DAY_LIMIT * 30;// 一个月限定
            final long YEAR_LIMIT = DAY_LIMIT * 365;// 一年限定
            // Each branch rounds down: 90 minutes is 5,400,000 ms, past HOUR_LIMIT of 3,600,000,
            // so 5,400,000 / 3,600,000 gives 1 hour. 45 days gives 45 / 30 = 1 month, and 364 days
            // gives 12 months.
            if (elapsed < HOUR_LIMIT) {
                return String.format("%s分钟前", elapsed / (60 * 1000));
            } else if (elapsed < DAY_LIMIT) {
                return String.format("%s小时前", elapsed / HOUR_LIMIT);
            } else if (elapsed < MOUTH_LIMIT) {
                return String.format("%s天前", elapsed / DAY_LIMIT);
            } else if (elapsed < YEAR_LIMIT) {
                return String.format("%s月前", elapsed / MOUTH_LIMIT);
            } else {
                // elapsed equal to exactly YEAR_LIMIT reaches the else and returns the formatted
                // date-time text. Anything longer gives whole years, so 800 days gives 2.
                if (elapsed > YEAR_LIMIT) {
                    //一年以前
                    return String.format("%s年前", elapsed / YEAR_LIMIT);
                } else {
                    return formatted;
                }
            }
        } catch (Exception e) {
            // Any exception yields an empty string.
            return "";
        }
    }

    /**
     * 格式化时长，如 1小时2分3秒
     */
    public static String formatDuration(int seconds) {
        // Zero and negative durations both give the zero-seconds text, never an empty string.
        if(seconds <= 0){
            return "0秒";
        }
        String ret = null;
        // Under 3,600 seconds only minutes and seconds are used, so 125 gives 2 minutes and 5
        // seconds.
        int minute = seconds / 60;
        if(minute<60){
            seconds %= 60;
            ret = joinNonZero(minute, "分") + joinNonZero(seconds, "秒");
        }else{
            // 3723 seconds is 62 minutes, giving hour 1 and minute 2, and 3723 - 3600 - 120 leaves
            // 3 seconds: 1小时2分3秒. 3600 gives only the hour part, since zero parts are dropped.
            int hour = minute / 60;
            minute %= 60;
            seconds = seconds - hour * 3600 - minute * 60;
            ret = joinNonZero(hour, "小时") + joinNonZero(minute, "分") + joinNonZero(seconds, "秒");
        }
        return ret;
    }
    /**
     * Zero or negative counts return an empty string, which is how zero units vanish from the
     * duration text.
     */
    private static String joinNonZero(int number, String end){
        if(number <=0){
            return "";
        }
        return number + end;
    }

}
