/*
 * Tests only for a null reference, so any object at all counts as present.
 */
package com.nortefen.kanpianzhushou.common.utils;

public class EntityUtils {
    public static boolean isNull(Object o) {
        return o == null;
    }
}
