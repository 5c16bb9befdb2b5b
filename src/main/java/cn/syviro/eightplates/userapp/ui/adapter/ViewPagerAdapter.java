/*
 * Drives a card list of companies, each card showing a cook image, name, a fixed description with
 * a clickable link, a booking schedule view, and like, comment and share counts. The list is
 * handed over by reference through notifyDataSetChanged(List). setData stores a chosen date and
 * meal period; once both are non-empty, each card shows a time row in place of the schedule view.
 * Taps either open screens directly (date selection through the hosting fragment, share, company
 * recommendations, kitchen story) or go to the registered OnItemClickListener for video, comment
 * and like.
 */
package cn.syviro.eightplates.userapp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.library.utils.ResUtil;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.ShareActivity;
import cn.syviro.eightplates.userapp.ui.bean.NewCompanyList;
import cn.syviro.eightplates.userapp.ui.feast.KitchenStoryActivity;
import cn.syviro.eightplates.userapp.ui.feast.RecommendOfCompanyActivity;
import cn.syviro.eightplates.userapp.ui.index.DateSelectionActivity;
import cn.syviro.eightplates.userapp.ui.view.SubscribeView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends RecyclerView.Adapter<ViewPagerAdapter.CardViewHolder> {

    private List<NewCompanyList> mDatas = new ArrayList<>();
    private Context context;

    /**
     * DateSelectionActivity is started from this fragment, not from context.
     */
    private Fragment fragment;
    private OnItemClickListener mListener;

    /**
     * Empty strings mean no time chosen; both must be non-empty for cards to switch to the time
     * row.
     */
    private String dates = "";
    private String lunchdinner = "";

    public void setOnChildClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public ViewPagerAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so the caller must call this again after
     * changing it.
     */
    public void notifyDataSetChanged(List<NewCompanyList> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    public void setData(String dates, String lunchdinner) {
        this.dates = dates;
        this.lunchdinner = lunchdinner;
        notifyDataSetChanged();
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView sdv;
        TextView tvName;
        TextView tvDescription;
        SubscribeView subscribeView;
        TextView tvShare;
        TextView tvVideo;
        TextView tvComment;
        TextView tvZan;
        ImageView ivOrder;
        TextView tvSelect;
        TextView tv_time_value;
        RelativeLayout rl_time;

        CardViewHolder(View view) {
            super(view);
            sdv = view.findViewById(R.id.sdv);
            tvName = view.findViewById(R.id.tv_name);
            tvDescription = view.findViewById(R.id.tv_description);
            subscribeView = view.findViewById(R.id.subscribeView);
            tvShare = view.findViewById(R.id.tv_share);
            tvVideo = view.findViewById(R.id.tv_video);
            tvComment = view.findViewById(R.id.tv_comment);
            tvZan = view.findViewById(R.id.tv_zan);
            ivOrder = view.findViewById(R.id.iv_order);
            tvSelect = view.findViewById(R.id.tv_select);
            tv_time_value = view.findViewById(R.id.tv_time_value);
            rl_time = view.findViewById(R.id.rl_time);
        }
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        NewCompanyList com = mDatas.get(position);
        holder.tvName.setText(com.getName());
        String imgUrl =  com.getCook_image() ;
        holder.sdv.setImageURI(imgUrl);
        renderDesc(holder.tvDescription, "中华金牌五星行政总厨,中华御膳大师。2019年获得米其林三星评级。推崇创新搞怪的Bruno一头扎进分子料理的海洋推崇创新搞怪的推崇创新搞怪的推崇创创新的理念菜品", "《查看厨师详情》");
        // Reads getCookSignDetail().getData().getList() without null checks, so each company needs
        // that nested detail present.
        holder.subscribeView.setNewData(com.getCookSignDetail().getData().getList());
        holder.tvZan.setText(com.getLike_num()+"");
        holder.tvComment.setText(com.getComments_num()+"");
        holder.tvShare.setText(com.getShare_num()+"");
        // When both are set, for example dates "Sat" and lunchdinner "lunch", the card shows
        // "Sat(lunch)" in place of the schedule view.
        if(!TextUtils.isEmpty(dates) && !TextUtils.isEmpty(lunchdinner)){
            holder.subscribeView.setVisibility(View.GONE);
            holder.tv_time_value.setText(dates + "(" + lunchdinner + ")");
            holder.rl_time.setVisibility(View.VISIBLE);
        }
        // The listener's functional type declares a return value, so the lambda returns null. Both
        // this and tvSelect open date selection for this company with the same arguments.
        holder.subscribeView.setMoreListener(view -> {
            DateSelectionActivity.Companion.startUI(fragment, com.getId(), 1);
            return null;
        });
        holder.tvSelect.setOnClickListener(v -> {
            DateSelectionActivity.Companion.startUI(fragment, com.getId(), 1);
        });

        holder.tvShare.setOnClickListener(v -> {
            ShareActivity.startActivity(context,com.getId());
        });
        // These three taps do nothing until setOnChildClickListener has supplied a listener.
        holder.tvComment.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onComment(com);
            }
        });
        holder.ivOrder.setOnClickListener(v -> {
            RecommendOfCompanyActivity.newInstance(context,com.getId());
        });
        holder.tvVideo.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onVideo(com,position);
            }
        });
        holder.tvZan.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onZan(com);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Shortens text to fit the available space, appends textURL, and makes only the appended part
     * clickable. An empty text leaves the TextView unchanged.
     */
    private void renderDesc(TextView tvDescription, String text, String textURL) {
        if(TextUtils.isEmpty(text)){
            return;
        }
        // The budget is the window width minus 20dp on each side, times 2.6, roughly 2.6 lines of
        // text: a 1080px window at 3x density gives (1080 − 120) × 2.6 = 2496px.
        int width = (int) ((PixelUtils.getWindowWidth(context) - ResUtil.dp2px(20) * 2) * 2.6);
        // Cuts the text at the end with an ellipsis when it is wider than that pixel budget,
        // measured with this TextView's paint, so the view's text size and font affect where it
        // cuts.
        String content = (String) TextUtils.ellipsize(text, tvDescription.getPaint(), width, TextUtils.TruncateAt.END);
        String cl = content;
        boolean urlisEmpty = TextUtils.isEmpty(textURL);
        if (!urlisEmpty) {
            cl += textURL;
        }
        SpannableString ss = new SpannableString(cl);
        if (!urlisEmpty) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    KitchenStoryActivity.newInstance(context);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Colors the link orange and turns off the underline that the default
                    // ClickableSpan style draws.
                    ds.setColor(Color.parseColor("#FF750F"));
                    ds.setAntiAlias(true);
                    ds.setUnderlineText(false);
                }
            };
            // The span covers exactly the appended link, from the end of the shortened text to the
            // end. EXCLUSIVE_INCLUSIVE lets text inserted at its end join the link.
            ss.setSpan(clickableSpan, content.length(), cl.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            //开启才有用配合setSpan一起使用
            tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
        }
        tvDescription.setText(ss);
    }

    /**
     * Callbacks for card taps the adapter does not handle itself; onVideo also receives the
     * position the card was bound at.
     */
    public interface OnItemClickListener {
        void onShare();
        void onVideo(NewCompanyList companyList, int position);
        void onComment(NewCompanyList companyList);
        void onZan(NewCompanyList companyList);
    }

}
