/*
 * Builds and shows a two-button text alert. Each public overload fills in defaults and passes the
 * title, message, listeners and two button labels through showData. showData turns an empty
 * message into null and goes through showDialogWithListenerByCustomView to createDialog, which
 * constructs a DialogView and shows it at once. The views are bound and filled in
 * DialogView.onCreate on the first show. There a blank title, message or label hides its view, and
 * each button runs its listener, if one is set, and then dismisses the dialog.
 */
package com.mimerix.junyu.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimerix.junyu.R;
import com.mimerix.junyu.common.BaseDialog;
import com.mimerix.junyu.common.MyApplication;
import com.mimerix.junyu.util.DisplayUtil;
import com.mimerix.junyu.util.StringUtil;

public class DialogUtil {
    /**
     * The cancel-side label is empty, so only the confirm-side button shows, labelled with the
     * confirm string, and it just dismisses.
     */
    public static void showDialog(Context context, String message) {
        showData(context, "", message, null, "", MyApplication.getInstance().getString(R.string.confirm));
    }

    /**
     * The confirm string goes in the cancel-side slot and the confirm side gets an empty label, so
     * only the cancel-side button shows, and it only dismisses.
     */
    public static void showDialog(Context context, String title, String message) {
        showData(context, title, message, null, MyApplication.getInstance().getString(R.string.confirm), "");
    }

    /**
     * As above, but the single cancel-side button shows text; an empty text leaves the dialog with
     * no buttons.
     */
    public static void showDialog(Context context, String title, String message, String text) {
        showData(context, title, message, null, text, "");
    }

    /**
     * With no cancel-side label only the confirm button shows; it runs onClickListener and then
     * dismisses.
     */
    public static void showDialogWithListener(Context context, String title, String message, View.OnClickListener onClickListener) {
        showData(context, title, message, onClickListener, "", MyApplication.getInstance().getString(R.string.confirm));
    }

    /**
     * Both buttons show; only confirm runs onClickListener, while cancel just dismisses.
     */
    public static void showDialogWithListener(Context context, String message, View.OnClickListener onClickListener) {
        showData(context, "", message, onClickListener, MyApplication.getInstance().getString(R.string.cancel), MyApplication.getInstance().getString(R.string.confirm));
    }

    /**
     * A custom confirm label; an empty confirm hides that button and leaves only cancel.
     */
    public static void showDialogWithListener(Context context, String message, View.OnClickListener onClickListener, String confirm) {
        showData(context, "", message, onClickListener, MyApplication.getInstance().getString(R.string.cancel), confirm);
    }

    public static void showDialogWithListener(Context context, String title, String message, View.OnClickListener onClickListener, String confirm) {
        showData(context, title, message, onClickListener, MyApplication.getInstance().getString(R.string.cancel), confirm);
    }

    /**
     * This is the only overload that sets a cancel listener, so it goes through the seven-argument
     * chain; each listener runs before its dismiss.
     */
    public static void showDialogWithListener(Context context, String title, String message, View.OnClickListener onClickListener, View.OnClickListener onCancelListener, String confirm) {
        showData(context, title, message, onClickListener, onCancelListener, MyApplication.getInstance().getString(R.string.cancel), confirm);
    }

    /**
     * @param message    内容
     * @param buttonText 按钮文字
     */
    public static void oneButton(Context context, String title, String message, String buttonText) {
        // The single button is the confirm-side view; an empty buttonText gives a dialog with no
        // buttons.
        showData(context, title, message, null, "", buttonText);
    }

    public static void oneButtonListener(Context context, String title, String message, View.OnClickListener onClickListener, String buttonText) {
        showData(context, title, message, onClickListener, "", buttonText);
    }

    public static void oneButtonListener(Context context, String title, String message, View.OnClickListener onClickListener) {
        showData(context, title, message, onClickListener, "", MyApplication.getInstance().getString(R.string.confirm));
    }

    /**
     * Both branches make the same call; the only difference is that an empty message is passed on
     * as null.
     */
    private static void showData(Context context, String title, String message, View.OnClickListener onClickListener, String buttonCancel, String buttonConfirm) {
        if (StringUtil.isEmpty(message)) {
            showDialogWithListenerByCustomView(context, title, null, onClickListener, buttonCancel, buttonConfirm);
            return;
        }

        showDialogWithListenerByCustomView(context, title, message, onClickListener, buttonCancel, buttonConfirm);
    }

    private static void showData(Context context, String title, String message, View.OnClickListener onClickListener, View.OnClickListener onCancelListener, String buttonCancel, String buttonConfirm) {
        if (StringUtil.isEmpty(message)) {
            showDialogWithListenerByCustomView(context, title, null, onClickListener, onCancelListener, buttonCancel, buttonConfirm);
            return;
        }

        showDialogWithListenerByCustomView(context, title, message, onClickListener, onCancelListener, buttonCancel, buttonConfirm);
    }

