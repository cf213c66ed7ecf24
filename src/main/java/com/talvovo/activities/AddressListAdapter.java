/*
 * Feeds ManagerAddressActivity's addresses list into a list view, one row per address, reusing row
 * views through an AddressViewHolder kept as the view's tag. The row count and each row's text are
 * read straight from activity.addresses at call time, so the activity must call
 * notifyDataSetChanged after changing that list. Only the first row shows the default tag.
 */
package com.talvovo.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvovo.R;

/**
 * 地址列表适配器
 *
 */
public class AddressListAdapter extends BaseAdapter {

    /**
     * Scratch strings rebuilt for every row in getView; they carry nothing from one row to the
     * next.
     */
    private String contactText;
    private String addressText;
    private ImageView iconView;
    final ManagerAddressActivity activity;

    public AddressListAdapter(ManagerAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AddressViewHolder holder;

        // A null convertView means a new row: it is inflated, its text views are looked up once,
        // and they are kept in the tag so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new AddressViewHolder();
            convertView = View.inflate(activity, R.layout.listitem_manage_address, null);

            holder.defaultTagView = (TextView) convertView.findViewById(R.id.txt_default_tag);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_contact);
            holder.addressView = (TextView) convertView.findViewById(R.id.txt_address);

            convertView.setTag(holder);

        } else {

            iconView = (ImageView) convertView.findViewById(R.id.img_fastpass);
            holder = (AddressViewHolder) convertView.getTag();
        }

        // Visibility is set in both branches because a recycled row may still carry the previous
        // row's setting.
        if (position == 0) {
            holder.defaultTagView.setVisibility(View.VISIBLE);
        } else {
            holder.defaultTagView.setVisibility(View.GONE);
        }

        // The contact line is link_name and mobile joined by three spaces; the address line
        // concatenates province, city, district and street with no separator between them.
        contactText = activity.addresses.get(position).link_name + "   " + activity.addresses.get(position).mobile;
        addressText = activity.addresses.get(position).province_name + activity.addresses.get(position).city_name + activity.addresses.get(position).district_name + activity.addresses.get(position).address;

        holder.nameView.setText(contactText);
        holder.addressView.setText(addressText);

        return convertView;
    }
}
