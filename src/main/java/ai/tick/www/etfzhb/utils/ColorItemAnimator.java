package ai.tick.www.etfzhb.utils;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** Item animator for the quote lists (changes animate with the duration the caller sets). */
public class ColorItemAnimator extends DefaultItemAnimator {
}
