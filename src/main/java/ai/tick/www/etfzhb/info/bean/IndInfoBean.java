/*
 * Read-only holder for a funcname, an indname, an introduce text and eight strings para0 through
 * para7. No constructor or setter assigns any field, so each stays null unless set through
 * reflection.
 */
package ai.tick.www.etfzhb.info.bean;

public class IndInfoBean {
    private String funcname;
    private String indname;
    private String introduce;
    /**
     * The eight para fields are separate members rather than a list, so adding a ninth needs a new
     * field and getter.
     */
    private String para0;
    private String para1;
    private String para2;
    private String para3;
    private String para4;
    private String para5;
    private String para6;
    private String para7;

    public String getFuncname() {
        return funcname;
    }

    public String getIndname() {
        return indname;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getPara0() {
        return para0;
    }

    public String getPara1() {
        return para1;
    }

    public String getPara2() {
        return para2;
    }

    public String getPara3() {
        return para3;
    }

    public String getPara4() {
        return para4;
    }

    public String getPara5() {
        return para5;
    }

    public String getPara6() {
        return para6;
    }

    public String getPara7() {
        return para7;
    }
}
