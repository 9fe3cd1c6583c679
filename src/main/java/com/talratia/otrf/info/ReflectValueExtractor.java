/*
 * Implements the two extraction modes with the reflectutils library, setting it to
 * FieldFindMode.FIELD before each use. Any Throwable raised during extraction, and any mode other
 * than the two defined ones, yields null.
 */
package com.talratia.otrf.info;

import org.azeckoski.reflectutils.ClassFields;
import org.azeckoski.reflectutils.ReflectUtils;

public class ReflectValueExtractor extends ValueExtractor {

    private ReflectUtils getReflectUtils()  throws Exception{
        try {
            ReflectUtils instanced = ReflectUtils.getInstance();
            instanced.setFieldFindMode(ClassFields.FieldFindMode.FIELD);
            return instanced;
        }catch(Throwable er) {
            throw new Exception(er);
        }
    }


    @Override
    protected String extract(int mode, Object target, String path) {
        try {
            ReflectUtils r = this.getReflectUtils();
            if (mode == MODE_VALUE) {
                return r.getFieldValueAsString(target, path, null);
            }
            else
            if (mode == MODE_ARRAY_LENGTH) {
                // The field must hold an object array: a primitive array fails the cast and yields
                // null, while a null field yields "0".
                Object[] array = (Object[])r.getFieldValue(target, path);
                int length = (array!=null)?array.length:0;
                return String.format("%d", length);
            }
        }catch(Throwable exx) {}
        return null;
    }

}
