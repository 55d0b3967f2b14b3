/*
 * Renders each site as one row of the platform's single-TextView layout, whose text ArrayAdapter
 * fills from the item's toString(), then puts the item's logo left of that text.
 */
package apps.dev.bdjobsites;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row a site, in list order: the site's logo (the drawable named by ImageName) beside its Name.
 */
public class MainActivity_ListAdapter extends ArrayAdapter<ItemClass> {

	public MainActivity_ListAdapter(Context context, ArrayList<ItemClass> items) {
		super(context, android.R.layout.simple_list_item_1, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		// getIdentifier returns 0 when no drawable has that name, and a 0 passed below leaves the
		// row without a logo instead of failing.
		int logo = getContext().getResources().getIdentifier(getItem(position).ImageName, "drawable", getContext().getPackageName());
		row.setCompoundDrawablesWithIntrinsicBounds(logo, 0, 0, 0);
		row.setCompoundDrawablePadding(16);
		return row;
	}
}
