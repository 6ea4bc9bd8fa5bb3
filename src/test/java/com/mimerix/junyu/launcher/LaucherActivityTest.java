/*
 * Checks the launcher's consent dialog under Robolectric: a fresh launch shows it and starts
 * nothing, agreeing stores consent, starts MainActivity and finishes, a launch with consent
 * already saved skips it, and disagreeing finishes without starting anything while the dialog's
 * policy link opens WebActivity with a url extra. The first and third tests rely on no consent
 * being stored when a test begins.
 */
package com.mimerix.junyu.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.mimerix.junyu.MainActivity;
import com.mimerix.junyu.R;
import com.mimerix.junyu.common.WebActivity;
import com.mimerix.junyu.shareprefrence.SpConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaucherActivityTest {

    /**
     * setup() drives create, start, resume and visible, so a dialog shown during any of them is
     * already up when this returns.
     */
    private LaucherActivity launch() {
        return Robolectric.buildActivity(LaucherActivity.class).setup().get();
    }

    @Test
    public void firstLaunchShowsPrivacyAndAgreeOpensMainScreen() {
        LaucherActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // getNextStartedActivity removes the intent it returns, so each later call sees only
        // starts made after it.
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog.findViewById(R.id.btn_agree).performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(SpConfig.getPrivacy());
    }

    @Test
    public void laterLaunchGoesStraightToMainScreen() {
        // Saved before the activity is built, so the launch already sees consent.
        SpConfig.savePrivacy(true);
        LaucherActivity activity = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeClosesTheAppAndTheLinkOpensThePolicyPage() {
        LaucherActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.TextView desc = dialog.findViewById(R.id.tv_privacy_desc);
        android.text.Spanned text = (android.text.Spanned) desc.getText();
        // The description is a Spanned; its first ClickableSpan must cover exactly the bracketed
        // policy title.
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(desc);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertNotNull(web.getStringExtra("url"));

        dialog.findViewById(R.id.btn_disagree).performClick();
        assertTrue(activity.isFinishing());
        // The web intent was already taken by the earlier call, so null here shows that
        // disagreeing starts nothing more.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
