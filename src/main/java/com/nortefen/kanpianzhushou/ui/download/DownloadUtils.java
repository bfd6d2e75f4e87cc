/*
 * Tells whether a list is null or has no elements, treating both cases as empty.
 */
package com.nortefen.kanpianzhushou.ui.download;

import java.util.List;

public class DownloadUtils {
    public static class ListUtils {
        public static boolean isEmpty(List<?> list) {
            return list == null || list.isEmpty();
        }
    }
}