    private static void showDialogWithListenerByCustomView(Context context, String title, String message, View.OnClickListener onClickListener, String buttonCancel, String buttonConfirm) {
        createDialog(context, title, message, onClickListener, buttonCancel, buttonConfirm);
    }

    private static void showDialogWithListenerByCustomView(Context context, String title, String message, View.OnClickListener onClickListener, View.OnClickListener onCancelListener, String buttonCancel, String buttonConfirm) {
        createDialog(context, title, message, onClickListener, onCancelListener, buttonCancel, buttonConfirm);
    }


    private static void createDialog(Context context, String title, String message, View.OnClickListener onClickListener, String buttonCancel, String buttonConfirm) {

        DialogView dialogView = new DialogView(context, title, message, onClickListener, buttonCancel, buttonConfirm);
        dialogView.show();
    }

    private static void createDialog(Context context, String title, String message, View.OnClickListener onClickListener, View.OnClickListener onCancelListener, String buttonCancel, String buttonConfirm) {

        DialogView dialogView = new DialogView(context, title, message, onClickListener, onCancelListener, buttonCancel, buttonConfirm);
        dialogView.show();
    }


    /**
     * Holds its texts and listeners until onCreate binds them to views; buttonOne labels the
     * cancel-side view and buttonTwo the confirm-side view.
     */
    public static class DialogView extends BaseDialog {
        private TextView tvCancel;
        private TextView tvConfirm;
        private TextView tvTitle;
        private TextView tvMessage;
        private String title;
        private String message;
        private String buttonOne;
        private String buttonTwo;
        private View.OnClickListener onClickListener;
        /**
         * Stays null when the six-argument constructor is used, and then cancel only dismisses.
         */
        private View.OnClickListener onCancelClickListener;
        private Context context;

        public DialogView(Context context, String title, String message, View.OnClickListener onClickListener, String buttonOne, String buttonTwo) {
            super(context, R.style.DialogView);
            this.context = context;
            this.title = title;
            this.message = message;
            this.onClickListener = onClickListener;
            this.buttonOne = buttonOne;
            this.buttonTwo = buttonTwo;
        }

        public DialogView(Context context, String title, String message, View.OnClickListener onClickListener, View.OnClickListener onCancelClickListener, String buttonOne, String buttonTwo) {
            super(context, R.style.DialogView);
            this.context = context;
            this.title = title;
            this.message = message;
            this.onClickListener = onClickListener;
            this.onCancelClickListener = onCancelClickListener;
            this.buttonOne = buttonOne;
            this.buttonTwo = buttonTwo;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Layout and outside-touch lock are set here, not in the constructor, so the views
            // exist only from the first show onward.
            setContentView(R.layout.dialog_util);
            setCanceledOnTouchOutside(false);
            init();
        }

        private void init() {
            tvTitle = findViewById(R.id.tv_title);
            tvMessage = findViewById(R.id.tv_message);
            tvCancel = findViewById(R.id.tv_dialog_cancel);
            tvConfirm = findViewById(R.id.tv_dialog_confirm);

            // Width is 70% of the screen, e.g. 1080 px gives 756 px; the height wraps the content.
            int width = (int) (DisplayUtil.getScreenWidth(context) * 0.70);
            setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Lets a message taller than its view scroll by touch.
            tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());

            // GONE takes no layout space, so a blank title or message lets the remaining views
            // close up.
            if (StringUtil.isNotEmpty(title)) {
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            if (StringUtil.isNotEmpty(message)) {
                tvMessage.setText(message);
            } else {
                tvMessage.setVisibility(View.GONE);
            }

            // A blank label hides the button, but its click handler is still set below.
            if (StringUtil.isEmpty(buttonOne)) {
                tvCancel.setVisibility(View.GONE);
            } else {
                tvCancel.setText(buttonOne);
            }

            if (onCancelClickListener != null) {
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The caller's listener runs before dismiss, while the dialog is still
                        // open; if it throws, dismiss is not reached.
                        onCancelClickListener.onClick(v);
                        dismiss();
                    }
                });
            } else {
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }

            if (StringUtil.isEmpty(buttonTwo)) {
                tvConfirm.setVisibility(View.GONE);
            } else {
                tvConfirm.setText(buttonTwo);
            }

            if (onClickListener != null) {
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.onClick(v);
                        dismiss();
                    }
                });
            } else {
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }

        }

        /**
         * Changes the message after showing. tvMessage is bound in onCreate, so call this only
         * once the dialog has been shown. A blank msg hides the view and a non-blank one makes it
         * visible again.
         */
        public void setMessage(String msg) {
            message = msg;
            if (StringUtil.isNotEmpty(msg)) {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(message);
            } else {
                tvMessage.setVisibility(View.GONE);
            }
        }
    }

}
