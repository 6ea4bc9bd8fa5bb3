/*
 * Lets the user view and change which function each earbud touch gesture triggers. A pager picks
 * long press, double tap or triple tap, and two tiles stand for the left and right side. On start
 * it registers a callback with the Bluetooth manager and asks the device for its key map. The
 * reply fills touchResultMap, which is used to build mTouchFunction and the tile titles. Tapping a
 * tile opens SetKeyDialog for the selected gesture and side. Choosing a function patches
 * mTouchFunction and sends it as a set-key command. On success the new function is written into
 * touchResultMap; on failure mTouchFunction is rebuilt from the unchanged map.
 */
package com.mimerix.junyu.home;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mimerix.junyu.R;
import com.mimerix.junyu.common.BaseActivity;
import com.mimerix.junyu.common.Constants;
import com.mimerix.junyu.databinding.ActivityTouchControlsBinding;
import com.mimerix.junyu.databinding.BottomSheetTouchActionBinding;
import com.mimerix.junyu.device.HaoBluetoothManager;
import com.mimerix.junyu.device.ISetKeyCallBack;
import com.mimerix.junyu.entity.device.ActionEnity;
import com.mimerix.junyu.entity.device.TouchFunction;
import com.mimerix.junyu.entity.setting.FunctionBean;
import com.mimerix.junyu.entity.setting.KeyBean;
import com.mimerix.junyu.home.adapter.FuncSettingsAdapter;
import com.mimerix.junyu.home.adapter.ViewPagerAdapter;
import com.mimerix.junyu.home.dialog.SetKeyDialog;
import com.mimerix.junyu.util.ToastUtil;
import com.mimerix.junyu.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TouchControlsActivity extends BaseActivity {

    private BottomSheetDialog mTouchLeftDialog;
    private BottomSheetDialog mTouchRightDialog;
    HashMap<KeyBean, ArrayList<FunctionBean>> mFuncList;
    private FuncSettingsAdapter mLeftFuncSettingAdapter;
    private FuncSettingsAdapter mRightFuncSettingAdapter;
    private ActivityTouchControlsBinding dataBinding;
    private BottomSheetTouchActionBinding mLeftBottomSheetBinding;
    private BottomSheetTouchActionBinding mRightBottomSheetBinding;
    private SetKeyDialog mSetKeyDialog;
    @Override
    protected void initView() {
        // Every later view access goes through dataBinding, so initData and initListener need this
        // cast to have been done.
        dataBinding = (ActivityTouchControlsBinding) binding;
    }

    @Override
    protected void initData() {
        // Must run before any tile click, because showSetKeyDialog uses mSetKeyDialog without a
        // null check.
        initDialog();
        // Created before getKey, since getKey calls showLoading on this dialog.
        loadingDialog = new LoadingDialog(this);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this);
        dataBinding.touchActions.viewpager.setAdapter(viewPagerAdapter);
        dataBinding.touchActions.indicator.setViewPager(dataBinding.touchActions.viewpager);
        // Page 0 matches the initial mSelectAction of 0, so the tiles start on long press; false
        // skips the scroll animation.
        dataBinding.touchActions.viewpager.setCurrentItem(0, false);
        dataBinding.touchActions.indicator.tintIndicator(getResources().getColor(R.color.content_blue), getResources().getColor(R.color.gray_EBEDEF));
        viewPagerAdapter.registerAdapterDataObserver(dataBinding.touchActions.indicator.getAdapterDataObserver());

        // The callback is registered before the request is sent, so the reply to getKey has a
        // receiver.
        HaoBluetoothManager.getInstance().setSetKeyCallBack(iSetKeyCallBack);
        getKey();

    }

    /**
     * Pager page index: 0 is long press, 1 is double tap, 2 is triple tap. Any other value makes
     * the lookups below fall back to their defaults.
     */
    private int mSelectAction = 0;

    private void getKey() {
        // The loading dialog is closed in onGetKeySuccess or onGetKeyFailure, whichever reply
        // arrives.
        showLoading("");
        HaoBluetoothManager.getInstance().getKey();
    }

    private ISetKeyCallBack iSetKeyCallBack = new ISetKeyCallBack() {

        @Override
        public void onGetKeySuccess(Map<String, ActionEnity> map) {
            // Each view change is posted with runOnUiThread, because Android views may only be
            // touched on the main thread and these callbacks do not assume they run there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    closeLoading();
                    // The map is stored first, because convertTouchFun and updateTouchResult both
                    // read touchResultMap.
                    touchResultMap = map;
                    mTouchFunction = convertTouchFun();
                    updateTouchResult();
                }
            });
        }

        @Override
        public void onGetKeyFailure() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    closeLoading();
                }
            });

        }

        @Override
        public void onSetKeySuccess() {
            // mAction and mFunction still hold the last choice made in onSelectKey. For example,
            // choosing a function for doubleLeft replaces only the doubleLeft entry, and the map
            // changes before the UI refresh is posted.
            ActionEnity enity = new ActionEnity().build(mFunction);
            touchResultMap.put(mAction, enity); // 设置成功则更新本地map对象
            TouchControlsActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 设置成功后本地也直接更新结果ui
                    updateTouchResult();
                }
            });
        }

        @Override
        public void onSetKeyFailure() {
            TouchControlsActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On failure, touchResultMap and the shown titles keep their old values, and
                    // mTouchFunction is rebuilt from them so the rejected value is not sent again.
                    mTouchFunction = convertTouchFun();
                    ToastUtil.showToastShort(getString(R.string.setting_faild_tip));
                }
            });

        }
    };


    @Override
    protected void initListener() {

        dataBinding.touchLeft.setOnClick(view -> {
            // No command can be sent without a live socket, so the dialog opens only when
            // connected; otherwise a toast asks the user to connect first.
            if (HaoBluetoothManager.getInstance().socketConnected()) {
                // Passes the current function and the gesture key for the selected page on the
                // left side, so the dialog opens on the existing choice.
                showSetKeyDialog(getFunction(true), getAction(true), getString(R.string.touch_left));
            } else {
                showToast(getString(R.string.first_connect_device));
            }
        });
        dataBinding.touchRight.setOnClick(view -> {
            if (HaoBluetoothManager.getInstance().socketConnected()) {
                showSetKeyDialog(getFunction(false), getAction(false), getString(R.string.touch_right));
            } else {
                showToast(getString(R.string.first_connect_device));
            }
        });

        dataBinding.touchActions.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The page index is stored before refreshing, so the tiles switch to the new
                // gesture. For example, moving to page 2 shows the tripleLeft and tripleRight
                // titles.
                mSelectAction = position;
                updateTouchResult();
            }
        });
    }

    private String mAction; // 设置成功后用于更新touchResultMap中对应的动作
    /**
     * Function code chosen in the dialog, paired with mAction. onSetKeySuccess reads it again to
     * build the new map entry.
     */
    private String mFunction;

    /**
     * Does nothing until the first key map has arrived, since mTouchFunction is null before that.
     * Otherwise it changes one gesture in the six-gesture set and sends the string form of the
     * whole set, so the device receives every gesture's function in one command.
     */
    private void setKey() {
        if (mTouchFunction == null)
            return;
        mTouchFunction.update(mAction, mFunction);
        HaoBluetoothManager.getInstance().sendCMD(Constants.EARBUS_CMD_SET_KEY, mTouchFunction.toString());
    }


    private void initDialog() {
        // The anonymous subclass hooks the dialog's selection: it records the action and function,
        // then sends them. The result comes back through onSetKeySuccess or onSetKeyFailure.
        mSetKeyDialog = new SetKeyDialog(this) {

            @Override
            protected void onSelectKey(String action, ActionEnity func) {
                super.onSelectKey(action, func);
                mAction = action;
                mFunction = func.getFunction();
                setKey();
            }

        };
    }


    private void showSetKeyDialog(String func, String action, String title) {
        // All three fields are set before show, so the dialog opens with the current function,
        // title and gesture.
        mSetKeyDialog.setFunction(func);
        mSetKeyDialog.setTitle(title);
        mSetKeyDialog.setAction(action);
        mSetKeyDialog.show();
    }

    private LoadingDialog loadingDialog;

    private void showLoading(String content) {
        loadingDialog.showDlgDelay(content);
    }

    private void closeLoading() {
        loadingDialog.closeDlg();
    }

    /**
     * Key map from the device, keyed by the six gesture names such as "longLeft". It is null until
     * the first getKey reply, and every reader checks that first. The lookups expect all six keys
     * to be present.
     */
    private Map<String, ActionEnity> touchResultMap;

    /**
     * 更新触摸结果
     */
    private void updateTouchResult() {
        if (touchResultMap == null)
            return;

        // For example, with mSelectAction 1 the tiles show the titles stored under doubleLeft and
        // doubleRight. A page index outside 0 to 2 leaves the tiles unchanged.
        if(mSelectAction==0) { // 长按
            String leftTouchResult = touchResultMap.get("longLeft").getTitle();
            String rightTouchResult = touchResultMap.get("longRight").getTitle();
            dataBinding.touchLeft.resultTouch.setText(leftTouchResult);
            dataBinding.touchRight.resultTouch.setText(rightTouchResult);

        }else if(mSelectAction==1) { // 双击
            String leftTouchResult = touchResultMap.get("doubleLeft").getTitle();
            String rightTouchResult = touchResultMap.get("doubleRight").getTitle();
            dataBinding.touchLeft.resultTouch.setText(leftTouchResult);
            dataBinding.touchRight.resultTouch.setText(rightTouchResult);

        }else if(mSelectAction==2) { // 三击
            String leftTouchResult = touchResultMap.get("tripleLeft").getTitle();
            String rightTouchResult = touchResultMap.get("tripleRight").getTitle();
            dataBinding.touchLeft.resultTouch.setText(leftTouchResult);
            dataBinding.touchRight.resultTouch.setText(rightTouchResult);
        }
    }

    /**
     * Returns the current function code for the selected gesture on one side. It returns "00" when
     * no map has arrived or the page index is outside 0 to 2.
     */
    private String getFunction(boolean isLeft) {
        if (touchResultMap == null)
            return "00";

        if(mSelectAction==0) { // 长按
            return isLeft ? touchResultMap.get("longLeft").getFunction() : touchResultMap.get("longRight").getFunction();

        }else if(mSelectAction==1) { // 双击
            return isLeft ? touchResultMap.get("doubleLeft").getFunction() : touchResultMap.get("doubleRight").getFunction();

        }else if(mSelectAction==2) { // 三击
            return isLeft ? touchResultMap.get("tripleLeft").getFunction() : touchResultMap.get("tripleRight").getFunction();
        }

        return "00";
    }

    /**
     * Maps the page index and side to a gesture key. It falls back to "longLeft", the page 0 left
     * key, when no map exists or the index is unknown.
     */
    private String getAction(boolean isLeft) {
        if (touchResultMap == null)
            return "longLeft";

        if(mSelectAction==0) { // 长按
            return isLeft ? "longLeft" : "longRight";

        }else if(mSelectAction==1) { // 双击
            return isLeft ? "doubleLeft" : "doubleRight";

        }else if(mSelectAction==2) { // 三击
            return isLeft ? "tripleLeft" : "tripleRight";
        }

        return "longLeft";
    }

    private TouchFunction mTouchFunction;
    /**
     * Copies the function of all six gestures from the map into a new TouchFunction. Rebuilding it
     * this way discards any change that setKey applied but the device rejected.
     */
    private TouchFunction convertTouchFun() {
        if (touchResultMap == null)
            return null;

        TouchFunction touchFunction = new TouchFunction();
        touchFunction.setLongRight(touchResultMap.get("longRight").getFunction());
        touchFunction.setLongLeft(touchResultMap.get("longLeft").getFunction());
        touchFunction.setDoubleRight(touchResultMap.get("doubleRight").getFunction());
        touchFunction.setDoubleLeft(touchResultMap.get("doubleLeft").getFunction());
        touchFunction.setTripleRight(touchResultMap.get("tripleRight").getFunction());
        touchFunction.setTripleLeft(touchResultMap.get("tripleLeft").getFunction());
        return touchFunction;
    }



    @Override
    protected String initTitle() {
        return getString(R.string.touch_controls);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity's callback from the manager, so later replies are not delivered to
        // a destroyed screen.
        HaoBluetoothManager.getInstance().setSetKeyCallBack(null);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_touch_controls;
    }


}
