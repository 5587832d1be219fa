/*
 * ListView adapter over Bluetooth devices. Each row shows the device name (or the address when the
 * name is empty), the address, and a selected mark when the address equals the printer address
 * saved in PrinterSettings for this adapter's printer type.
 */
package yf;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarinex.printer.R;

import java.util.ArrayList;
import java.util.List;

import zf.PrinterSettings;

/**
 * Paired Bluetooth devices; the one chosen as receipt (or, for "LABEL", label) printer is marked.
 */
public class BluetoothDeviceAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Only "LABEL" selects the label printer's saved address; any other value, null included, uses
     * the receipt printer's address.
     */
    private final String printerType;
    private List<BluetoothDevice> devices;

    public BluetoothDeviceAdapter(Context context, List<BluetoothDevice> devices, String printerType) {
        this.context = context;
        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
        this.devices = devices == null ? new ArrayList<BluetoothDevice>() : devices;
        this.printerType = printerType;
    }

    public void setLists(List<BluetoothDevice> devices) {
        // This only swaps the list; the caller must call notifyDataSetChanged for the rows to
        // redraw.
        this.devices = devices == null ? new ArrayList<BluetoothDevice>() : devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes whenever the list changes.
        return position;
    }

    private String selectedAddress() {
        // Read from preferences at every bind, so a newly saved printer shows as selected on the
        // next redraw. An empty saved address matches no device.
        return TextUtils.equals(printerType, "LABEL") ? PrinterSettings.getLabelPrinterAddress() : PrinterSettings.getBluetoothAddress();
    }

    /**
     * getName needs the Bluetooth connect permission on newer Android versions; the lint check is
     * suppressed here, so callers must hold that permission.
     */
    @SuppressLint("MissingPermission")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Rows are recycled: a convertView that is passed in gets rebound, so every field is set
        // on each call, and the state text is cleared when the device is not selected.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_bluetooth_device, parent, false);
        }
        BluetoothDevice device = devices.get(position);
        String name = device.getName();
        ((TextView) view.findViewById(R.id.tv_device_name)).setText(TextUtils.isEmpty(name) ? device.getAddress() : name);
        ((TextView) view.findViewById(R.id.tv_device_address)).setText(device.getAddress());
        boolean selected = TextUtils.equals(device.getAddress(), selectedAddress());
        ((TextView) view.findViewById(R.id.tv_device_state)).setText(selected ? context.getString(R.string.printer_selected) : "");
        return view;
    }
}
