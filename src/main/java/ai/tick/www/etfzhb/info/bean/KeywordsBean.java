/*
 * Read-only holder for one words string with no setter.
 */
package ai.tick.www.etfzhb.info.bean;

public class KeywordsBean {
    private String words;

    public String getWords() {
        return words;
    }
}
