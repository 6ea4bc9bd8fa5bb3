/*
 * Bottom sheet listing the actions a headset key can be set to, built by converList and displayed
 * through SetKeyAdapter. Before calling show, the caller stores which key is being set with
 * setAction and its current function code with setFunction. show passes that code to the adapter
 * to mark the current choice. Tapping an entry dismisses the dialog and passes the stored action
 * and the chosen entry to the onSelectKey hook for a subclass to apply.
 */
package com.mimerix.junyu.home.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mimerix.junyu.R;
import com.mimerix.junyu.common.BaseDialog;
import com.mimerix.junyu.entity.device.ActionEnity;
import com.mimerix.junyu.home.adapter.SetKeyAdapter;
import com.mimerix.junyu.widget.FillListView;

import java.util.ArrayList;
import java.util.List;

public class SetKeyDialog extends BaseDialog {
    private Activity mActivity;
    private TextView btnCancel;
    private TextView tvTitle;
    private FillListView lvSetKey;
    private SetKeyAdapter mAdapter;
     
    //当前正在设置的哪一个
    private String action;
    
    //当前的功能
    private String function;
    
    public SetKeyDialog(Activity activity) {
        super(activity, R.style.DialogView);
        // mActivity must be assigned before converList runs below, because converList reads its
        // strings through it.
        this.mActivity = activity;
        setContentView(R.layout.dialog_set_key);
        
        // Outside taps do not close it, so only the cancel button or a selection ends it.
        setCanceledOnTouchOutside(false);
        setSize();
        
        lvSetKey = findViewById(R.id.lv_key);
        tvTitle = findViewById(R.id.tv_title); 
        btnCancel = findViewById(R.id.btn_cancel);
        
        // The list is built once here, so its titles are resolved at construction and not on each
        // show.
        mAdapter = new SetKeyAdapter(mActivity, converList());
        lvSetKey.setAdapter(mAdapter);
        // onItemDealListener is a field initializer, which Java runs before the constructor body,
        // so it is already set when handed to the adapter here.
        mAdapter.setListener(onItemDealListener);
        
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { 
                dismiss();
            }
        });
    } 
    
    @Override
    public void show() { 
        super.show();
        if(mAdapter != null) {
            // setSelectMode runs after super.show on every show, so a function set between two
            // shows takes effect the next time. If setFunction was never called, it receives null.
            mAdapter.setSelectMode(function);
        }
    }
    
    public void setTitle(String title) { 
        if (null != tvTitle) { 
            tvTitle.setText(title);
        }
    }
    
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getFunction() {
        return function;
    }
    
    public void setFunction(String function) {
        this.function = function;
    }
    
    public void setSize() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = getWindow().getAttributes();
            // Full width and content height, anchored to the bottom edge.
            wl.width = WindowManager.LayoutParams.MATCH_PARENT; 
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(wl);
        }
    }

    public SetKeyAdapter.OnItemDealListener onItemDealListener = new SetKeyAdapter.OnItemDealListener() {
         
        @Override
        public void onSelect(ActionEnity keyEnity) {  
            dismiss();
            // action is read when the tap happens, so it is whatever setAction last stored, or
            // null if it was never set.
            onSelectKey(action, keyEnity);
        }
    };
     
    /**
     * Seven entries in a fixed order, which is also the order shown. Each pairs a display title
     * with a two-character function string that travels with the entry to onSelectKey.
     */
    public List<ActionEnity> converList() { 
        List<ActionEnity> list  = new ArrayList<ActionEnity>();
        
        ActionEnity enity = new ActionEnity();
        enity.setTitle(mActivity.getString(R.string.touch_action_voice_none));
        enity.setFunction("00");
        list.add(enity);
        
        enity = new ActionEnity();
        enity.setTitle(mActivity.getString(R.string.touch_action_voice_previous_song));
        enity.setFunction("5B");
        list.add(enity);
        
        enity = new ActionEnity();
        enity.setTitle(mActivity.getString(R.string.touch_action_ambient_next_song));
        enity.setFunction("5A");
        list.add(enity);
        
        enity = new ActionEnity();
        enity.setTitle(mActivity.getString(R.string.touch_action_voice_pp));
        enity.setFunction("53");
        list.add(enity);
        
        enity = new ActionEnity();
        enity.setTitle(mActivity.getString(R.string.touch_action_game_mode));
        enity.setFunction("A6");
        list.add(enity);

        enity = new ActionEnity();
        enity.setTitle(mActivity.getString(R.string.touch_action_anc));
        enity.setFunction("94");
        list.add(enity);

        // The last entry is made through build with its function string only, and no title is set
        // on it here.
        list.add(new ActionEnity().build("33"));

        return list;
    }

    protected void onSelectKey(String action, ActionEnity keyEnity) { }  
}
