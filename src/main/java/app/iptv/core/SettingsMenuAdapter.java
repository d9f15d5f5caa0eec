/*
 * Feeds the settings grid from two parallel arrays, giving one cell per label with the icon at the
 * same index. The cell count comes from labels alone, so icons must be at least as long as labels.
 */
package app.iptv.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolix.iptvgo.R;

/**
 * Grid cells of the settings menu: the icon and label at the same index.
 */
public class SettingsMenuAdapter extends BaseAdapter {

    private final Context context;
    private final String[] labels;
    private final int[] icons;

    public SettingsMenuAdapter(Context context, String[] labels, int[] icons) {
        this.context = context;
        this.labels = labels;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id keeps its meaning only while the arrays keep
        // their order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, and only its image and text are reset. Every cell
        // must therefore come from the item_settings_menu layout.
        View cell = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_settings_menu, parent, false);
        ((ImageView) cell.findViewById(R.id.img_menu)).setImageResource(icons[position]);
        ((TextView) cell.findViewById(R.id.txt_menu)).setText(labels[position]);
        return cell;
    }
}
