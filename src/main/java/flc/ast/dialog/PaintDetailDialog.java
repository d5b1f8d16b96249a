/*
 * Shows one picture in a dialog, decoded from imgPath when the dialog is first created.
 */
package flc.ast.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import g.BitmapUtils;

public class PaintDetailDialog extends Dialog {

    /**
     * Set this before the first show(): onCreate reads it once, and a later change does not redraw
     * the picture.
     */
    public String imgPath;

    public PaintDetailDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(BitmapUtils.decode(imgPath));
        setContentView(imageView);
    }
}
