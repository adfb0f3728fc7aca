/*
 * Builds one styled text from a queue of pieces. Each Piece is made with its Builder and queued by
 * addPiece. display() then joins every queued piece into a SpannableStringBuilder, gives each
 * piece its own spans and sets the result as the text. The queue is the only shared state, and
 * pieces added after display() wait for the next call.
 */
package ai.tick.www.etfzhb.info.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/** TextView built from styled pieces: addPiece(...) for each, then display() shows them. */
public class BabushkaText extends AppCompatTextView {

    /**
     * Pieces queued since the last display(); display() empties it.
     */
    private final List<Piece> pieces = new ArrayList<>();

    public BabushkaText(Context context) {
        super(context);
    }

    public BabushkaText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPiece(Piece piece) {
        pieces.add(piece);
    }

    /** Shows the pieces added since the last display() (the list starts anew afterwards). */
    public void display() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Piece piece : pieces) {
            // start and end bound only this piece's text. For example, the pieces "12" then "%"
            // get the ranges 0..2 and 2..3, so a piece's spans never cover its neighbours.
            int start = builder.length();
            builder.append(piece.text);
            int end = builder.length();
            // Exclusive at both ends, so text inserted at a boundary takes no style from the
            // piece.
            int flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            // Colours are Integer so that unset (null) differs from 0, which is transparent and
            // still gets a span.
            if (piece.textColor != null) {
                builder.setSpan(new ForegroundColorSpan(piece.textColor), start, end, flags);
            }
            if (piece.backgroundColor != null) {
                builder.setSpan(new BackgroundColorSpan(piece.backgroundColor), start, end, flags);
            }
            // The default factor 1f adds no size span.
            if (piece.textSizeRelative != 1f) {
                builder.setSpan(new RelativeSizeSpan(piece.textSizeRelative), start, end, flags);
            }
            if (piece.superscript) {
                builder.setSpan(new SuperscriptSpan(), start, end, flags);
            }
            // A StyleSpan is always added; style defaults to 0 (Typeface.NORMAL) unless style()
            // set BOLD, ITALIC or similar.
            builder.setSpan(new StyleSpan(piece.style), start, end, flags);
        }
        // The queue is cleared before setText, so a second display() with nothing added shows an
        // empty text.
        pieces.clear();
        setText(builder);
    }

    public static class Piece {
        private final String text;
        private final Integer textColor;
        private final Integer backgroundColor;
        private final float textSizeRelative;
        private final boolean superscript;
        private final int style;

        private Piece(Builder b) {
            text = b.text;
            textColor = b.textColor;
            backgroundColor = b.backgroundColor;
            textSizeRelative = b.textSizeRelative;
            superscript = b.superscript;
            style = b.style;
        }

        public static class Builder {
            private final String text;
            private Integer textColor;
            private Integer backgroundColor;
            /**
             * 1f is normal size; 0.6f, for example, draws the piece at 60% of the view's text
             * size.
             */
            private float textSizeRelative = 1f;
            private boolean superscript;
            private int style;

            public Builder(String text) {
                this.text = text;
            }

            public Builder textColor(int color) {
                textColor = color;
                return this;
            }

            public Builder backgroundColor(int color) {
                backgroundColor = color;
                return this;
            }

            public Builder textSizeRelative(float size) {
                textSizeRelative = size;
                return this;
            }

            public Builder superscript() {
                superscript = true;
                return this;
            }

            public Builder style(int typefaceStyle) {
                style = typefaceStyle;
                return this;
            }

            public Piece build() {
                return new Piece(this);
            }
        }
    }
}
