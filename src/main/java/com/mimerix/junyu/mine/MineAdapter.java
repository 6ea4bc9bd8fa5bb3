/*
 * RecyclerView adapter that shows each MineItemModel as a row with a title and a right-hand title.
 * Row taps go to an optional listener along with the row's position. The list passed to the
 * constructor is assigned directly rather than copied, so the adapter reads the caller's list.
 */
package com.mimerix.junyu.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mimerix.junyu.R;

import java.util.List;

public class MineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MineItemModel> dataSource;

    private OnItemClickListener myOnItemClickListener;

    MineAdapter(List<MineItemModel> list) {
        this.dataSource = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_item, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MineItemModel model = dataSource.get(position);
        // This cast holds because onCreateViewHolder only creates this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(model.getTitle());
        viewHolder.rightTitle.setText(model.getRightTitle());

        // The click listener is set again on every bind, so a recycled row reports the position it
        // was last bound to.
        final int p = position;
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before any listener is set are ignored.
                if (myOnItemClickListener != null) {
                    myOnItemClickListener.OnItemClick(v, p);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return dataSource.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView rightTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.mine_item_title);
            rightTitle = itemView.findViewById(R.id.mine_item_title_right);
        }
    }

    public interface OnItemClickListener{
        void OnItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.myOnItemClickListener = onItemClickListener;
    }
}
