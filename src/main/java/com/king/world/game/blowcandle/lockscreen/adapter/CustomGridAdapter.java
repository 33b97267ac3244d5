/*
 * Supplies a grid with one cell per entry of an array of drawable resource IDs, showing an overlay
 * marker on the cell whose index equals the selected position. getView inflates the cell layout
 * only when no recycled view is passed and caches its two image views in an AppViewHolder kept as
 * the view's tag, so reused cells skip the lookups.
 */
package com.king.world.game.blowcandle.lockscreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.king.world.game.blowcandle.lockscreen.R;

public class CustomGridAdapter extends BaseAdapter {
	Context context ;
	/**
	 * Index of the marked cell, fixed at construction; if it matches no position, no cell shows
	 * the marker.
	 */
	int selected_pos;
	private final int[] bg_images;

	LayoutInflater mInflater;
	public CustomGridAdapter(Context c, int[] bg_images,int selected_bg) {
		this.context = c;
		this.bg_images = bg_images;
		this.selected_pos = selected_bg;
		mInflater = LayoutInflater.from(c);
	}

	public int getCount() {
		// Counts slot 0 too, although its array value is never drawn.
		return bg_images.length ;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		final AppViewHolder holder;
		if (convertView == null) 
		{
			convertView = mInflater.inflate(R.layout.grid_item,null);
			holder = new AppViewHolder();
			holder.setImageView((ImageView)convertView.findViewById(R.id.grid_item_image));
			holder.setSelected_img((ImageView)convertView.findViewById(R.id.selected_img));
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (AppViewHolder) convertView.getTag();
		}

		// The first cell shows the "select from gallery" background
		if(position == 0){
			holder.imageView.setBackgroundResource(R.drawable.bg_select_gc);
		}else{
			holder.imageView.setBackgroundResource(bg_images[position]);
		}
		// Both branches set visibility because a recycled view keeps the state its previous
		// position left on it.
		if(position == selected_pos){
			holder.selected_img.setVisibility(View.VISIBLE);
		}else{
			holder.selected_img.setVisibility(View.GONE);
		}
		
		return convertView ;
	}

	public class AppViewHolder
	{
		private ImageView imageView,selected_img;

		public ImageView getImageView() {
			return imageView;
		}

		public void setImageView(ImageView imageView) {
			this.imageView = imageView;
		}

		public ImageView getSelected_img() {
			return selected_img;
		}

		public void setSelected_img(ImageView selected_img) {
			this.selected_img = selected_img;
		}

	}

} // End of Adapter Class
