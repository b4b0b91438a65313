/*
 * Lists the files attached to a ticket reply by name and reports a tap on a row through
 * OnEvents.onOpenFile. The row background depends on the type given at construction, which is
 * compared with TicketRepliesAdapter's user reply type. OnEvents is also the listener interface
 * that AddTicketFileProgressAdapter uses for removals.
 */
package com.evvotia.android.ticket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evvotia.android.R;
import com.evvotia.android.ticket.models.Media;

import java.util.List;

public class TicketAttachFileAdapter extends RecyclerView.Adapter<TicketAttachFileAdapter.ViewHolder> {

    private List<Media> attaches;
    private Context context;
    private OnEvents onEvents;
    /**
     * This value is compared only with TicketRepliesAdapter.TICKET_REPLY_USER_TYPE. Any other
     * value, the admin type included, gets the input ripple background.
     */
    private int type;

    public TicketAttachFileAdapter(int type, List<Media> attaches, Context context, OnEvents onEvents) {
        this.attaches = attaches;
        this.type = type;
        this.context = context;
        this.onEvents = onEvents;
    }

    @Override
    public TicketAttachFileAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_attach_file_item,
                parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final TicketAttachFileAdapter.ViewHolder holder, final int position) {


        Media file = attaches.get(position);

        holder.txt_title.setText(file.getFileName());

        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it matches the row's current place in the
                // list rather than where it was when bound.
                onEvents.onOpenFile(file, holder.getAdapterPosition());
            }
        });

        if (type == TicketRepliesAdapter.TICKET_REPLY_USER_TYPE)
            holder.ll_parent.setBackground(ContextCompat.getDrawable(context, R.drawable.ripple_deactive_r15));
        else
            holder.ll_parent.setBackground(ContextCompat.getDrawable
                    (context, R.drawable.ripple_input_r15));

    }

    @Override
    public int getItemCount() {
        return attaches.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_title;
        public LinearLayout ll_parent;


        public ViewHolder(View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title);
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }
    }

    /**
     * Both callbacks have empty default bodies, so each caller overrides only the event it uses,
     * and a call to the other one does nothing.
     */
    public interface OnEvents {
        default void onRemoveFile(Media file, int position) {

        }

        default void onOpenFile(Media file, int position) {

        }
    }


}
