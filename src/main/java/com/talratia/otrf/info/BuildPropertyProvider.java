/*
 * Reads fields of android.os.Build by reflection, bypassing the shared value extractor. provide
 * returns a fresh Build instance as the reflection target, and the overridden extract reads its
 * third argument either as a top-level field name or as "Inner.FIELD" for a public nested class.
 * Only int, String and String[] fields convert to text; other types, unknown names and reflection
 * failures give null.
 */
package com.talratia.otrf.info;

import android.content.Context;
import android.os.Build;

import com.talratia.otrf.strings.StringConstants;
import com.talratia.otrf.util.Logger;

import java.lang.reflect.Field;
import java.util.Arrays;

class BuildPropertyProvider extends InfoProvider {

    public BuildPropertyProvider(Context context) {
        super(context);
    }

    @Override
    public synchronized Object provide(String key) {
        // The key is ignored; every call builds a new instance, so there is no memo here.
        return new Build();
    }

    @Override
    protected String extract(ValueExtractor extractor, Object context, String key) {
        try {
            // Splits on a literal dot: "VERSION.SDK_INT" gives two parts, while "a.b.c" gives
            // three, falls to the top-level branch and fails there as an unknown field.
            String[] parts = key.split("\\.");
            // A key of the form "Inner.FIELD" names a field of a nested class
            if (parts.length == 2) {
                String innerClassName = parts[0];
                String fieldName = parts[1];
                // getClasses lists only the public member classes of Build, matched here by simple
                // name.
                for (Class<?> innerClass : context.getClass().getClasses()) {
                    if (innerClass.getSimpleName().equals(innerClassName)) {
                        Field field = innerClass.getDeclaredField(fieldName);
                        Class<?> fieldType = field.getType();
                        // An int field is rendered in decimal; for example SDK_INT with value 28
                        // becomes "28".
                        if (fieldType.equals(int.class)) {
                            return Integer.toString(field.getInt(context));
                        } else if (fieldType.equals(String.class)) {
                            return (String) field.get(context);
                        } else
                            return null;
                    }
                }
                return null;
            } else {
                Field field = context.getClass().getDeclaredField(key);
                Class<?> fieldType = field.getType();
                if (fieldType.equals(String.class))
                    return (String) field.get(context);
                else if (fieldType.equals(String[].class)) {
                    Object[] jarray = (Object[]) field.get(context);
                    // Copies the elements into a typed String array so the loop below can treat
                    // each one as a String.
                    String[] array = Arrays.copyOf(jarray, jarray.length, String[].class);
                    StringBuilder sb = new StringBuilder();
                    for (String e : array) sb.append(e + ';');
                    // Drops the trailing ';'; for {"a","b"} the builder holds "a;b;" and returns
                    // "a;b", and an empty array returns "".
                    if (sb.length() > 0) sb.setLength(sb.length() - 1);
                    return sb.toString();
                }
                else return null;
            }
        } catch (NoSuchFieldException e) {
            Logger.log(StringConstants.errorLogPrefix.getValue() + e.getMessage());
        } catch (IllegalAccessException e) {
            Logger.log(StringConstants.errorLogPrefix.getValue() + e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger.log(StringConstants.errorLogPrefix.getValue() + e.getMessage());
        }
        return null;
    }
}
