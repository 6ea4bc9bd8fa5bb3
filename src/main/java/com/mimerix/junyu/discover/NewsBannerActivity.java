/*
 * Screen that only inflates the news banner layout and keeps its typed binding; it sets an empty
 * title and wires no views.
 */
package com.mimerix.junyu.discover;

import com.mimerix.junyu.R;
import com.mimerix.junyu.common.BaseActivity;
import com.mimerix.junyu.databinding.ActivityNewsBannerBinding;

public class NewsBannerActivity extends BaseActivity {
    private ActivityNewsBannerBinding dataBinding;
    @Override
    protected void initView() {
        // The cast assumes the base class inflated the layout returned by setLayoutResourceID.
        dataBinding = (ActivityNewsBannerBinding) binding;
    }

    @Override
    protected String initTitle() {
        return "";
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_news_banner;
    }
}
