/*
 * Lists shielded companies in a recycler list that can carry headers and footers, and lets the
 * user lift the shield from each one. Each row shows a company name and a relieve button. Tapping
 * the button sends the entry's customer_id as a form to unshieldCompany. On success the entry is
 * removed from items and the list is redrawn. The Context that the response callback needs is
 * taken from the parent when a row is created, which always happens before a row's button can be
 * tapped.
 */
package com.quasaro.user.resume.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasaro.user.bean.ShieldCompanyBean;
import com.renrarel.jwnet.RequestFormatUtil;
import com.ellavik.jwcommon.view.ptr.recyclerview.RecvHolder;
import com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.FormRequestBody;
import unnamed.IoScheduler;
import unnamed.ResourceIds2.LayoutIds;
import unnamed.ResourceIds2.ViewIds;
import unnamed.ResponseCallback;

public class ShieldCompanyAdapter extends RecvHeaderFooterAdapter {

    /**
     * The only source for getDataCount and bindData, so any direct change to it needs
     * notifyDataSetChanged.
     */
    public List<ShieldCompanyBean.ListBean> items = new ArrayList<>();
    public Context context;

    //追加数据
    public void appendData(List<ShieldCompanyBean.ListBean> listBeans) {
        items.addAll(listBeans);
        notifyDataSetChanged();
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public RecvHolder onCreateRecvHolder(ViewGroup parent, int viewType) {
        // Kept for the ResponseCallback in relieveCompany; each new holder overwrites it with its
        // parent's context.
        context = parent.getContext();
        View root = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.shield_company_item, parent, false);
        Holder holder = new Holder(root, viewType);
        return holder;
    }

    public class Holder extends RecvHolder {
        public TextView nameText;
        public TextView relieveButton;


        public Holder(View itemView, int itemType) {
            super(itemView, itemType);
            nameText = itemView.findViewById(ViewIds.shield_company_item_name);
            relieveButton = itemView.findViewById(ViewIds.shield_company_item_relieve);
        }

        @Override
        public void bindData(RecvHolder holder, int position) {
            nameText.setText(items.get(position).getCompany_name());
            // The handler uses the position from bind time, which still points at the right entry
            // because every list change here rebinds all rows.
            relieveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    relieveCompany(items.get(position));
                }
            });
        }
    }

    public void setData(List<ShieldCompanyBean.ListBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @SuppressLint("CheckResult")
    public void relieveCompany(ShieldCompanyBean.ListBean bean) {
        Map<String, String> map = new HashMap<>();
        // String.valueOf turns the id into its decimal text, so an id of 42 is sent as "42".
        map.put("customer_id", String.valueOf(bean.getCustomer_id()));
        FormRequestBody formRequestBody = RequestFormatUtil.getFormRequestBody(map);
        ApiClient.getInstance().unshieldCompany(formRequestBody).compose(IoScheduler.getScheduler())
                .subscribeWith(new ResponseCallback<String>(context) {
                    // A failed request leaves the entry in the list and shows nothing here.
                    @Override
                    public void onError(String errMsg) {
                    }

                    @Override
                    public void onSuccess(String data) {
                        // Removes the first entry equal to bean. If setData has replaced the list
                        // in the meantime and bean is gone, nothing is removed, but the list is
                        // still redrawn.
                        items.remove(bean);
                        notifyDataSetChanged();
                    }
                });
    }
}
