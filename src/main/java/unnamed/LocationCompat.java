/*
 * Reads accuracy and mock-location fields from an android.location.Location in a way that works
 * across API levels. On API 26 and above the accuracy getters and has-checks delegate to the
 * nested Api26 helpers, which call the platform methods. Below that they look up same-named keys
 * in the location's extras Bundle, returning 0 or false when the extras or the key are absent.
 * Mock detection switches to the Api31 helper on API 31 and above.
 */
package unnamed;

import android.location.Location;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;

import java.util.concurrent.TimeUnit;

/**
 * 提供Location的兼容方法
 */
public final class LocationCompat {


    /**
     * True only when an extras Bundle exists and contains the key; a null Bundle yields false
     * instead of throwing.
     */
    private static boolean hasExtra(Location location, String str) {
        BaseBundle extras = location.getExtras();
        return extras != null && extras.containsKey(str);
    }

    /**
     * 获取方向精度
     * @param location 地理位置信息
     * @return 方向精度（单位：度）
     */
    public static float getBearingAccuracy(Location location) {
        // getBearingAccuracyDegrees exists only from API 26, so older devices must never reach the
        // Api26 call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Api26.getBearingAccuracy(location);
        }
        Bundle extras = location.getExtras();
        if (extras == null) {
            return 0.0f;
        }
        // A value stored under this key with another type also comes back as the 0.0f default.
        return extras.getFloat("bearingAccuracy", 0.0f);
    }

    /**
     * 获取距离开机的毫秒数
     * @param location 地理位置信息
     * @return 距离开机的毫秒数
     */
    public static long getElapsedRealtimeMillis(Location location) {
        // Truncating conversion of the boot-relative nanosecond timestamp: 1,500,999,999 ns gives
        // 1500 ms.
        return TimeUnit.NANOSECONDS.toMillis(location.getElapsedRealtimeNanos());
    }

    /**
     * 获取速度精度
     * @param location 地理位置信息
     * @return 获取速度精度（单位：米/秒）
     */

    public static float getSpeedAccuracy(Location location) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Api26.getSpeedAccuracy(location);
        }
        Bundle extras = location.getExtras();
        if (extras == null) {
            return 0.0f;
        }
        return extras.getFloat("speedAccuracy", 0.0f);
    }

    /**
     * 获取高度的精度
     * @param location 地理位置信息
     * @return 高度的精度 （单位：米）
     */
    public static float getVerticalAccuracy(Location location) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Api26.getVerticalAccuracy(location);
        }
        Bundle extras = location.getExtras();
        if (extras == null) {
            return 0.0f;
        }
        return extras.getFloat("verticalAccuracy", 0.0f);
    }

    /**
     * 兼容性方法判断方向精度
     * @param location 地理位置信息
     * @return 是否包含方向精度信息
     */
    public static boolean hasBearingAccuracy(Location location) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Api26.hasBearingAccuracy(location);
        }
        // Before API 26 only the key's presence is checked; its value is not inspected.
        return hasExtra(location, "bearingAccuracy");
    }

    /**
     * 兼容性方法判断速度精度
     * @param location 地理位置信息
     * @return 是否包含速度精度信息
     */
    public static boolean hasSpeedAccuracy(Location location) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Api26.hasSpeedAccuracy(location);
        }
        return hasExtra(location, "speedAccuracy");
    }

    /**
     * 兼容性方法判断高度精度
     * @param location 地理位置信息
     * @return 是否包含高度精度信息
     */

    public static boolean hasVerticalAccuracy(Location location) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Api26.hasVerticalAccuracy(location);
        }
        return hasExtra(location, "verticalAccuracy");
    }

    /**
     * 判断地理位置是否为模拟位置
     * @param location 地理位置信息
     * @return 是否为模拟位置
     */
    public static boolean isMockLocation(Location location) {

        // Location.isMock exists from API 31; earlier versions use isFromMockProvider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return Api31.isMock(location);
        }
        return location.isFromMockProvider();
    }

    /**
     * Keeps the API 26 Location calls in one place so they are only invoked behind the SDK_INT
     * checks above.
     */
    private static class Api26 {
        /**
         * 获取方向精度
         */
        static float getBearingAccuracy(Location location) {
            return location.getBearingAccuracyDegrees();
        }


        static float getSpeedAccuracy(Location location) {
            return location.getSpeedAccuracyMetersPerSecond();
        }

        static float getVerticalAccuracy(Location location) {
            return location.getVerticalAccuracyMeters();
        }

        static boolean hasBearingAccuracy(Location location) {
            return location.hasBearingAccuracy();
        }

        static boolean hasSpeedAccuracy(Location location) {
            return location.hasSpeedAccuracy();
        }

        static boolean hasVerticalAccuracy(Location location) {
            return location.hasVerticalAccuracy();
        }
    }

    /**
     * Holds the API 31 isMock call, reached only through the version check in isMockLocation.
     */
    static class Api31 {
        static boolean isMock(Location location) {
            return location.isMock();
        }
    }


}
