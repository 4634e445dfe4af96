/*
 * Static helpers used across the package: array and list conversion, directory creation, matching
 * against comma-separated keyword lists, string joining, rounding to a step and bounded random
 * integers. None of them keep state; Parse joins its items with combine and SimpleLocation snaps
 * coordinates with the round overloads.
 */
package me.garrivik.BukkitUtils;

import java.io.File;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Scanner;

public abstract class BukkitUtils {

    /**
     * Copies the list elements in order into a new array of the closest class that they all share;
     * the list itself is left unchanged. An empty list or one of nulls gives an Object array.
     */
    public static <K> K[] convertObjects(ArrayList<K> list) {
        Class<?> type = null;
        for (K k : list) {
            if (k != null) {
                if (type == null) {
                    type = k.getClass();
                }
                // Climbs the superclass chain until the current element fits, so Integer followed
                // by Double narrows the type to Number; Object always fits, so the loop ends there
                // at the latest, and interfaces are never picked.
                while (!type.isInstance(k)) {
                    type = type.getSuperclass();
                }
            }
        }
        // The array is created with the found class, so a caller receiving it as String[] gets a
        // real String array.
        Object[] result = (Object[]) Array.newInstance(type == null ? Object.class : type, list.size());
        for (int i = 0; i < list.size(); ++i) {
            result[i] = list.get(i);
        }
        return (K[]) result;
    }

    public static <K> ArrayList<K> convertObjects(K[] array) {
        ArrayList<K> result = new ArrayList<K>();
        for (int i = 0; i < array.length; ++i) {
            result.add(array[i]);
        }
        return result;
    }

    public static void createDirectory(String fname) {
        File directory = new File(fname);
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    /**
     * Tokens are split on "," exactly and not trimmed, so "Home" matches "home,h" but "h" does not
     * match " h" in "home, h".
     */
    public static boolean equalsParsed(String str, String indices) {
        boolean result = false;
        Scanner scanner = new Scanner(indices);
        scanner.useDelimiter(",");
        while (scanner.hasNext()) {
            if (str.equalsIgnoreCase(scanner.next())) {
                result = true;
            }
        }
        scanner.close();
        return result;
    }

    /**
     * Also accepts str starting with a token plus a space, so "tp bob" matches "tp,teleport" while
     * "tpbob" does not.
     */
    public static boolean equalsParsedOrStartsWithSpace(String str, String indices) {
        if (equalsParsed(str, indices)) {
            return true;
        }
        boolean result = false;
        Scanner scanner = new Scanner(indices);
        scanner.useDelimiter(",");
        while (scanner.hasNext()) {
            if (str.toLowerCase().startsWith(scanner.next().toLowerCase() + " ")) {
                result = true;
            }
        }
        scanner.close();
        return result;
    }

    /**
     * The delimiter goes only between items: ["a","b"] with "," gives "a,b", and an empty list
     * gives "".
     */
    public static String combine(ArrayList<String> strings, String delimiter) {
        String result = "";
        boolean first = true;
        for (String s : strings) {
            if (first) {
                first = false;
            } else {
                result += delimiter;
            }
            result += s;
        }
        return result;
    }

    /**
     * Snaps to the nearest multiple of precision: 2.3 with 0.5 gives round(4.6) = 5, times 0.5 is
     * 2.5.
     */
    public static double round(double value, double precision) {
        return Math.round(value / precision) * precision;
    }

    public static float round(float value, float precision) {
        return Math.round((double) value / precision) * precision;
    }

    /**
     * Divides in double so the result is not truncated by integer division. round(18, 5) gives 20.
     */
    public static int round(int value, int precision) {
        return (int) (Math.round((double) value / precision) * (double) precision);
    }

    public static long round(long value, long precision) {
        return Math.round((double) value / precision) * precision;
    }

    /**
     * Math.random is in [0,1), so scaling by max+1 and flooring yields 0 to max inclusive.
     */
    public static int randomInt(int max) {
        return (int) Math.floor(Math.random() * (max + 1));
    }

    /**
     * Shifts a 0..(max-min) draw by min, so randomInt(3, 5) returns 3, 4 or 5.
     */
    public static int randomInt(int min, int max) {
        return min + randomInt(max - min);
    }

}
