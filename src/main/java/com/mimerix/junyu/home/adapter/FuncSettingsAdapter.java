/*
 * Binds FunctionBean rows in a BaseQuickAdapter, showing the function text, a check icon for
 * selected items and a divider below all but the last row. While rows are bound it records the
 * position of a selected row in selectPos, which getSelectPos exposes. That value starts at -1, is
 * set only when a selected row binds, and is never reset here.
 */
package com.mimerix.junyu.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mimerix.junyu.R;
import com.mimerix.junyu.entity.setting.FunctionBean;

public class FuncSettingsAdapter extends BaseQuickAdapter<FunctionBean, BaseViewHolder> {

    private int selectPos = -1;

    public int getSelectPos() {
        return selectPos;
    }

    public FuncSettingsAdapter() {
        super(R.layout.component_item_touch_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionBean item) {
        if (item == null) {
            return;
        }

        helper.setText(R.id.item_title, item.getFunction());
        ImageView selected = helper.getView(R.id.icon_checked);
        selected.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);

        View viewLine = helper.getView(R.id.line);
        // Header rows are subtracted so pos indexes into getData().
        final int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        if (item.isSelected()) {
            selectPos = pos;
        }
        // With four items and no header, the row at pos 3 hides its divider and rows 0 to 2 show
        // it.
        if (pos == getData().size() - 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
    }
}
