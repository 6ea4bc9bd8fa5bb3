package com.mimerix.junyu.discover;

import com.mimerix.junyu.R;
import com.mimerix.junyu.common.BaseActivity;
import com.mimerix.junyu.databinding.ActivityNewsItemBinding;
import com.mimerix.junyu.http.retrofit.ApiConstants;

/**
 * Shows the page of the product or banner whose "id" extra it is opened with.
 */
public class NewsItemActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_news_item;
    }

    @Override
    protected String initTitle() {
        return "";
    }

    @Override
    protected void initView() {
        ActivityNewsItemBinding newsItemBinding = (ActivityNewsItemBinding) binding;
        newsItemBinding.web.loadUrl(ApiConstants.BASE_URL + "earphone/product/" + getIntent().getStringExtra("id"));
    }
}
