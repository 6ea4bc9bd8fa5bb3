/*
 * Robolectric checks for Discover screens that need no server. One test opens the news banner
 * activity. The other binds MultiNewsAdapter into a RecyclerView that is measured and laid out by
 * hand, then looks up each row by adapter position. The news helper makes one item per type with
 * its title and source tagged by the type number, so each row can be matched to its data.
 */
package com.mimerix.junyu.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mimerix.junyu.Installed;
import com.mimerix.junyu.R;
import com.mimerix.junyu.discover.models.MultiNewsModel;
import com.mimerix.junyu.discover.models.NewsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiscoverPublicTest {

    @Test
    public void newsBannerScreenOpens() {
        // Gives the Bluetooth LE feature and the install-time permissions before the activity
        // starts.
        Installed.onPhone();
        NewsBannerActivity activity = Robolectric.buildActivity(NewsBannerActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.news_banner).isShown());
        assertFalse(activity.isFinishing());
    }

    private static MultiNewsModel news(int type, String... urls) {
        NewsModel model = new NewsModel();
        model.setTitle("title" + type);
        model.setSource("source" + type);
        model.setResourcesList(Arrays.asList(urls));
        return new MultiNewsModel(type, model);
    }

    @Test
    public void multiNewsAdapterBindsItsFourItemTypes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 1 has no picture URLs, type 2 has one, type 3 has two and type 4 has one.
        List<MultiNewsModel> data = new ArrayList<>(Arrays.asList(news(1), news(2, "http://a/2.png"),
                news(3, "http://a/3.png", "http://a/4.png"), news(4, "http://a/5.png")));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new MultiNewsAdapter(activity, data));
        // The fixed 1080 by 8000 size gives enough height for all four rows to be laid out, so
        // findViewHolderForAdapterPosition finds a holder for each.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);

        // For each type: the title id, the source id, and one image id whose controller must be
        // set, or 0 for type 1, which has no image to check.
        int[][] ids = {{R.id.news_item_type1_title, R.id.news_item_type1_source, 0},
                {R.id.news_item_type2_title, R.id.news_item_type2_source, R.id.news_item_type2_image},
                {R.id.news_item_type3_title, R.id.news_item_type3_source, R.id.news_item_type3_image2},
                {R.id.news_item_type4_title, R.id.news_item_type4_source, R.id.news_item_type4_image}};
        for (int i = 0; i < 4; i++) {
            BaseViewHolder holder = (BaseViewHolder) list.findViewHolderForAdapterPosition(i);
            assertEquals("title" + (i + 1), ((TextView) holder.getView(ids[i][0])).getText().toString());
            assertEquals("source" + (i + 1), ((TextView) holder.getView(ids[i][1])).getText().toString());
            if (ids[i][2] != 0) {
                // A set controller shows that an image request was given to the view.
                assertNotNull(((SimpleDraweeView) holder.getView(ids[i][2])).getController());
            }
        }
        // A type-3 item with only two URLs leaves its third image view invisible.
        View third = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.news_item_type3_image3);
        assertEquals(View.INVISIBLE, third.getVisibility());
        // The same row reused for a type-3 item with three pictures shows the third again.
        data.set(2, news(3, "http://a/3.png", "http://a/4.png", "http://a/6.png"));
        // Rebinds the existing holder at position 2 directly, so the same third view object is
        // checked after the data change.
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(2), 2);
        assertEquals(View.VISIBLE, third.getVisibility());
    }
}
