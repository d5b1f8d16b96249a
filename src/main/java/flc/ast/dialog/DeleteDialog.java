/*
 * Asks the user to confirm a deletion: the cancel button only closes the dialog, and the delete
 * button closes it and calls the listener.
 */
package flc.ast.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import lwrb.hlyu.zsp.R;

public class DeleteDialog extends AlertDialog {

    private OnDeleteListener listener;

    public DeleteDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.delete_confirm_tips));
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel_text), (OnClickListener) null);
        setButton(BUTTON_POSITIVE, context.getString(R.string.delete_text), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // There is no null check here, so setListener must be called before the dialog can
                // be confirmed, or the tap throws NullPointerException.
                listener.onDelete();
            }
        });
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
