/*
 * Holds shared string constants in two groups: TYPE_ values naming kinds of news item and VIEW_
 * values naming image layouts.
 */
package ai.tick.www.etfzhb.info.net;

public class NewsUtils {
    public static final String TYPE_BANNER = "focus";
    public static final String TYPE_TOP = "top";
    public static final String TYPE_List = "list";
    public static final String TYPE_DOC = "doc";
    public static final String TYPE_SLIDE = "slide";
    public static final String TYPE_ADVERT = "advert";
    public static final String TYPE_PHVIDEO = "phvideo";

    /**
     * View-style labels, kept apart from the item-type labels above.
     */
    public static final String VIEW_SLIDEIMG = "slideimg";
    public static final String VIEW_TITLEIMG = "titleimg";
    public static final String VIEW_LONGIMG = "longimg";
}
