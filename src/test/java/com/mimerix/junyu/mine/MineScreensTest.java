/*
 * Drives the settings, feedback, login and code-entry screens under Robolectric by clicking their
 * views and reading toasts, dialogs and started intents. open builds a screen with an optional
 * launch intent and runs it to resume; click taps a view and then drains the main looper, so work
 * posted by the handler, such as a toast or a finish, is done before the test asserts.
 */
package com.mimerix.junyu.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aigestudio.wheelpicker.WheelPicker;
import com.mimerix.junyu.Installed;
import com.mimerix.junyu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    @Before
    public void setUp() {
        Installed.onPhone();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsLogoutAsksThenSaysDoneAndCloses() {
        SettingActivity activity = open(SettingActivity.class, null);
        click(activity, R.id.mine_logout_btn);
        // Cancelling the confirm dialog leaves the screen open and shows no toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        click(activity, R.id.mine_logout_btn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog button is clicked directly rather than through click, so the looper is
        // drained here for the toast and the finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackNeedsAProblemThenAPhone() {
        FeedbackActivity activity = open(FeedbackActivity.class, null);
        ((TextView) activity.findViewById(R.id.mine_feedback_phone)).setText("13800000000");
        // A phone number with no ticked problem is rejected with the problem toast.
        click(activity, R.id.mine_feedback_btn);
        assertEquals("请选择问题", ShadowToast.getTextOfLatestToast());

        ((TextView) activity.findViewById(R.id.mine_feedback_phone)).setText("");
        // Now one problem is ticked and the phone cleared, so only the phone check can fail.
        click(activity, R.id.mine_checkbox_2);
        click(activity, R.id.mine_feedback_btn);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((TextView) activity.findViewById(R.id.mine_feedback_phone)).setText("13800000000");
        // With both filled in, submitting closes the screen.
        click(activity, R.id.mine_feedback_btn);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginPicksTheCodeChecksTheFormAndOpensTheCodeScreen() {
        LoginActivity activity = open(LoginActivity.class, null);
        TextView country = activity.findViewById(R.id.login_country_tv);
        // Codes are picked in an order unlike the picker's rows, so each pass moves the selection
        // away from the previous one.
        for (String code : new String[]{"+123", "+33", "+86"}) {
            click(activity, R.id.login_country_tv);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            WheelPicker picker = dialog.findViewById(R.id.dialog_wheelpicker);
            // Row index of the code in the picker's order, e.g. "+33" is row 2 of ("+86", "+123",
            // "+33"), used as the child to click and as its position and id.
            int row = Arrays.asList("+86", "+123", "+33").indexOf(code);
            picker.performItemClick(picker.getChildAt(row), row, row);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(code, country.getText().toString());
        }

        CheckBox agreement = activity.findViewById(R.id.login_agreement_checkbox);
        EditText phone = activity.findViewById(R.id.login_phone_et);
        // Agreement ticked but phone empty, then a valid phone with agreement cleared: each is
        // refused with its own toast, and nothing is started.
        agreement.setChecked(true);
        click(activity, R.id.login_send_code_btn);
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000000");
        agreement.setChecked(false);
        click(activity, R.id.login_send_code_btn);
        assertEquals("请勾选使用协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Confirming the picker without a new pick keeps "+86", the last code chosen in the loop,
        // which the intent must then carry.
        click(activity, R.id.login_country_tv);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        agreement.setChecked(true);
        click(activity, R.id.login_send_code_btn);
        Intent code = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("13800000000", code.getStringExtra("phoneNo"));
        assertEquals("+86", code.getStringExtra("country"));
    }

    @Test
    public void codeScreenCountsDownBeforeResendAndBackCloses() {
        // The same extras LoginActivity puts on its intent, so the screen opens as it would after
        // a code is sent.
        Intent intent = new Intent().putExtra("phoneNo", "13800000000").putExtra("country", "+86");
        LoginCodeActivity activity = open(LoginCodeActivity.class, intent);
        TextView resend = activity.findViewById(R.id.login_countdown_tv);
        assertTrue(resend.getText().toString().endsWith("秒后可重新获取"));
        assertFalse(resend.isClickable());
        // Advancing the looper clock 59 s leaves resend disabled; one more second ends the
        // countdown, so it runs for more than 59 and at most 60 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(resend.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新获取验证码", resend.getText().toString());
        assertTrue(resend.isClickable());

        // Tapping resend starts the countdown again, so the view turns unclickable.
        click(activity, R.id.login_countdown_tv);
        assertFalse(resend.isClickable());
        click(activity, R.id.login_back_btn);
        assertTrue(activity.isFinishing());
    }
}
