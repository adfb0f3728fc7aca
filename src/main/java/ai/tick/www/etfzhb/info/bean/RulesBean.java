/*
 * Models a list of rule sections, each an Item whose type selects its layout in a multi-type
 * adapter. Item has four constructors, and each fills one content kind: a description string, a
 * Para list with edit and add flags, a Settings list with an edit flag, or a Var list. The other
 * content fields stay null. Para, Settings and Var are value holders whose few setters (dft,
 * options, value, var) let callers change them in place.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class RulesBean {
    /**
     * Settable through setData, so the list can also be built in code from the constructors below.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item implements MultiItemEntity {
        private String description;
        private List<Para> paras;
        private List<Settings> settings;
        private String title;
        private List<Var> vars;
        private int type;
        /**
         * edit and add default to false; only the Para and Settings constructors set them.
         */
        private boolean edit;
        private boolean add;

        /**
         * Description form: paras, settings and vars stay null, so callers must check the type
         * before calling those getters.
         */
        public Item(int type, String title, String description) {
            this.type = type;
            this.title = title;
            this.description = description;
        }

        /**
         * Para form: sets edit and add; description, settings and vars stay null.
         */
        public Item(int type, String title, List<Para> paras, boolean edit, boolean add) {
            this.type = type;
            this.title = title;
            this.paras = paras;
            this.edit = edit;
            this.add = add;
        }

        /**
         * Settings form: add keeps its default of false, and description, paras and vars stay
         * null.
         */
        public Item(int type, String title, List<Settings> settings, boolean edit) {
            this.type = type;
            this.title = title;
            this.settings = settings;
            this.edit = edit;
        }

        /**
         * Var form: edit and add stay false, and description, paras and settings stay null.
         */
        public Item(int type, String title, List<Var> vars) {
            this.type = type;
            this.title = title;
            this.vars = vars;
        }

        @Override
        public int getItemType() {
            return type;
        }

        public String getDescription() {
            return description;
        }

        public List<Para> getParas() {
            return paras;
        }

        public List<Settings> getSettings() {
            return settings;
        }

        public String getTitle() {
            return title;
        }

        public List<Var> getVars() {
            return vars;
        }
    }

    public static class Para {
        private String dft;
        private String dsc;
        private String name;
        private String range;
        private String type;

        /**
         * Parameter order is name, dsc, type, dft, range; all five are strings, so swapping any of
         * them still compiles and callers must keep the order.
         */
        public Para(String name, String dsc, String type, String dft, String range) {
            this.name = name;
            this.dsc = dsc;
            this.type = type;
            this.dft = dft;
            this.range = range;
        }

        public String getDft() {
            return dft;
        }

        public void setDft(String dft) {
            this.dft = dft;
        }

        public String getDsc() {
            return dsc;
        }

        public String getName() {
            return name;
        }

        public String getRange() {
            return range;
        }

        public String getType() {
            return type;
        }
    }

    public static class Settings {
        private String key;
        private String name;
        /**
         * options stays 0 when the three-argument constructor is used; the four-argument form or
         * setOptions sets it.
         */
        private int options;
        private String value;

        public Settings(String name, String key, String value) {
            this.name = name;
            this.key = key;
            this.value = value;
        }

        public Settings(String name, String key, String value, int options) {
            this.name = name;
            this.key = key;
            this.value = value;
            this.options = options;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public int getOptions() {
            return options;
        }

        public void setOptions(int options) {
            this.options = options;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class Var {
        private String code;
        private String function;
        private String name;
        private String para;
        private String var;

        /**
         * The four-argument form leaves var null; the five-argument form and setVar set it.
         */
        public Var(String name, String para, String function, String code) {
            this.name = name;
            this.para = para;
            this.function = function;
            this.code = code;
        }

        /**
         * Here var comes second, before para; all five parameters are strings, so a mixed-up order
         * still compiles.
         */
        public Var(String name, String var, String para, String function, String code) {
            this.name = name;
            this.var = var;
            this.para = para;
            this.function = function;
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public String getFunction() {
            return function;
        }

        public String getName() {
            return name;
        }

        public String getPara() {
            return para;
        }

        public String getVar() {
            return var;
        }

        public void setVar(String var) {
            this.var = var;
        }
    }
}
