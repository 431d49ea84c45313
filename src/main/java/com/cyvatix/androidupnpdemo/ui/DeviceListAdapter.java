/*
 * Renders each discovered device as a list row with a dock icon and the device's friendly name,
 * inflating the row layout only when no recycled view is supplied.
 */
package com.cyvatix.androidupnpdemo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvatix.androidupnpdemo.R;
import com.cyvatix.androidupnpdemo.entity.DeviceItem;

import org.fourthline.cling.model.meta.Device;

public class DeviceListAdapter extends ArrayAdapter<DeviceItem> {
    private LayoutInflater inflater;

    /**
     * The resource id 0 goes unused because getView inflates rows itself; the inflater is fetched
     * once from the context and reused for every row.
     */
    public DeviceListAdapter(Context context) {
        super(context, 0);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.devices_items, null);
        }

        DeviceItem item = getItem(position);
        // Only items that carry a device get the icon and the name set; other rows are returned as
        // they are.
        if (item != null) {
            if (item.getDevice() != null) {
                Device device = item.getDevice();

                view.findViewById(R.id.listview_item_image).setBackgroundResource(R.drawable.ic_action_dock);
                TextView name = (TextView) view.findViewById(R.id.listview_item_line_one);
                name.setText(device.getDetails().getFriendlyName());
            }
        }

        return view;
    }
}
