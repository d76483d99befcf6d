package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melteren.account.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Icon picker grid; selectedIndex is a position in icons, not a resource id.
 */
public class IconAdapter extends RecyclerView.Adapter {
    public int selectedIndex;
    public List<String> icons;
    public Context context;

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconAdapter.IconViewHolder viewHolder = (IconAdapter.IconViewHolder) holder;
        // Recycled holders keep their background, so unselected rows must clear it explicitly.
        if (position == this.selectedIndex) {
            viewHolder.itemView.setBackgroundResource(R.drawable.select_item);
        } else {
            viewHolder.itemView.setBackground(null);
        }
        List<String> icons = this.icons;
        String iconName = icons.get(position);
        ImageView iconView = viewHolder.iconView;
        // Icon names must match drawable resource names; an unknown name resolves to 0.
        int resId = this.context.getResources().getIdentifier(iconName, "drawable", this.context.getPackageName());
        iconView.setImageResource(resId);
        // The position is captured at bind time, which stays correct because the list never
        // changes after construction.
        viewHolder.itemView.setOnClickListener(new IconSelectListener(this, position));
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon_layout, parent, false);
        return new IconAdapter.IconViewHolder(inflate);
    }

    public IconAdapter(Context context) {
        // Index 0 means "ic_app" starts selected.
        this.selectedIndex = 0;
        this.context = context;
        ArrayList<String> icons = new ArrayList<>();
        this.icons = icons;
        List<String> icons2 = this.icons;
        // List order fixes the indices: 18 icons, "ic_app" at 0 through "ic_backpack" at 17.
        icons2.add("ic_app");
        List<String> icons3 = this.icons;
        icons3.add("ic_bank");
        List<String> icons4 = this.icons;
        icons4.add("ic_custom");
        List<String> icons5 = this.icons;
        icons5.add("ic_email");
        List<String> icons6 = this.icons;
        icons6.add("ic_game");
        List<String> icons7 = this.icons;
        icons7.add("ic_other");
        List<String> icons8 = this.icons;
        icons8.add("ic_website");
        List<String> icons9 = this.icons;
        icons9.add("ic_report");
        List<String> icons10 = this.icons;
        icons10.add("ic_pie");
        List<String> icons11 = this.icons;
        icons11.add("ic_factory");
        List<String> icons12 = this.icons;
        icons12.add("ic_shopping");
        List<String> icons13 = this.icons;
        icons13.add("ic_enc");
        List<String> icons14 = this.icons;
        icons14.add("ic_list");
        List<String> icons15 = this.icons;
        icons15.add("ic_calendar");
        List<String> icons16 = this.icons;
        icons16.add("ic_health");
        List<String> icons17 = this.icons;
        icons17.add("ic_user");
        List<String> icons18 = this.icons;
        icons18.add("ic_edit");
        List<String> icons19 = this.icons;
        icons19.add("ic_backpack");
    }

    @Override public int getItemCount() {
        return this.icons.size();
    }

    @Override public long getItemId(int position) {
        // Positions serve as ids, which only holds while the icon list never changes order.
        return position;
    }

    public static class IconViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder {
        public ImageView iconView;

        public IconViewHolder(View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.icon);
        }
    }
}
