/*
 * Describes a user-defined indicator: a name, an expression string, a length stored as text, and a
 * list of variables, each with a code, description, function and name. Every field has a setter,
 * so an instance can be built in code as well as read.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class UserInd {
    private String expr;
    /**
     * The length is a String, so it must be parsed before any arithmetic, and parsing throws on
     * non-numeric text.
     */
    private String length;
    private String name;
    /**
     * The list stays null until it is set, so check it before iterating.
     */
    private List<Var> var;

    public String getExpr() {
        return expr;
    }

    public void setExpr(String expr) {
        this.expr = expr;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Var> getVar() {
        return var;
    }

    public void setVar(List<Var> var) {
        this.var = var;
    }

    /**
     * It is static nested, so a Var can be created without an enclosing UserInd.
     */
    public static class Var {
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
