/*
 * Binds a list of parties, starting empty, using the row layout item_party_my. The base holder
 * draws each row first. JoinViewHolder then sets the status text and the action button from the
 * party, and a tap on the button is passed to the listener held by the adapter.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.viewholder.PartyJoinViewHolder;
import cn.syviro.eightplates.userapp.model.party.PartyData;

import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;

/**
 * Parties the user has joined. A row is drawn by PartyJoinViewHolder; its status text and button
 * then follow the user's own entry (getStatusText / getActionText), and the button goes to the
 * OnButtonClickListener.
 */
public class JoinPartyAdapter extends EfficientRecyclerAdapter<PartyData.Party> {

    private OnButtonClickListener onButtonClickListener;

    public JoinPartyAdapter() {
        super(R.layout.item_party_my, JoinViewHolder.class, new ArrayList<>());
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

    /**
     * This is an inner class, not a static one, so each holder reaches the adapter's current
     * listener.
     */
    public class JoinViewHolder extends PartyJoinViewHolder {

        public JoinViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void updateView(Context context, final PartyData.Party party) {
            super.updateView(context, party);
            setText(R.id.text_status, party.getStatusText());
            // An empty action text means there is nothing to do for this entry.
            String action = party.getActionText();
            Button btnNext = findViewByIdEfficient(R.id.btn_next);
            btnNext.setText(action);
            // An empty or null action text hides the button altogether.
            btnNext.setVisibility(TextUtils.isEmpty(action) ? View.GONE : View.VISIBLE);
            // The click handler is set again on every bind because a recycled row must report its
            // new party. The null check lets the listener be set at any time, or never.
            btnNext.setOnClickListener(v -> {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onButtonClick(party);
                }
            });
        }
    }

    public interface OnButtonClickListener {
        void onButtonClick(PartyData.Party party);
    }
}
