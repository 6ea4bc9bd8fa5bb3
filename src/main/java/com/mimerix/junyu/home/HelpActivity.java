/*
 * Screen for the FAQ. It gives the base activity the faq string as its title and
 * activity_help_simple as its layout, and initView adds no setup of its own.
 */
package com.mimerix.junyu.home;

import androidx.recyclerview.widget.RecyclerView;

import com.mimerix.junyu.R;
import com.mimerix.junyu.common.BaseActivity;
import com.mimerix.junyu.entity.home.HelpModel;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity {

    RecyclerView recyclerView;

    List<HelpModel> dataList = new ArrayList<>();

    @Override
    protected String initTitle() {
        return getString(R.string.faq);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_help_simple;
    }

    @Override
    protected void initView() {

    }
}
