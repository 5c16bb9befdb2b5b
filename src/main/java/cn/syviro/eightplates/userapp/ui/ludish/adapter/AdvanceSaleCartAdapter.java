/*
 * Shows a list of Cart rows in a RecyclerView, each with an image, name, price, a selection mark
 * and an editable quantity, and reports every user action to an OnCartItemClickLisener. The list
 * passed to the constructor is kept by reference. del, clear, addAll, seleAll and cancelAll change
 * that list and then redraw every row with notifyDataSetChanged. onBindViewHolder fills a row and
 * wires its click handlers; those handlers change the Cart objects and the row's views directly
 * and then call the listener. The listener must therefore be set before the first click. Each
 * Cart's edited quantity lives in mNumber, which is seeded from num on first bind.
 */
package cn.syviro.eightplates.userapp.ui.ludish.adapter;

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
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AdvanceSaleCartAdapter extends RecyclerView.Adapter<AdvanceSaleCartAdapter.MyViewHolder> {

    private Context context;

    private List<Cart> mDatas ;
    /**
     * Scratch count shared by all rows: whichever bind or click ran last wrote it, so the handlers
     * reload it from their own row's Cart before using it.
     */
    private int number ;
    /**
     * Receives every row event; the click handlers call it without a null check, so it must be set
     * before rows can be tapped.
     */
    private OnCartItemClickLisener onCartItemClickLisener ;
    /**
     * Stores the caller's list itself, so later changes made through this adapter are seen by the
     * caller and the reverse.
     */
    public AdvanceSaleCartAdapter(List<Cart> mDatas, Context context) {
        this.mDatas = mDatas ;
        this.context = context;
    }

    /**
     * Removes the Cart at pos from the shared list and rebinds all rows, so handlers pick up the
     * shifted positions; pos must be in 0..size-1 or List.remove throws.
     */
    public void del(int pos) {
        mDatas.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * 清空
     */
    public void clear(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Marks every Cart as selected and rebinds, so each row shows chose_red; the listener is not
     * told about these changes.
     */
    public void seleAll() {
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).selected=true;
        }
        notifyDataSetChanged();
    }

    /**
     * Same as seleAll but clears every mark, so rows rebind with unchose_red.
     */
    public void cancelAll() {
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).selected=false;
        }
        notifyDataSetChanged();
    }

    public void setOnCartItemClickLisener(OnCartItemClickLisener onCartItemClickLisener) {
        this.onCartItemClickLisener = onCartItemClickLisener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView sdv ;
        ImageView editImageView;
        RelativeLayout rl_edit,rl_item ;
        TextView text_title,text_del,text_number,text_money,text_num,text_moneys,text_unit;
        Button btn_ok ;
        ImageView image_chose ,image_minus , image_plus ;
        public MyViewHolder(View itemView) {
            super(itemView);
            sdv = itemView.findViewById(R.id.sdv) ;
            editImageView = itemView.findViewById(R.id.image_edit);
            image_chose = itemView.findViewById(R.id.image_chose) ;
            image_minus = itemView.findViewById(R.id.image_minus) ;
            image_plus = itemView.findViewById(R.id.image_plus) ;
            rl_edit = itemView.findViewById(R.id.rl_edit) ;
            rl_item = itemView.findViewById(R.id.rl_item);
            text_title = itemView.findViewById(R.id.text_title) ;
            text_number = itemView.findViewById(R.id.text_number) ;
            text_money = itemView.findViewById(R.id.text_money) ;
            text_del = itemView.findViewById(R.id.text_del) ;
            text_num = itemView.findViewById(R.id.text_num) ;
            text_moneys = itemView.findViewById(R.id.text_moneys) ;
            text_unit = itemView.findViewById(R.id.text_unit) ;
            btn_ok = itemView.findViewById(R.id.btn_ok) ;
        }
    }

    /**
     * Events raised by the row handlers: onItemDel gets the row position in its number argument,
     * while onMid, onPlus and onMinus get the new quantity.
     */
    public interface OnCartItemClickLisener{
        void onItemDel(Cart cart , int number) ;
        void onSele(Cart cart ) ;
        void onCancelSele(Cart cart ) ;
        void onMid(Cart cart , int number) ;
        void onPlus(Cart cart, int number) ;
        void onMinus(Cart cart, int number) ;
    }

    /**
     * Inflates item_cart with the parent for layout params but without attaching it, since
     * RecyclerView attaches rows itself.
     */
    public AdvanceSaleCartAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart,parent,false) ;
        return new AdvanceSaleCartAdapter.MyViewHolder(view);
    }

    /**
     * Appends to the same shared list and rebinds every row.
     */
    public void addAll(List<Cart> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(AdvanceSaleCartAdapter.MyViewHolder holder, int position) {
        // Only a non-null imageUrl is loaded; with null the drawee keeps whatever the recycled
        // view last showed.
        if(mDatas.get(position).imageUrl != null){
            Uri uri = Uri.parse(mDatas.get(position).imageUrl);
            holder.sdv.setImageURI(uri);
        }
        if(mDatas.get(position).selected)
            holder.image_chose.setImageResource(R.mipmap.chose_red);
        else
            holder.image_chose.setImageResource(R.mipmap.unchose_red);
        holder.text_title.setText(mDatas.get(position).name + "");
        // text_number and text_unit both start from the server count num rather than mNumber; the
        // plus and minus handlers later rewrite them with the edited count.
        holder.text_number.setText(mDatas.get(position).tagName+" X "+ mDatas.get(position).num);
        holder.text_unit.setText(mDatas.get(position).tagName+" X "+ mDatas.get(position).num);
        holder.text_moneys.setText("¥"+mDatas.get(position).price);
        holder.text_money.setText("¥"+mDatas.get(position).price);
        // Seeds the edited count: when mNumber is 0 or less it is copied from num, so num 3 with
        // mNumber 0 gives mNumber 3 and text_num "3". A later bind keeps an edited value such as
        // 5.
        if(mDatas.get(position).mNumber > 0){
            number = mDatas.get(position).mNumber;
        }else {
            number = mDatas.get(position).num;
            mDatas.get(position).mNumber = mDatas.get(position).num;
        }

        holder.text_num.setText(number+"");

        // Switches the row into edit mode by hiding the edit icon, title, count and price and
        // showing the rl_edit panel; no data changes here.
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

        // Leaves edit mode and reports the chosen count through onMid, using mNumber or num when
        // mNumber is 0 or less.
        holder.btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mDatas.get(position).mNumber > 0){
                    number = mDatas.get(position).mNumber;
                }else {
                    number = mDatas.get(position).num;
                }
                holder.editImageView.setVisibility(View.VISIBLE);
                holder.text_title.setVisibility(View.VISIBLE);
                holder.text_number.setVisibility(View.VISIBLE);
                holder.text_money.setVisibility(View.VISIBLE);
                holder.rl_edit.setVisibility(View.GONE);
                holder.text_number.setText(mDatas.get(position).tagName+" X "+number);
               onCartItemClickLisener.onMid(mDatas.get(position), number);
            }
        });
        // Toggles this row's selection in place, setting the icon directly instead of rebinding,
        // then tells the listener which way it went.
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mDatas.get(position).selected){
                    holder.image_chose.setImageResource(R.mipmap.unchose_red);
                    mDatas.get(position).selected = false;
                    onCartItemClickLisener.onCancelSele(mDatas.get(position));
                }else {
                    holder.image_chose.setImageResource(R.mipmap.chose_red);
                    mDatas.get(position).selected = true;
                    onCartItemClickLisener.onSele(mDatas.get(position));
                }

            }
        });
        holder.text_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the delete; the row stays until the listener side removes it, for
                // example through del.
                onCartItemClickLisener.onItemDel(mDatas.get(position), position);
            }
        });

        holder.image_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the shared counter holds the last bound row; start from this row's count
                number = mDatas.get(position).mNumber;
                // Will not go below 1. At 1 it shows a toast and calls no listener. At 3 it stores
                // 2 in mNumber, updates text_num, text_number and text_unit, and calls onMinus
                // with 2.
                if(number > 1){
                    number--;
                    mDatas.get(position).mNumber = number;
                    holder.text_num.setText(number+"");
                    holder.text_number.setText(mDatas.get(position).tagName+" X "+number);
                    holder.text_unit.setText(mDatas.get(position).tagName+" X "+number);
                    onCartItemClickLisener.onMinus(mDatas.get(position), number);
                }else{
                    ToastUtils.showToast("商品数量至少为1");
                }
            }
        });


        holder.image_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper limit: each tap adds one, so 3 becomes 4, which is stored in
                // mNumber, shown in the three count views and passed to onPlus.
                number = mDatas.get(position).mNumber;
                number++;
                mDatas.get(position).mNumber = number;
                holder.text_num.setText(number+"");
                holder.text_number.setText(mDatas.get(position).tagName+" X "+number);
                holder.text_unit.setText(mDatas.get(position).tagName+" X "+number);
                onCartItemClickLisener.onPlus(mDatas.get(position), number);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size() ;
    }

}
