/*
 * Hosts three tab fragments in the fl_content frame and switches between them from a bottom menu
 * grid. initView builds the three menu entries and sets the grid's adapter. The adapter's item
 * listener highlights the tapped item, then calls showFragment, and initView shows tab 0 at
 * startup. showFragment hides the current fragment and adds or shows the chosen one in a single
 * transaction, tracking the visible index in current. Permission and activity results are passed
 * on to each fragment the manager holds.
 */
package com.mimerix.junyu;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mimerix.junyu.common.BaseActivity;
import com.mimerix.junyu.databinding.ActivityMainBinding;
import com.mimerix.junyu.discover.NewsFragment;
import com.mimerix.junyu.entity.home.BottomMenu;
import com.mimerix.junyu.home.HomeFragment;
import com.mimerix.junyu.home.adapter.BottomMenuAdapter;
import com.mimerix.junyu.mine.MineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: Home, Discover and Mine, switched by the bottom menu. A tab's fragment is added the
 * first time it is chosen and shown or hidden after that.
 */
public class MainActivity extends BaseActivity {

    private ActivityMainBinding mainBinding;
    private final Fragment[] fragments = {new HomeFragment(), new NewsFragment(), new MineFragment()};
    /**
     * -1 means no tab is shown yet, so the first showFragment call has nothing to hide.
     */
    private int current = -1;

    {
        isHaveBack = false;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_main;
    }

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void initView() {
        mainBinding = (ActivityMainBinding) binding;
        List<BottomMenu> menus = new ArrayList<>();
        menus.add(menu(R.string.menu_home, R.drawable.ic_menu_home));
        menus.add(menu(R.string.menu_discover, R.drawable.ic_menu_discover));
        menus.add(menu(R.string.menu_mine, R.drawable.ic_menu_mine));
        BottomMenuAdapter adapter = new BottomMenuAdapter(this, menus);
        adapter.setOnItemDealListener((position, bottomMenu) -> {
            adapter.setSelect(position);
            showFragment(position);
        });
        // One column per menu entry puts all three items in a single row.
        mainBinding.gvBottomMenu.setNumColumns(menus.size());
        mainBinding.gvBottomMenu.setAdapter(adapter);
        showFragment(0);
    }

    private BottomMenu menu(int title, int image) {
        BottomMenu menu = new BottomMenu();
        menu.setTitle(getString(title));
        menu.setImage(image);
        return menu;
    }

    private void showFragment(int position) {
        // Tapping the tab already shown returns here and commits no transaction.
        if (position == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        // The first time a tab is chosen its fragment is added to fl_content; after that it is
        // only shown again, so it is not recreated.
        if (fragments[position].isAdded()) {
            transaction.show(fragments[position]);
        } else {
            transaction.add(R.id.fl_content, fragments[position]);
        }
        transaction.commit();
        // Recorded after commit so the next switch knows which fragment to hide.
        current = position;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every fragment in the manager gets the result, hidden tabs included, so each must check
        // requestCode itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
