package y1;

import android.content.Context;

import com.skydoves.colorpickerview.flag.BubbleFlag;

/** The colour picker's flag: colorpickerview's bubble, in the colour under the selector. */
public class ColorFlagView extends BubbleFlag {

    /**
     * This adds nothing to BubbleFlag and only passes the constructor on.
     */
    public ColorFlagView(Context context) {
        super(context);
    }
}
