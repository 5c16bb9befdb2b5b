/*
 * Shows a list of background image URIs in a RecyclerView and tracks one selected index. Each
 * bound row loads its image and shows either the chosen marker with the views overlay, or the
 * unchosen marker, depending on whether its position equals selectedPos. Tapping an unselected row
 * moves the selection, redraws all rows and passes that row's string to the OnBindClickListener.
 * The list is the object passed to the constructor, so clear and addAll change the caller's list.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PartyBgAdapter extends RecyclerView.Adapter<PartyBgAdapter.MyViewHolder> {

    private List<String> mDatas;
    private Context context;
    private String url;
    /**
     * Starts at 0, so the first image looks selected before any tap; setSelectedPos does not check
     * the range.
     */
    private int selectedPos = 0;
    private OnBindClickListener onBindClickListener;

    public PartyBgAdapter(List<String> datas, Context context) {
        this.mDatas = datas;
        this.context = context;
    }

    public void setOnBindClickListener(OnBindClickListener onBindClickListener) {
        this.onBindClickListener = onBindClickListener;
    }

    /**
     * Empties the shared list without notifying the RecyclerView, so a later notify, such as the
     * one in addAll, is needed before the view matches the data.
     */
    public void clear() {
        this.mDatas.clear();
    }

    public void setSelectedPos(int pos) {
        this.selectedPos = pos;
        notifyDataSetChanged();
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_party_bg, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(v);
        return viewHolder;
    }

    public void addAll(List<String> result) {
        mDatas.addAll(result);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Each string is parsed as a URI and loaded by the drawee.
        final Uri uri = Uri.parse(mDatas.get(position));
        holder.sdv.setImageURI(uri);
        if (selectedPos == position) {
            holder.imageView.setImageResource(R.mipmap.chose_red);
            holder.views.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setImageResource(R.mipmap.ic_party_bg_unchose);
            holder.views.setVisibility(View.GONE);
        }

        // 设置item点击事件
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected row does nothing, so the listener fires only on a
                // change. The position captured at bind time stays current because each change
                // calls notifyDataSetChanged and rebinds the rows.
                if (selectedPos != position) {
                    setSelectedPos(position);
                    // The listener is called without a null check, so it must be set before the
                    // first tap that changes the selection.
                    onBindClickListener.onBind(mDatas.get(position));
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView sdv;
        TextView views;
        ImageView imageView;
        RelativeLayout rl_item;


        public MyViewHolder(View view) {
            super(view);
            sdv = view.findViewById(R.id.sdv);
            imageView = view.findViewById(R.id.iv_sele);
            rl_item = view.findViewById(R.id.rl_item);
            views = view.findViewById(R.id.views);
        }
    }

    public interface OnBindClickListener {
        public void onBind(String response);

    }
}
