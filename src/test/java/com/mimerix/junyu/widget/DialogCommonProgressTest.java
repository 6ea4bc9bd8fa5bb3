package com.mimerix.junyu.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.mimerix.junyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
