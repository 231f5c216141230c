package app.calendar.ui;

/**
 * Holds four strings and has no behaviour. Each field stays null until assigned.
 */
public final class FormatStrings {
 public String value1;
 public String value2;
 public String value3;
 public String value4;
 /** The month-and-year pattern of General.getDateFormats. */
 public String monthYearPattern;
}
