package com.zenbevio.secure.adapter;

import android.widget.BaseAdapter;

/**
 * 支持的银行列表：只作 SupportItemViewHolder 的类型，没有页面创建它
 */
public abstract class SupportItemAdapter extends BaseAdapter {

}
