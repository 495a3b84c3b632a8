package com.ralbetec.swss.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralbetec.swss.R;
import com.ralbetec.swss.roboto.RobotoFont;
import com.ralbetec.swss.utils.Utils;

/**
 * Text view wrapper that can justify its text and balance the line widths.
 */
public class MessageView extends FrameLayout {
    // Gravity that we use when nothing is specified in the layout.
    private static final int DEFAULT_GRAVITY = Gravity.TOP
            | Gravity.START;
    // Whether this TextView should be symbol-based, which enforces equal line-lengths.
    private final boolean isSymbolBased;
    private final EqualizingTextView textView;
    private final boolean forceTextJustificationLeft;
    /**
     * A null value means no explicit choice, and updateTextJustificationGravity then decides from
     * the justification.
     */
    private final Boolean equalizeLines;
    private TextJustification textJustification = TextJustification.GRAVITY;

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MessageView);

        isSymbolBased = false;

        if (isSymbolBased) {
            // When we are symbol based, we always want to enforce this to be TRUE.
            equalizeLines = Boolean.TRUE;
        } else {
            // Equalization is forced only when equalizeLines is present; an absent value stays null
            // rather than defaulting to true.
            if (a.hasValue(R.styleable.MessageView_equalizeLines)) {
                equalizeLines = a.getBoolean(R.styleable.MessageView_equalizeLines, true);
            } else {
                // Mark it as unknown. Equalization then depends on the text justification.
                equalizeLines = null;
            }
        }

        // The same attrs go to the inner view, so text attributes from the layout apply to it
        // directly.
        textView = new EqualizingTextView(context, attrs);
        textView.setId(99192);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        addView(textView);
        // The params exist after addView and are replaced with wrap-content, zero margins and the
        // default position.
        LayoutParams params = (LayoutParams) textView.getLayoutParams();
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        params.gravity = DEFAULT_GRAVITY;
        params.setMargins(0, 0, 0, 0);
        textView.setLayoutParams(params);

        textView.setPadding(0, 0, 0, 0);
        textView.setGravity(DEFAULT_GRAVITY);
        textView.setVisibility(View.VISIBLE);
        textView.setCompoundDrawables(null, null, null, null);

        // Fonts...
        RobotoFont.Weight weight = Utils.getEnum(a,
                R.styleable.MessageView_weight,
                RobotoFont.Weight.values(),
                RobotoFont.Weight.REGULAR);

        RobotoFont.Style fontStyle = Utils.getEnum(a,
                R.styleable.MessageView_style,
                RobotoFont.Style.values(),
                RobotoFont.Style.REGULAR);

        textView.setTypeface(RobotoFont.getTypeface(context, weight,
                fontStyle, textView.getTypeface()));
        RobotoFont.configureRobotoPaintFlags(textView.getPaint());

        if (!isSymbolBased) {
            // The watcher only sees later edits, so it is also run once for text already set from
            // attributes.
            final OrphanedCharacterTextWatcher watcher = new OrphanedCharacterTextWatcher(
                    textView);
            textView.addTextChangedListener(watcher);

            // Evaluate it once immediately.
            watcher.afterTextChanged(textView.getEditableText());
        }

        // If true, we are not allowed to change the text justification to anything
        // other than LEFT.
        forceTextJustificationLeft = false;
        // A missing textJustification falls back to GRAVITY.
        setTextJustification(TextJustification.fromValue(a.getInteger(
                R.styleable.MessageView_textJustification, TextJustification.GRAVITY.value)));

        // The default gravity is replaced only when the layout supplies one; setGravity also
        // re-applies justification.
        if (a.hasValue(R.styleable.MessageView_android_gravity)) {
            setGravity(a.getInteger(R.styleable.MessageView_android_gravity, DEFAULT_GRAVITY));
        }

        a.recycle();
    }

    public TextView getTextView() {
        return textView;
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setText(int resid) {
        textView.setText(resid);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /**
     * Every touch on the frame is consumed, so it never passes to views behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // We always want to consume touches.
        return true;
    }

    /**
     * Clickability and the click listener go to the inner text view, which holds the link movement
     * method.
     */
    @Override
    public void setClickable(boolean clickable) {
        textView.setClickable(clickable);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        textView.setOnClickListener(l);
    }

    /**
     * Whether the text is left, right or center justified.
     */
    void setTextJustification(TextJustification justification) {
        Utils.nonNull(justification, "justification");

        // Forcing left overrides any requested justification, including GRAVITY.
        if (forceTextJustificationLeft) {
            justification = TextJustification.LEFT;
        }

        this.textJustification = justification;
        updateTextJustificationGravity();
    }

    /* package */int getGravity() {
        // This is the text view's position inside the frame, taken from its layout params, not
        // TextView text gravity.
        return ((LayoutParams) textView.getLayoutParams()).gravity;
    }

    public void setTextAppearance(Context context, int resId) {
        textView.setTextAppearance(context, resId);
    }

    /* package */void setGravity(int gravity) {
        // Position the text view inside this view.
        LayoutParams params = (LayoutParams) textView.getLayoutParams();
        params.gravity = gravity;
        textView.setLayoutParams(params);
        updateTextJustificationGravity();
    }

    private void updateTextJustificationGravity() {
        // Set text justification accordingly.
        int justificationGravity = textJustification.horizontalGravity;

        // With GRAVITY the text aligns to the side where the view is positioned, e.g. END position
        // gives END-aligned text.
        if (textJustification == TextJustification.GRAVITY) {
            // Take it from the "gravity" flag.
            justificationGravity = getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
        }

        int textViewGravity = textView.getGravity();

        // Update only the horizontal gravity.
        int gravity = (textViewGravity & ~Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) | justificationGravity;
        textView.setGravity(gravity);

        // Depending on whether this is symbol-optimized mode, and the justification
        // we need to adjust line widths or not.
        boolean disabledEqualization = true;

        // An explicit equalizeLines value always wins. Otherwise lines are equalized only when the
        // horizontal alignment is centered.
        if (equalizeLines != null) {
            disabledEqualization = !equalizeLines;
        } else if (isSymbolBased || (justificationGravity == Gravity.CENTER_HORIZONTAL)) {
            disabledEqualization = false;
        }

        textView.setEqualizationDisabled(disabledEqualization);
        invalidate();
    }

    /**
     * The text justification specified.
     */
    public enum TextJustification {
        GRAVITY(0, 0),
        LEFT(1, Gravity.LEFT),
        RIGHT(2, Gravity.RIGHT),
        CENTER(3, Gravity.CENTER_HORIZONTAL);
        public final int value;
        private final int horizontalGravity;

        private TextJustification(int value, int horizontalGravity) {
            this.value = value;
            this.horizontalGravity = horizontalGravity;
        }

        /**
         * Returns null when no constant has the given value.
         */
        public static TextJustification fromValue(int value) {
            for (TextJustification justification : TextJustification.values()) {
                if (justification.value == value) {
                    return justification;
                }
            }

            return null;
        }
    }
}
