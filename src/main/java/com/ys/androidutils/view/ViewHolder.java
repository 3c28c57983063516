/*
 * Holds one list row's view and caches its child views by id in a SparseArray, so each
 * findViewById runs at most once per id per row. getHolder either inflates a new row and stores
 * the holder in its tag, or recovers the holder from a recycled view's tag. The set methods each
 * look up a child through findView, change it and return the holder, so calls can be chained.
 * Image loading goes through ImageLoaderUtils with options built from the default image id.
 */
package com.ys.androidutils.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ys.androidutils.ImageLoaderUtils;

/**
 * 通用ViewHolder<br/>
 * 
 * 保存Item布局中的控件，提供方法get和set控件<br/>
 * 使用SparseArray存储view
 * 
 */
public class ViewHolder {

	/** 保存item布局中的控件 */
	private SparseArray<View> views;
	/** 布局ID */
	private int layoutId;
	/** Item的view */
	private View itemView;
    /**
     * Used to resolve color resource ids in setTextColor2.
     */
    private Context context;

	/** 配置图片显示属性 */
	private DisplayImageOptions imageOptions = null;

	public ViewHolder(Context context, View itemView, int layoutId, int defaultImg) {
        this.context = context;
		this.itemView = itemView;
		this.layoutId = layoutId;
		views = new SparseArray<View>();
		// A default image id of 0 leaves imageOptions null, and setImage then passes null options
		// to ImageLoaderUtils.
		if (defaultImg != 0)
			imageOptions = ImageLoaderUtils.buildDisplayOptions(defaultImg);
	}

	/**
	 * 获取ViewHolder<br/>
	 * 
	 * @param layoutId
	 *            布局id
	 */
	public static ViewHolder getHolder(Context context, View convertView,
			ViewGroup parent, int layoutId, final int defaultImgId, ViewHolderInitializer viewHolderInitializer) {
		ViewHolder elementHolder;
		// Only a fresh inflate creates a holder, stores it as the view's tag and runs the
		// initializer. A recycled view must have come from this method, or its tag will not be a
		// ViewHolder.
		if (convertView == null) {
			View itemView = LayoutInflater.from(context).inflate(layoutId,
					parent, false);
			elementHolder = new ViewHolder(context, itemView, layoutId, defaultImgId);
			itemView.setTag(elementHolder);
            viewHolderInitializer.initViewHolder(itemView);
		} else {
			elementHolder = (ViewHolder) convertView.getTag();
		}

		return elementHolder;
	}

	/**
	 * 查找控件<br/>
	 * <ul>
	 * <b>说明</b>
	 * <li>首先查找缓存中是否存在，不存在就调用findViewById查找控件,并添加到缓存中</li>
	 * </ul>
	 * 
	 * @param id
	 *            控件id
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		View view = views.get(id);
		// A null cache entry, whether never looked up or stored after a failed lookup, triggers
		// findViewById again.
		if (view == null) {
			view = itemView.findViewById(id);
			views.put(id, view);
		}

		// The cast is unchecked: asking for the wrong view type fails with a ClassCastException at
		// the caller's assignment.
		return (T) view;
	}

	/**
	 * 返回当前Item布局的view实例
	 * 
	 */
	public View getItemView() {
		return itemView;
	}

	/**
	 * 给TextView设置文本
	 */
	public ViewHolder setText2(int id, String text) {
		TextView textView = findView(id);
		textView.setText(text);

		return this;
	}

	/**
	 * 给TextView设置字符串资源
	 */
	public ViewHolder setText2(int id, int textId) {
		TextView textView = findView(id);
		textView.setText(textId);

		return this;
	}

    public ViewHolder setTextColor2(int textViewId, int colorId) {
        TextView textView = findView(textViewId);
        // colorId is a color resource id, resolved through the resources, not a raw ARGB value.
        textView.setTextColor(context.getResources().getColor(colorId));

        return this;
    }

	/**
	 * 设置一个背景资源给View
	 * 
	 * @param id
	 *            控件
	 * @param resource
	 *            资源图片的id
	 */
	public ViewHolder setBackgroundRes(int id, int resource) {
		View view = findView(id);
		view.setBackgroundResource(resource);

		return this;
	}

	/**
	 * 设置view的显示状态
	 * 
	 * @param id
	 *            控件id
	 * @param visibility
	 *            View.VISIBLE,View.GONE..
	 */
	public ViewHolder setVisibility2(int id, int visibility) {
		View view = findView(id);
		view.setVisibility(visibility);

		return this;
	}


	/**
	 * 给ImageView设置网络图片
	 * 
	 * @param url
	 *            网络图片url
	 */
	public ViewHolder setImage(int id, String url) {
		ImageView imageView = findView(id);

		ImageLoaderUtils.displayImageWithOptions(url, imageView, imageOptions);
		return this;
	}

	/**
	 * 设置图片背景
	 * 
	 * @param viewId
	 *            图片view的id
	 */
	public ViewHolder setBackgroundResource2(int viewId, int resid) {
		View view = findView(viewId);
		view.setBackgroundResource(resid);

		return this;
	}

	/**
	 * 绑定点击事件监听
	 */
	public ViewHolder setOnClickListener2(int id, View.OnClickListener listener) {
		View view = findView(id);
		view.setOnClickListener(listener);

		return this;
	}
}
