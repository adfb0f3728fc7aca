/*
 * Turns one pipe-delimited configuration string into an AiCfg made of four trimmed text fields and
 * a list taken from semicolon-separated items.
 */
package ai.tick.www.etfzhb.utils;

import ai.tick.www.etfzhb.info.bean.AiCfg;

import java.util.ArrayList;
import java.util.List;

public class AiCfgHelper {

    public static AiCfg parse(String strType) {
        // Null or blank input returns null rather than throwing.
        if (strType == null || strType.trim().isEmpty()) {
            return null;
        }
        String[] parts = strType.split("\\|", 5); // 最多分割为5部分
        // A positive split limit keeps trailing empty strings, so "a|b|c|d|" passes with an empty
        // fifth part, while "a|b|c|d" throws; the limit of 5 also keeps later '|' inside the fifth
        // part, so "a|b|c|d|x;y|z" gives items "x" and "y|z".
        if (parts.length < 5) {
            throw new IllegalArgumentException("格式错误，至少需要4个字段，实际: " + parts.length);
        }

        AiCfg result = new AiCfg();

        // 前4个字段直接赋值（自动trim）
        result.setTitle(parts[0].trim());
        result.setSubTitle(parts[1].trim());
        result.setBtnDesc(parts[2].trim());
        result.setUrl(parts[3].trim());

        // 处理第5部分，以分号分隔
        List<String> list = new ArrayList<>();
        String listPart = parts[4];
        // Blank items are dropped, so " a ; ;b " yields [a, b]; an empty fifth part gives an empty
        // list, never null.
        if (listPart != null && !listPart.trim().isEmpty()) {
            String[] items = listPart.split(";");
            for (String item : items) {
                String trimmed = item.trim();
                if (!trimmed.isEmpty()) { // 过滤空项
                    list.add(trimmed);
                }
            }
        }
        result.setList(list);
        return result;

    }
}
