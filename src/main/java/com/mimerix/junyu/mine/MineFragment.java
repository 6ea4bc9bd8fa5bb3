/*
 * "Mine" page showing two lists through MineAdapter. The general list holds the app version row,
 * and the devices list has a single row that opens MyDevicesActivity. All setup happens in
 * lazyInit in this order: fill the backing lists, attach layout managers and adapters to the bound
 * RecyclerViews, then set the click listeners. initDadaBinding must have stored the binding before
 * lazyInit runs.
 */
package com.mimerix.junyu.mine;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mimerix.junyu.R;
import com.mimerix.junyu.common.BaseFragment;
import com.mimerix.junyu.databinding.FragmentMineBinding;
import com.mimerix.junyu.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  我的
 */
public class MineFragment extends BaseFragment {

    private FragmentMineBinding binding;

    /**
     * These lists are handed to the adapters directly. initList clears them before adding rows, so
     * running lazyInit again does not duplicate rows.
     */
    private List<MineItemModel> dataSource = new ArrayList<>();
    private List<MineItemModel> devicesSource = new ArrayList<>();

    MineAdapter mAdapter;
    MineAdapter mDevicesAdapter;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initDadaBinding(ViewDataBinding dataBinding) {
        binding = (FragmentMineBinding) dataBinding;
    }

    @Override
    public void findViewById(View view) {

    }


    @Override
    public void setClickEvent(View view) {

    }

    @Override
    public void lazyInit() {
        super.lazyInit();
        initList();

        LinearLayoutManager mineLayoutManager = new LinearLayoutManager(mActivity);
        binding.mineList.setLayoutManager(mineLayoutManager);
        LinearLayoutManager devicesLayoutManager = new LinearLayoutManager(mActivity);
        binding.devicesList.setLayoutManager(devicesLayoutManager);

        mAdapter = new MineAdapter(dataSource);
        binding.mineList.setAdapter(mAdapter);
        mDevicesAdapter = new MineAdapter(devicesSource);
        binding.devicesList.setAdapter(mDevicesAdapter);

        // Rows in the general list do nothing when tapped.
        mAdapter.setOnItemClickListener((v, position) -> {
        });
        mDevicesAdapter.setOnItemClickListener((v, position) -> {
            // Position 0 is the only row initList adds to the devices list.
            if (position == 0) {
                gotoActivity(MyDevicesActivity.class);
            }
        });
    }

    private void initList() {
        dataSource.clear();
        // The right-hand text of this row is the version name from AppUtil.
        dataSource.add(new MineItemModel(getString(R.string.version), AppUtil.getVersionName()));

        devicesSource.clear();
        // The devices row has an empty right-hand text.
        devicesSource.add(new MineItemModel(getString(R.string.my_devices_title), ""));

    }

    @Override
    public void setViewData(View view) {

    }

}
