/*
 * Lists raw resource names by reflecting over the generated R.raw class.
 */
package com.ixbenex.xiaglobaltool.Util;

import com.ixbenex.xiaglobaltool.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RawUtils {
    /**
     * The names of the app's raw resources; empty when it ships none.
     */
    public static List<String> getAllRawFile() {
        List<String> names = new ArrayList<>();
        try {
            for (Field field : Class.forName(R.class.getName() + "$raw").getFields()) {
                names.add(field.getName());
            }
        } catch (ClassNotFoundException e) {
            // Without raw resources R$raw is not generated, so the lookup fails here.
            LogUtil.d("RawUtils", "no raw resources");
        }
        return names;
    }
}
