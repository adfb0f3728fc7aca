/*
 * Copies property values between two objects by reflection, pairing each getter on the source with
 * the same-named setter on the target. Only methods declared directly on each class are seen, not
 * inherited ones. Null values and empty collections are skipped, which leaves the target's
 * existing value in place. copyPropertiesExclude skips the named properties, and
 * copyPropertiesInclude copies only the named ones.
 */
package ai.tick.www.etfzhb.utils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 通过get/set方法拷贝实体对象属性
 */
public class BeansUtil {
    public static void copyProperties(Object source, Object target) throws Exception {
        copyPropertiesExclude(source, target, null);
    }
    /**
     * 	对象属性转换
     * */
    public static void copyPropertiesExclude(Object source, Object target, String[] ignoreProperties) throws Exception {
        List<String> ignoreList = null;
        if(ignoreProperties != null && ignoreProperties.length > 0) {
            ignoreList = Arrays.asList(ignoreProperties);
        }
        Class<? extends Object> s_cls = source.getClass();
        Class<? extends Object> t_cls = target.getClass();
        Method[] s_mds = s_cls.getDeclaredMethods();
        Method[] t_mds = t_cls.getDeclaredMethods();
        Method s_md,t_md;
        String method_name;
        for (int i = 0; i < s_mds.length; i++) {
            s_md = s_mds[i];
            method_name = s_md.getName();
            // Any name containing "get" is treated as a getter and its first three characters are
            // cut off, so names are assumed to start with "get"; any name containing "getId" is
            // never copied.
            if(method_name.contains("get") && !method_name.contains("getId")) {
                if(ignoreList != null) {
                    // Ignore entries are matched against the fully lowercased property, so
                    // "getUserName" is skipped only by "username", not by "userName".
                    if(ignoreList.contains(method_name.substring(3).toLowerCase())) {
                        continue;
                    }
                }
                method_name = "set" + method_name.substring(3);
                t_md = findMethodByName(t_mds,method_name);
                if(t_md != null) {
                    // Getters are invoked with no arguments and setters with one. A mismatched
                    // signature or value type throws out of the method, and properties copied
                    // before it stay copied.
                    Object value = s_md.invoke(source);
                    if(value != null) {
                        if(value instanceof Collection) {
                            if(((Collection<?>) value).size() <= 0) {
                                continue;
                            }
                        }
                        t_md.invoke(target,value);
                    }
                }
            }
        }
    }
    /**
     * 对象属性转换 只拷贝指定名称的属性
     * */
    public static void copyPropertiesInclude(Object source, Object target, String[] includeProperties) throws Exception {

        // A null or empty include list copies nothing.
        if (includeProperties != null && includeProperties.length > 0) {
            List<String> includeList = Arrays.asList(includeProperties);

            Class<? extends Object> s_cls = source.getClass();
            Class<? extends Object> t_cls = target.getClass();
            Method[] s_mds = s_cls.getDeclaredMethods();
            Method[] t_mds = t_cls.getDeclaredMethods();
            Method s_md, t_md;
            String method_name;
            for (int i = 0; i < s_mds.length; i++) {
                s_md = s_mds[i];
                method_name = s_md.getName();
                if (method_name.contains("get")) {
                    String property = method_name.substring(3);

                    String firstChar = property.substring(0, 1); // 获取首字母
                    // Here only the first letter is lowered, so "getUserName" matches the entry
                    // "userName"; unlike the exclude path, "getId" is not excluded.
                    String nameUnCap = firstChar.toLowerCase() + property.substring(1); // 小写首字母

                    if (includeList.contains(nameUnCap)) {
                        t_md = findMethodByName(t_mds, "set" + method_name.substring(3));
                        if (t_md != null) {
                            Object value = s_md.invoke(source);
                            if (value != null) {
                                if (value instanceof Collection) {
                                    if (((Collection<?>) value).size() <= 0) {
                                        continue;
                                    }
                                }
                                t_md.invoke(target, value);
                            }
                        }
                    }
                }
            }
        }
    }


    public static Method findMethodByName(Method[] methods, String pro_name) {
        for (int i = 0; i < methods.length; i++) {
            // Returns the first method with that name, so with overloaded setters the choice
            // depends on the order from getDeclaredMethods.
            if(methods[i].getName().equals(pro_name)) {
                return methods[i];
            }
        }
        return null;
    }


}
