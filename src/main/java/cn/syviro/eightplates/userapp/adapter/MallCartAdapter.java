/*
 * Shows a shopping cart in a RecyclerView, binding each Cart in the list given to the constructor
 * to an item_cart row with its image, name, tag-and-count text, price in 粮票 and a selection mark.
 * The list is kept by reference, so del, clear, addAll, seleAll and cancelAll change it in place
 * and then redraw every row. Each row switches between a display panel and an edit panel (rl_edit)
 * through the edit icon and the OK button, while the plus and minus icons change the row's
 * mNumber. Every row click is passed to the OnCartItemClickLisener, which is called with no null
 * check, so setOnCartItemClickLisener must run before rows are tapped.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.mall.Cart;
import cn.syviro.eightplates.userapp.utils.StringUtils;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MallCartAdapter extends RecyclerView.Adapter<MallCartAdapter.MyViewHolder>{
    /**
     * The caller's own list, not a copy: changes made here are seen by the caller and the other
     * way round, though changes made outside only appear after a notify call.
     */
    private List<Cart> mDatas;
    private Context context;
    /**
     * Scratch count shared by the whole adapter; binding and every click handler overwrite it, so
     * it only means something right after it is set from one row.
     */
    private int number;

    public MallCartAdapter(List<Cart> data, Context context) {
        this.mDatas = data;
        this.context = context;
    }

    //删除指定位置的item
    public void del(int position) {

        // List.remove(int) shifts later items down by one, and the full refresh rebinds every row
        // so the click listeners, which capture their position at bind time, get the new
        // positions. A position outside 0..size-1 throws IndexOutOfBoundsException.
        mDatas.remove(position);
        notifyDataSetChanged();

    }

    //清空所有数据
    public void clear(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    //选择全部
    public void seleAll(){

        // Only the selected flags change here; onSele is not called, and the icons are redrawn by
        // the refresh.
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).selected = true;
        }
        notifyDataSetChanged();

    }

    //取消全部
    public void cancelAll(){

        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).selected = false;
        }
        notifyDataSetChanged();

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params but leaves attaching to the RecyclerView.
        View view= LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_cart, parent, false);

        MyViewHolder myViewHolder= new MyViewHolder(view);

        return myViewHolder;
    }

    public void addAll(List<Cart> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // A null image is set explicitly so a recycled holder does not keep the previous row's
        // picture.
        if (mDatas.get(position).imageUrl != null) {
            Uri uri = Uri.parse(mDatas.get(position).imageUrl);
            holder.sdv.setImageURI(uri);
        } else {
            holder.sdv.setImageURI((Uri) null);
        }

        if (mDatas.get(position).selected) {
            holder.image_chose.setImageResource(R.mipmap.chose_red);
        } else {
            holder.image_chose.setImageResource(R.mipmap.unchose_red);
        }

        holder.text_title.setText(mDatas.get(position).name + "");

        // Both texts show the stored num, not the edited mNumber, so every bind shows num again
        // here; for tagName 500g and num 2 both read "500g X 2".
        holder.text_number.setText(mDatas.get(position).tagName + " X " + mDatas.get(position).num);

        holder.text_unit.setText(mDatas.get(position).tagName + " X " + mDatas.get(position).num);

        holder.text_moneys.setText(StringUtils.toDouble(mDatas.get(position).price) + "粮票");
        holder.text_money.setText(StringUtils.toDouble(mDatas.get(position).price) + "粮票");

        // Seeds the edited count: when mNumber is 0 or less it is copied from num, so a row with
        // num 3 and mNumber 0 ends with number and mNumber both 3, and plus or minus then start
        // from 3.
        if (mDatas.get(position).mNumber > 0){
            number = mDatas.get(position).mNumber;
        }else {
            number = mDatas.get(position).num;
            mDatas.get(position).mNumber = mDatas.get(position).num;
        }

        holder.text_num.setText(number + "");

        // Each bind resets the row to display mode, since a recycled holder may still have its
        // edit panel open.
        holder.editImageView.setVisibility(View.VISIBLE);
        holder.text_title.setVisibility(View.VISIBLE);
        holder.text_number.setVisibility(View.VISIBLE);
        holder.text_money.setVisibility(View.VISIBLE);
        holder.rl_edit.setVisibility(View.GONE);


        // New listeners are made on each bind; they capture this holder and the position as it was
        // at bind time.
        holder.editImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder.editImageView.setVisibility(View.GONE);
                holder.text_title.setVisibility(View.GONE);
                holder.text_number.setVisibility(View.GONE);
                holder.text_money.setVisibility(View.GONE);
                holder.rl_edit.setVisibility(View.VISIBLE);
            }
        });

        holder.btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus and minus already store the count in mNumber, so OK only closes the panel,
                // refreshes text_number and reports the final count through onMid.
                if (mDatas.get(position).mNumber > 0){
                    number = mDatas.get(position).mNumber;
                }else {
                    number = mDatas.get(position).num;
                }

                holder.editImageView.setVisibility(View.VISIBLE);
                holder.text_title.setVisibility(View.VISIBLE);
                holder.text_number.setVisibility(View.VISIBLE);
                holder.text_money.setVisibility(View.VISIBLE);
                holder.rl_edit.setVisibility(View.GONE);
                holder.text_number.setText(mDatas.get(position).tagName + " X " + number);
                onCartItemClickLisener.onMid(mDatas.get(position),number);
            }
        });

        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips the flag and the icon directly without a refresh, then reports the new
                // state to the listener.
                if (mDatas.get(position).selected) {
                    holder.image_chose.setImageResource(R.mipmap.unchose_red);
                    mDatas.get(position).selected = false;

                    onCartItemClickLisener.onCancelSele(mDatas.get(position));
                } else {
                    holder.image_chose.setImageResource(R.mipmap.chose_red);
                    mDatas.get(position).selected = true;

                    onCartItemClickLisener.onSele(mDatas.get(position));
                }
            }
        });

        holder.text_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The adapter does not remove the row here; rows leave the list only through
                // del(position) or clear.
                onCartItemClickLisener.onItemDel(mDatas.get(position),position);
            }
        });

        holder.image_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // number is shared by all rows, so take this row's count first
                number = mDatas.get(position).mNumber;
                // The count never goes below 1: at 3 a tap gives 2, updates three views and calls
                // onMinus; at 1 it shows a toast and nothing changes.
                if (number > 1) {
                    number--;
                    mDatas.get(position).mNumber = number;
                    holder.text_num.setText(number + "");
                    holder.text_number.setText(mDatas.get(position).tagName + " X " + number);
                    holder.text_unit.setText(mDatas.get(position).tagName + " X " + number);
                    onCartItemClickLisener.onMinus(mDatas.get(position),number);

                } else {
                    ToastUtils.showToast("商品数量至少为1");
                }
            }
        });

        holder.image_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No upper limit is checked; a count of 5 becomes 6, is stored, shown in three
                // views and reported through onPlus.
                number = mDatas.get(position).mNumber;
                number++;
                mDatas.get(position).mNumber = number;
                holder.text_num.setText(number + "");
                holder.text_number.setText(mDatas.get(position).tagName + " X " + number);
                holder.text_unit.setText(mDatas.get(position).tagName + " X " + number);
                onCartItemClickLisener.onPlus(mDatas.get(position),number);

            }
        });
    }

    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }

    /**
     * Every child view is looked up once when the holder is created, so binding makes no
     * findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {

        SimpleDraweeView sdv;
        TextView text_title,text_number,text_money,text_del,text_num,text_moneys,text_unit;
        ImageView image_chose,image_minus,image_plus,editImageView;
        RelativeLayout rl_edit,rl_item;
        Button btn_ok;


        public MyViewHolder(View view)
        {
            super(view);

            sdv = view.findViewById(R.id.sdv);
            editImageView = view.findViewById(R.id.image_edit);
            image_chose = view.findViewById(R.id.image_chose);
            image_minus = view.findViewById(R.id.image_minus);
            image_plus = view.findViewById(R.id.image_plus);
            rl_edit = view.findViewById(R.id.rl_edit);
            rl_item = view.findViewById(R.id.rl_item);
            text_title = view.findViewById(R.id.text_title);
            text_number = view.findViewById(R.id.text_number);
            text_money = view.findViewById(R.id.text_money);
            text_del = view.findViewById(R.id.text_del);
            text_num = view.findViewById(R.id.text_num);
            text_moneys = view.findViewById(R.id.text_moneys);
            text_unit = view.findViewById(R.id.text_unit);
            btn_ok = view.findViewById(R.id.btn_ok);

        }
    }

    /**
     * 设置Item点击监听
     */
    public void setOnCartItemClickLisener(OnCartItemClickLisener onCartItemClickLisener) {

        this.onCartItemClickLisener = onCartItemClickLisener;
    }

    /**
     * onPlus, onMinus and onMid receive the row's count after the change; onItemDel gets the
     * position captured at bind time.
     */
    public interface OnCartItemClickLisener {

        void onSele(Cart item);//选择

        void onCancelSele(Cart item);//取消选择

        void onItemDel(Cart item,int position);//删除item

        void onPlus(Cart item,int number);

        void onMinus(Cart item,int number);

        void onMid(Cart item,int number);

    }
    private OnCartItemClickLisener onCartItemClickLisener;
}
