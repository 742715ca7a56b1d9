/*
 * Grid adapter for one album's pictures, with a per-adapter BitmapCache and the same tag-matching
 * load callback as the album list. Tapping a picture runs toggle, which flips the item's
 * isSelected flag, adjusts selectTotal and selectedMap, and redraws the check mark. The listener
 * then receives the new count. A pick is refused once the pictures already in SelectedImages plus
 * this adapter's picks reach 9; the refusal sends message 0 to the supplied handler.
 */
package com.valmetor.partner.images;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valmetor.partner.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The pictures of one album; a tap on a picture picks or unpicks it. At most 9 pictures in all
 * (those already in SelectedImages count): one more sends message 0 to the handler.
 */
public class ImageGridAdapterItem extends BaseAdapter {
	public interface SelectListener {
		void onSelectChanged(int count);
	}

	private Activity activity;
	private List<ImageItem> items;
	private Handler handler;
	private SelectListener selectListener;
	private BitmapCache cache = new BitmapCache();
	/**
	 * Counts only picks made through this adapter; pictures already in SelectedImages are added
	 * separately in the limit check.
	 */
	private int selectTotal = 0;
	/** picked paths, in the order picked */
	public Map<String, String> selectedMap = new LinkedHashMap<String, String>();

	private BitmapCache.ImageLoadCallback callback = new BitmapCache.ImageLoadCallback() {
		@Override
		public void onImageLoaded(ImageView iv, Bitmap bitmap, Object... addition) {
			// Draws only if the view is still tagged with the path this result was loaded for;
			// otherwise the recycled view now belongs to another picture.
			if (iv != null && bitmap != null && addition[0] != null && addition[0].equals(iv.getTag())) {
				iv.setImageBitmap(bitmap);
			}
		}
	};

	public ImageGridAdapterItem(Activity activity, List<ImageItem> items, Handler handler) {
		this.activity = activity;
		this.items = items;
		this.handler = handler;
	}

	public void setSelectListener(SelectListener selectListener) {
		this.selectListener = selectListener;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Holder holder;
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_image_grid, null);
			holder = new Holder();
			holder.image = convertView.findViewById(R.id.item_grid_image);
			holder.selected = convertView.findViewById(R.id.item_grid_selected);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final ImageItem item = items.get(position);
		// Tag first, then load, so the callback can tell whether the result still belongs to this
		// view.
		holder.image.setTag(item.imagePath);
		cache.loadImage(holder.image, item.thumbnailPath, item.imagePath, callback);
		// The check mark comes from the item's own flag, so a recycled view never keeps the
		// previous picture's mark.
		showSelected(holder, item.isSelected);
		// The listener is replaced on every bind so a recycled view toggles the item at its
		// current position, not the one it first showed.
		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle(holder, item);
			}
		});
		return convertView;
	}

	private void toggle(Holder holder, ImageItem item) {
		String path = item.imagePath;
		// Unpicking is always allowed and frees one slot of the limit.
		if (item.isSelected) {
			item.isSelected = false;
			selectTotal--;
			selectedMap.remove(path);
		} else if (SelectedImages.paths.size() + selectTotal < 9) {
			item.isSelected = true;
			selectTotal++;
			selectedMap.put(path, path);
		} else {
			// A refused pick returns early, with no flag change, no redraw and no listener call.
			Message.obtain(handler, 0).sendToTarget();
			return;
		}
		showSelected(holder, item.isSelected);
		if (selectListener != null) {
			// The reported count is selectTotal alone, without the paths already in
			// SelectedImages.
			selectListener.onSelectChanged(selectTotal);
		}
	}

	private void showSelected(Holder holder, boolean selected) {
		if (selected) {
			holder.selected.setImageResource(R.drawable.icon_data_select);
		} else {
			// Clearing the drawable hides the mark, rather than showing an unselected icon.
			holder.selected.setImageDrawable(null);
		}
	}

	static class Holder {
		ImageView image;
		ImageView selected;
	}
}
