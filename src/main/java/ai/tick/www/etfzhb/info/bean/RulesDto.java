/*
 * Mutable rule set made of a match int, a match_expr string and a list of Rule. Each Rule holds
 * comp, expr, rulename and value strings plus a list of Var, and each Var holds code, desc,
 * function and name, all with getters and setters. Rule and Var implement Serializable but
 * RulesDto does not, so writing a RulesDto with Java serialization throws
 * NotSerializableException, while a single Rule can be serialized on its own.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.util.List;

public class RulesDto {
    /**
     * match defaults to 0, and match_expr and rules stay null until set.
     */
    private int match;
    private String match_expr;
    private List<Rule> rules;

    public int getMatch() {
        return match;
    }

    public void setMatch(int match) {
        this.match = match;
    }

    public String getMatch_expr() {
        return match_expr;
    }

    public void setMatch_expr(String match_expr) {
        this.match_expr = match_expr;
    }

    public List<Rule> getRules() {
        return rules;
    }

    public void setRules(List<Rule> rules) {
        this.rules = rules;
    }

    /**
     * Because Var also implements Serializable, the Var entries in a Rule's var list do not block
     * serializing that Rule.
     */
    public static class Rule implements Serializable {
        private String comp;
        private String expr;
        private String rulename;
        private String value;
        private List<Var> var;

        public String getComp() {
            return comp;
        }

        public void setComp(String comp) {
            this.comp = comp;
        }

        public String getExpr() {
            return expr;
        }

        public void setExpr(String expr) {
            this.expr = expr;
        }

        public String getRulename() {
            return rulename;
        }

        public void setRulename(String rulename) {
            this.rulename = rulename;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<Var> getVar() {
            return var;
        }

        public void setVar(List<Var> var) {
            this.var = var;
        }
    }

    /**
     * Shares the simple name Var with RulesBean.Var, but the two are separate classes with
     * different fields and constructors, so imports must pick the right one.
     */
    public static class Var implements Serializable {
        private String code;
        private String desc;
        private String function;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getFunction() {
            return function;
        }

        public void setFunction(String function) {
            this.function = function;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
