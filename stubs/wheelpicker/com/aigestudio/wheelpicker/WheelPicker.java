// Stand-in for the picker view com.aigestudio.wheelpicker.WheelPicker, which no registry serves.
// Written from its caller (LoginActivity, layout wheel_view): a single-choice list of the given items;
// a tap selects an item.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends ListView {

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
    }

    /** Shows the items (their toString()); the selection goes back to the first one. */
    public void setData(List<?> data) {
        List<Object> items = new ArrayList<>();
        if (data != null) {
            items.addAll(data);
        }
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, items));
        if (!items.isEmpty()) {
            setItemChecked(0, true);
        }
    }

    public void setSelectedItemPosition(int position) {
        setItemChecked(position, true);
        setSelection(position);
    }

    /** @return the selected item's position, or -1 when there are no items */
    public int getCurrentItemPosition() {
        return getCheckedItemPosition();
    }
}
