/*
 * libmoonphase: the JNI library MoonPhaseCalculator loads. For each day of a month it gives the
 * moon's phase in quarters (0 new, 1 first quarter, 2 full, 3 last quarter, fractions between),
 * taken at 12:00 UTC, and a phase type: 0 to 3 on the day in which that principal phase falls
 * (UTC), -1 on the other days. Positions are the low-precision solar and lunar series (about
 * 0.2 degrees, a quarter of an hour in time).
 */
#include <jni.h>
#include <math.h>

#define RAD (M_PI / 180.0)

static double norm360(double a) {
    a = fmod(a, 360.0);
    return a < 0 ? a + 360.0 : a;
}

/* Julian day of a Gregorian calendar date at 0h UTC. */
static double julian_day(int year, int month, int day) {
    if (month <= 2) {
        year -= 1;
        month += 12;
    }
    int a = year / 100;
    int b = 2 - a + a / 4;
    return floor(365.25 * (year + 4716)) + floor(30.6001 * (month + 1)) + day + b - 1524.5;
}

/* Elongation of the moon from the sun in ecliptic longitude, 0..360 degrees. */
static double elongation(double jd) {
    double t = (jd - 2451545.0) / 36525.0;
    double m = norm360(357.5291092 + 35999.0502909 * t) * RAD;
    double sun = 280.46646 + 36000.76983 * t
            + (1.914602 - 0.004817 * t) * sin(m) + 0.019993 * sin(2 * m) + 0.000289 * sin(3 * m);
    double lm = 218.3164477 + 481267.88123421 * t;
    double d = norm360(297.8501921 + 445267.1114034 * t) * RAD;
    double mm = norm360(134.9633964 + 477198.8675055 * t) * RAD;
    double f = norm360(93.2720950 + 483202.0175233 * t) * RAD;
    double moon = lm + 6.288774 * sin(mm) + 1.274027 * sin(2 * d - mm) + 0.658314 * sin(2 * d)
            + 0.213618 * sin(2 * mm) - 0.185116 * sin(m) - 0.114332 * sin(2 * f)
            + 0.058793 * sin(2 * d - 2 * mm) + 0.057066 * sin(2 * d - m - mm)
            + 0.053322 * sin(2 * d + mm) + 0.045758 * sin(2 * d - m) - 0.040923 * sin(m - mm)
            - 0.034720 * sin(d) - 0.030383 * sin(m + mm) + 0.015327 * sin(2 * d - 2 * f)
            + 0.010980 * sin(mm - 2 * f) + 0.010675 * sin(4 * d - mm) + 0.010034 * sin(3 * mm);
    return norm360(moon - sun);
}

static int days_in_month(int year, int month) {
    static const int days[] = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    if (month == 2 && ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)) {
        return 29;
    }
    return days[(month - 1) % 12];
}

JNIEXPORT void JNICALL Java_com_lanbenia_calendar_col_g01_MoonPhaseCalculator_calcNative(
        JNIEnv *env, jobject self, jint year, jint month, jdoubleArray values, jintArray types) {
    if (month < 1 || month > 12) {
        return;
    }
    jsize size = (*env)->GetArrayLength(env, values);
    if ((*env)->GetArrayLength(env, types) < size) {
        size = (*env)->GetArrayLength(env, types);
    }
    jdouble *phase = (*env)->GetDoubleArrayElements(env, values, NULL);
    jint *type = (*env)->GetIntArrayElements(env, types, NULL);
    int count = days_in_month(year, month);
    double start = julian_day(year, month, 1);
    for (int i = 0; i < count && i < size; i++) {
        double begin = elongation(start + i);
        double end = elongation(start + i + 1);
        phase[i] = elongation(start + i + 0.5) / 90.0;
        type[i] = -1;
        for (int k = 0; k < 4; k++) {
            /* The phase falls in this day when the elongation passes k * 90 degrees. */
            double before = norm360(begin - k * 90.0 + 180.0) - 180.0;
            double after = norm360(end - k * 90.0 + 180.0) - 180.0;
            if (before < 0 && after >= 0) {
                type[i] = k;
            }
        }
    }
    (*env)->ReleaseDoubleArrayElements(env, values, phase, 0);
    (*env)->ReleaseIntArrayElements(env, types, type, 0);
}
