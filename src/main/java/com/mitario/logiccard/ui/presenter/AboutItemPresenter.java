/*
 * Leanback presenter that shows each AboutItemEntity as one text row inflated from
 * layout_about_left_item, filled with the item name. The text size is chosen by whether the device
 * is a tablet.
 */
package com.mitario.logiccard.ui.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.blankj.utilcode.util.DeviceUtils;
import com.mitario.logiccard.R;
import com.mitario.logiccard.bean.AboutItemEntity;

public class AboutItemPresenter extends Presenter {
    /**
     * Taken from the first parent and reused for every later inflation.
     */
    private Context mContext;

    public static class ViewHolder extends Presenter.ViewHolder {
        private final TextView tvItem;

        public ViewHolder(View view) {
            super(view);

            tvItem = (TextView) view.findViewById(R.id.tv_item);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (mContext == null) {
            mContext = parent.getContext();
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_about_left_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object object) {
        // Objects of any other type leave the recycled view showing whatever it was last bound to.
        if(object instanceof AboutItemEntity) {
            ViewHolder viewHolder = (ViewHolder) holder;
            AboutItemEntity item = (AboutItemEntity) object;
            viewHolder.tvItem.setText(item.getItemName());

            // The size is set on every bind because holders are recycled: 36 on tablets, 40
            // otherwise.
            if(DeviceUtils.isTablet()){
                viewHolder.tvItem.setTextSize(36); }else{ viewHolder.tvItem.setTextSize(40);

            }


        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
