/*
 * Binds home items to grid cells: each cell inflates item_home, loads the item's image with Glide
 * and shows its name. A ViewHolder kept in the view's tag lets recycled cells skip inflation and
 * view lookups, and the square image size is set only when a cell is first inflated.
 */
package com.telmenix.horoscope.astrology.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telmenix.horoscope.astrology.R;
import com.telmenix.horoscope.astrology.item.ItemHome;

import java.util.List;

public class AdapterHome extends ArrayAdapter<ItemHome> {

    public AdapterHome(Context context, int resource, List<ItemHome> objects) {
        super(context, resource, objects);
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_home, parent, false);
            viewHolder.imHome = convertView.findViewById(R.id.im_item_home);
            viewHolder.tvHome = convertView.findViewById(R.id.tv_item_home);
            // Square cell: three columns with four paddings across the screen width
            int width = (int) ((getContext().getResources().getDisplayMetrics().widthPixels - 4
                    * getContext().getResources().getDimension(R.dimen.padding_gv))/3);
            // For example, a 1080 px wide screen with 16 px padding gives (1080 − 64) / 3 =
            // 338.67, truncated to 338 px per side.
            viewHolder.imHome.setLayoutParams(new LinearLayout.LayoutParams(width, width));
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ItemHome itemHome = getItem(position);
        if(itemHome != null){
            // Glide ties the load to the ImageView, so a recycled cell's earlier request is
            // replaced rather than finishing into the wrong item.
            Glide.with(getContext()).load(itemHome.getImage()).into(viewHolder.imHome);
            viewHolder.tvHome.setText(itemHome.getName());
        }
        return convertView;
    }

    private class ViewHolder{
        ImageView imHome;
        TextView tvHome;
    }
}
