/*
 * Shows a privacy-consent dialog that cannot be cancelled and is sized to 80% of the screen width.
 * Part of its description text becomes a clickable span that opens a policy page in WebActivity.
 * The constructor sets the layout, styles the text in init, then wires the agree and disagree
 * buttons. Both buttons only dismiss the dialog here, and subclasses can override onAgree and
 * onDisAgree to react.
 */
package com.mimerix.junyu.launcher;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mimerix.junyu.R;
import com.mimerix.junyu.common.BaseDialog;
import com.mimerix.junyu.common.WebActivity;
import com.mimerix.junyu.util.DisplayUtil;
import com.mimerix.junyu.util.MyClickableSpan;

public class DialogPrivacy extends BaseDialog {

    private final String PRIVACY_ZH = "《隐私政策》";
    private final String PRIVACY_EN = "privacy policy";
    private Context context;

    public DialogPrivacy(@NonNull Context context) {
        super(context, R.style.DialogView);
        this.context = context;
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        init();
        findViewById(R.id.btn_agree).setOnClickListener(view -> onAgree());
        findViewById(R.id.btn_disagree).setOnClickListener(view -> onDisAgree());
    }

    private void init() {
        int screenWidth = DisplayUtil.getScreenWidth(context);
        // For example, a 1080 px wide screen gives a 864 px wide dialog, and the height wraps its
        // content.
        setSize((int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView privacy = findViewById(R.id.tv_privacy_desc);
        String privacyDes = context.getString(R.string.privacy_des);

        SpannableString spannableString = new SpannableString(privacyDes);
        int start;
        int end;
        String link;
        // The span offsets are fixed for each language and are used only when that marker appears
        // in the string resource. If the resource text changes, these offsets must be changed to
        // match.
        if (privacyDes.contains(PRIVACY_ZH)) {
            start = 61;
            end = 67;
            link = PRIVACY_ZH;
        } else if (privacyDes.contains(PRIVACY_EN)) {
            start = 229;
            end = 243;
            link = PRIVACY_EN;
        } else {
            // When neither marker is found, the span covers 0 to 0, so no text is clickable.
            start = 0;
            end = 0;
            link = "";
        }
        spannableString.setSpan(new MyClickableSpan(link) {
            @Override
            public void onClick(@NonNull View widget) {
                super.onClick(widget);
                Intent intent = new Intent(context, WebActivity.class);
                // WebActivity reads the page address from the url extra.
                intent.putExtra("url", "https://www.company.example/policy/policy1/");
                context.startActivity(intent);

            }
        }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        privacy.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the clickable span.
        privacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    protected void onAgree() {
        dismiss();
    }

    protected void onDisAgree() {
        dismiss();
    }
}
