package ai.tick.www.etfzhb.info.ui.chat.emotion;

/** An emoticon: its ":name:" code and its drawable. */
public class Emotion {

    public final String text;
    public final Integer drawableRes;

    public Emotion(String text, Integer drawableRes) {
        this.text = text;
        this.drawableRes = drawableRes;
    }
}
