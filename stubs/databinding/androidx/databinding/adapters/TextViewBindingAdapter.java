// Stand-in for the androidx.databinding runtime's adapters (databinding-adapters, not served
// here): the android:text setter the generated bindings call.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

public class TextViewBindingAdapter {

    private TextViewBindingAdapter() {
    }

    /**
     * Sets text unless the view already shows the same characters (null counts as empty), so an
     * unchanged value keeps the cursor and selection. Styled text is compared with its spans.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText) {
            return;
        }
        if (text instanceof Spanned || oldText instanceof Spanned) {
            if (text != null && text.equals(oldText)) {
                return;
            }
        } else {
            String newString = text == null ? "" : text.toString();
            String oldString = oldText == null ? "" : oldText.toString();
            if (newString.equals(oldString)) {
                return;
            }
        }
        view.setText(text);
    }
}
