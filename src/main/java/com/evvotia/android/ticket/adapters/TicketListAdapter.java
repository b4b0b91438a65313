/*
 * Shows the user's tickets, one row each with subject, unread-reply count, status, code and
 * creation date, and passes a tapped Ticket to OnEvents. onBindViewHolder wires the click, then
 * setTicketDataText fills each text view through small helpers that all read from the same Ticket.
 * Labels come from string resources through JavaFunctions, and the code and date are put into
 * format strings.
 */
package com.evvotia.android.ticket.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvotia.android.R;
import com.evvotia.android.ticket.javautil.JavaFunctions;
import com.evvotia.android.ticket.models.Ticket;

import java.util.ArrayList;

public class TicketListAdapter extends RecyclerView.Adapter<TicketListAdapter.ViewHolder> {

    ArrayList<Ticket> tickets;
    Context context;
    OnEvents onEvents;

    public TicketListAdapter(ArrayList<Ticket> tickets, Context context, OnEvents onEvents) {
        this.tickets = tickets;
        this.context = context;
        this.onEvents = onEvents;
    }

    @Override
    public TicketListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_list_item,
                parent, false);

        return new TicketListAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final TicketListAdapter.ViewHolder holder, final int position) {
        Ticket ticket = tickets.get(position);

        holder.frm_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEvents.onOpenTicket(ticket);
            }
        });

        setTicketDataText(holder, ticket);
    }

    private void setTicketDataText(ViewHolder holder, Ticket ticket) {
        holder.txt_title.setText(ticket.getSubject());

        setUnreadRepliesCountText(holder, ticket);
        setTicketStatus(holder, ticket);
        setCodeText(holder, ticket);
        setTicketDate(holder, ticket);
    }

    private void setUnreadRepliesCountText(ViewHolder holder, Ticket ticket) {
        // A count of zero hides the badge with INVISIBLE rather than GONE, so the badge keeps its
        // space and the row layout does not shift. Otherwise, for 3 unread replies, the text is "3
        // " followed by the unread-messages string.
        if (ticket.getUnreadCount() == 0)
            holder.txt_newMessage.setVisibility(View.INVISIBLE);
        else {
            holder.txt_newMessage.setText
                    (ticket.getUnreadCount() + " " + JavaFunctions.getTextFromStringXml(R.string.ticketUnreadMessages));

            // Visibility is set again in this branch because a recycled holder may last have shown
            // a ticket with no unread replies.
            holder.txt_newMessage.setVisibility(View.VISIBLE);
        }
    }

    private void setTicketStatus(ViewHolder holder, Ticket ticket) {
        holder.txt_status.setText(ticket.getTicketStatus().getTitle());
        // Color.parseColor throws IllegalArgumentException when the color string cannot be parsed.
        // The status must therefore carry a color in a form it accepts, such as "#RRGGBB".
        holder.txt_status.setTextColor(Color.parseColor(ticket.getTicketStatus().getColor()));
    }

    private void setTicketDate(ViewHolder holder, Ticket ticket) {
        // The resource string is used as a format pattern, and the ticket date goes into its
        // placeholder as given, with no reformatting here.
        String date = String.format(JavaFunctions.getTextFromStringXml(R.string.ticketCreated), ticket.getDate());
        holder.txt_date.setText(date);
    }

    private void setCodeText(ViewHolder holder, Ticket ticket) {
        // This follows the same pattern as the date: the ticket code fills the placeholder of the
        // ticketCode format string.
        String code = String.format(JavaFunctions.getTextFromStringXml(R.string.ticketCode), ticket.getTicketCode());
        holder.txt_code.setText(code);
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_status;
        TextView txt_newMessage;
        TextView txt_date;
        TextView txt_title;
        TextView txt_code;
        FrameLayout frm_parent;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_status = itemView.findViewById(R.id.txt_status);
            txt_newMessage = itemView.findViewById(R.id.txt_newMessage);
            txt_date = itemView.findViewById(R.id.txt_date);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_code = itemView.findViewById(R.id.txt_code);
            frm_parent = itemView.findViewById(R.id.frm_parent);
        }
    }

    public interface OnEvents {
        void onOpenTicket(Ticket ticket);
    }
}
