/*
 * Shows a list of ExitBean icons in a grid, inflating single_grid for each new cell and setting
 * its image from the bean at that position. One zoom Animation, loaded in the constructor, is
 * shared by all cells. Each getView starts it on the cell's relative layout and installs a
 * listener. When the animation ends, that listener restarts it on every child currently in the
 * parent.
 */
package com.quasavel.lovefingerscannerprank.ourads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quasavel.lovefingerscannerprank.R;

import java.util.List;

public class GridAdapter extends ArrayAdapter<ExitBean> {

	int i = 1;
	Context context;
	LayoutInflater mInflater;
	ExitBean bean;
	List<ExitBean> objects;
	ImageView ExitAppIcon;

	RelativeLayout relativeLayout, relative_layout;

	Animation Zooming;

	Animation.AnimationListener mListener;

	public GridAdapter(Context context, int resource, List<ExitBean> objects) {

		super(context, resource, objects);

		this.context = context;

		this.objects = objects;

		Zooming = AnimationUtils.loadAnimation(context, R.anim.zooming);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {

			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = mInflater.inflate(R.layout.single_grid, parent, false);

		}

		// Look the views up on every call so that recycled views get their own icon
		ExitAppIcon = (ImageView) convertView.findViewById(R.id.imageView1);

		relativeLayout = (RelativeLayout) convertView.findViewById(R.id.relative);

		bean = objects.get(position);

		ExitAppIcon.setImageBitmap(bean.getImageIcon());

		relativeLayout.startAnimation(Zooming);

		// Restarts the zoom animation on each cell of the grid whenever it ends
		mListener = new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			// Re-registers itself because each getView replaces the shared listener. Every visible
			// cell's relative view restarts the same Animation object, so all cells pulse in step
			// and the loop never ends on its own.
			@Override
			public void onAnimationEnd(Animation animation) {
				Zooming.setAnimationListener(this);
				for (int cell = 0; cell < parent.getChildCount(); cell++) {
					parent.getChildAt(cell).findViewById(R.id.relative).startAnimation(Zooming);
				}

			}
		};

		Zooming.setAnimationListener(mListener);

		return convertView;

	}

}
