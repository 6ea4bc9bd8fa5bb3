package com.mimerix.junyu.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mimerix.junyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogCommonProgressTest {

    @Test
    public void showsItsMessageAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogCommonProgress dialog = new DialogCommonProgress(activity);
        dialog.showDlg("上传中");
        assertTrue(dialog.isShowing());
        assertEquals("上传中", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.closeDlg();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void titledDialogsSingleButtonRunsItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] ran = {false};
        DialogUtil.showDialogWithListener(activity, "标题", "内容", v -> ran[0] = true);
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        assertTrue(ran[0]);
    }
}
