/*
 * PagerAdapter whose pages are the prebuilt ImageViews of a list, one page per entry.
 * instantiateItem adds the view to the container and returns that same view as the page key, which
 * isViewFromObject matches by identity and destroyItem removes.
 */
package com.belvelia.highlandwind.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Pages of ready-made ImageViews (a shop's images in ShopDetailsActivity).
 */
public class HomePagerAdapter extends PagerAdapter
{
	private ArrayList<ImageView> mList;

	public HomePagerAdapter(ArrayList<ImageView> mList)
	{
		this.mList = mList;
	}

	@Override
	public int getCount()
	{
		return mList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// A view can have only one parent, so destroyItem must have removed a page before it is
		// added again.
		container.addView(mList.get(position));
		return mList.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}
}
