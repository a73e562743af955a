/*
 * Binds saved ActionBean rows to a RecyclerView, where each row shows the action's name and an
 * icon and a tap hands that bean to DoActionADK to run it. The icon depends on the ActionEnum
 * named by the bean's actionType. An app loads the icon found through LayoutDialogUtil with square
 * corners, and any other action loads the enum's own image with rounded corners. The adapter keeps
 * the list it was given rather than a copy, so the caller changes that list and then notifies the
 * adapter.
 */
package com.ixbenex.xiaglobaltool.Action;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBean;
import com.ixbenex.xiaglobaltool.R;
import com.ixbenex.xiaglobaltool.Util.LayoutDialogUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * The home list of saved actions: icon and name per row; a tap runs the action.
 */
public class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.ActionHolder> {
    private Context mContext;
    private List<ActionBean> mList;

    public ActionAdapter(Context context, SwipeMenuRecyclerView recyclerView, List<ActionBean> list) {
        mContext = context;
        mList = list;
        // Only the layout manager is set here; the caller still attaches this adapter to the list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public ActionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActionHolder(LayoutInflater.from(mContext).inflate(R.layout.item_action_float, parent, false));
    }

    @Override
    public void onBindViewHolder(ActionHolder holder, int position) {
        final ActionBean bean = mList.get(position);
        // The add button of the shared row layout is never shown in this list.
        holder.mAdd.setVisibility(View.GONE);
        holder.mName.setText(bean.getActionName());
        try {
            ActionEnum actionEnum = ActionEnum.valueOf(bean.getActionType());
            // An app's row shows the installed app's icon, keyed by its package (the action id).
            if (actionEnum == ActionEnum.APP_OPEN) {
                // Both branches set the radius because holders are recycled and would otherwise
                // keep the previous row's corners.
                holder.mImg.setCornerRadius(0);
                Glide.with(mContext).load(LayoutDialogUtil.getInstance().getAppInfo(mContext, bean.getActionID())).into(holder.mImg);
            } else {
                holder.mImg.setCornerRadius(10);
                Glide.with(mContext).load(actionEnum.getActionImg()).into(holder.mImg);
            }
        } catch (IllegalArgumentException e) {
            // A type name that no ActionEnum has makes valueOf throw, and the row is left with no
            // icon, clearing any picture a recycled holder still shows.
            holder.mImg.setImageDrawable(null);
        }
        // The listener is replaced on every bind so the captured bean always matches the row's
        // current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoActionADK.getInstance().doAction(mContext, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ActionHolder extends RecyclerView.ViewHolder {
        RoundedImageView mImg;
        TextView mName;
        ImageView mAdd;

        ActionHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.auto_icon);
            mName = itemView.findViewById(R.id.id_name);
            mAdd = itemView.findViewById(R.id.bt_add);
        }
    }
}
