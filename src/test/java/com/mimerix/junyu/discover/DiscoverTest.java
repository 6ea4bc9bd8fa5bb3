/*
 * Drives the Discover tab of MainActivity against StandInServer. The app reaches the server on
 * other threads and answers arrive through the main looper, so every check waits with Await.until.
 * openDiscover taps the second bottom-menu item and keeps the NewsFragment's root view and its
 * news list. awaitContent then checks the server's content: three popular rows, four goods, a
 * two-item banner and four goods classes. One test makes the server fail and then retries; another
 * follows a popular row to its product page.
 */
package com.mimerix.junyu.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mimerix.junyu.Await;
import com.mimerix.junyu.Installed;
import com.mimerix.junyu.MainActivity;
import com.mimerix.junyu.R;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    private MainActivity main;
    private View tab;
    private RecyclerView popular;

    @Before
    public void setUp() {
        Installed.onPhone();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Chooses Discover in the bottom menu.
    private void openDiscover() {
        GridView menu = main.findViewById(R.id.gv_bottom_menu);
        // The menu's three items appear only after setup has run, so the tap waits for them.
        Await.until(() -> menu.getChildCount() == 3);
        menu.getChildAt(1).performClick();
        // fragment() stays null until a NewsFragment has a view, so the fields below are read only
        // after that.
        Await.until(() -> fragment() != null);
        tab = fragment().getView();
        popular = tab.findViewById(R.id.news_list);
    }

    private Fragment fragment() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewsFragment && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    private void awaitContent() {
        // Waits for both lists, because the checks that follow assume both server answers are
        // already shown.
        Await.until(() -> popular.getChildCount() == 3 && ((GridView) tab.findViewById(R.id.gv_goods)).getChildCount() == 4);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.content).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_error).getVisibility());
        assertEquals(2, ((Banner<?, ?>) tab.findViewById(R.id.banner)).getRealCount());
        TextView body = popular.getChildAt(1).findViewById(R.id.news_body);
        assertEquals("Magic 2 游戏模式：低延迟，声画同步", body.getText().toString());
        // A width above zero means the row was laid out, not just given its text.
        assertTrue(body.getWidth() > 0); // the text is drawn
        View goods = ((GridView) tab.findViewById(R.id.gv_goods)).getChildAt(2);
        assertEquals("硅胶耳塞套（3 对）", ((TextView) goods.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("￥19.90", ((TextView) goods.findViewById(R.id.tv_goods_money)).getText().toString());
        // getCount counts the adapter's items, whether or not views exist for them yet.
        assertEquals(4, ((GridView) tab.findViewById(R.id.gv_goods_class)).getCount());
    }

    @Test
    public void discoverTabShowsTheServersContent() {
        openDiscover();
        awaitContent();
    }

    @Test
    public void failedRequestShowsErrorViewAndRetryShowsContent() {
        // Every request now gets 500, so the tab shows its error view and hides the content.
        StandInServer.ensureStarted().failWith(500);
        openDiscover();
        Await.until(() -> tab.findViewById(R.id.ll_error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.content).getVisibility());

        // Setting 0 turns failures off again, so the retry button's request succeeds.
        StandInServer.ensureStarted().failWith(0);
        tab.findViewById(R.id.btn_retry).performClick();
        awaitContent();
    }

    @Test
    public void popularProductOpensItsPage() throws Exception {
        openDiscover();
        Await.until(() -> popular.getChildCount() == 3);
        popular.getChildAt(1).performClick();
        // Robolectric records started activities instead of launching them; the intent carries the
        // product id of the tapped row.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsItemActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p1002", next.getStringExtra("id"));

        // Starts the product screen by hand with the recorded intent. Its root is a WebView, and
        // the last URL it loaded is read from its shadow.
        NewsItemActivity item = Robolectric.buildActivity(NewsItemActivity.class, next).setup().get();
        String url = shadowOf((WebView) item.binding.getRoot()).getLastLoadedUrl();
        assertEquals(StandInServer.ensureStarted().baseUrl() + "earphone/product/p1002", url);
        // Fetches the same URL with a plain OkHttp client to check that the server's page contains
        // the expected product text.
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page, page.contains("Magic 2 游戏模式"));
    }
}
