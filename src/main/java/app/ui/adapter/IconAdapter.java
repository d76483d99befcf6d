/*
 * Offers a fixed set of drawable icons to pick from and remembers which one is selected. The
 * constructor fills icons with drawable names. onBindViewHolder resolves each name to a resource
 * and highlights the row whose position equals selectedIndex. An IconSelectListener on each row
 * changes that index and redraws.
 */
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

public class IconAdapter extends RecyclerView.Adapter {
    public int selectedIndex;
    public List<String> icons;
    public Context context;

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconAdapter.IconViewHolder viewHolder = (IconAdapter.IconViewHolder) holder;
        // Both branches set the background because holders are recycled. Without the null branch,
        // a reused row would keep the highlight from an earlier selection.
        if (position == this.selectedIndex) {
            viewHolder.itemView.setBackgroundResource(R.drawable.select_item);
        } else {
            viewHolder.itemView.setBackground(null);
        }
        List<String> icons = this.icons;
        String iconName = icons.get(position);
        ImageView iconView = viewHolder.iconView;
        // getIdentifier gives 0 if no drawable has this name.
        int resId = this.context.getResources().getIdentifier(iconName, "drawable", this.context.getPackageName());
        iconView.setImageResource(resId);
        // The listener captures the position at bind time. This works because any change of
        // selection rebinds every row.
        viewHolder.itemView.setOnClickListener(new IconSelectListener(this, position));
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon_layout, parent, false);
        return new IconAdapter.IconViewHolder(inflate);
    }

    public IconAdapter(Context context) {
        // Index 0 means the first name, ic_app, is selected until another icon is tapped.
        this.selectedIndex = 0;
        this.context = context;
        this.icons = new ArrayList<>();
        this.icons.add("ic_app");
        this.icons.add("ic_bank");
        this.icons.add("ic_custom");
        this.icons.add("ic_email");
        this.icons.add("ic_game");
        this.icons.add("ic_other");
        this.icons.add("ic_website");
        this.icons.add("ic_report");
        this.icons.add("ic_pie");
        this.icons.add("ic_factory");
        this.icons.add("ic_shopping");
        this.icons.add("ic_enc");
        this.icons.add("ic_list");
        this.icons.add("ic_calendar");
        this.icons.add("ic_health");
        this.icons.add("ic_user");
        this.icons.add("ic_edit");
        this.icons.add("ic_backpack");
    }

    @Override public int getItemCount() {
        return this.icons.size();
    }

    @Override public long getItemId(int position) {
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
