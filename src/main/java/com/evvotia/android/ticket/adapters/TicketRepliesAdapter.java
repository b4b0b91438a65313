/*
 * Shows the replies of a ticket as a chat, choosing an admin or a user row layout by whether a
 * reply has an admin. getItemViewType decides the type and onCreateViewHolder inflates the
 * matching layout. setData then fills the shared text, then the avatar for that side, then a
 * nested TicketAttachFileAdapter for the reply's files. The context is cast to FragmentActivity
 * for image loading and for opening file links, so it must be one.
 */
package com.evvotia.android.ticket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvotia.android.R;
import com.evvotia.android.ticket.javautil.JavaFunctions;
import com.evvotia.android.ticket.javautil.LoadImage;
import com.evvotia.android.ticket.models.Media;
import com.evvotia.android.ticket.models.TicketReply;
import com.evvotia.android.util.UserDataHandler;

import java.util.ArrayList;

public class TicketRepliesAdapter extends RecyclerView.Adapter<TicketRepliesAdapter.ViewHolder> {
    /**
     * These two values are the view types of this adapter. They are also the type argument of
     * TicketAttachFileAdapter, which styles file rows differently for user replies.
     */
    public static final int TICKET_REPLY_ADMIN_TYPE = 1;
    public static final int TICKET_REPLY_USER_TYPE = 2;

    ArrayList<TicketReply> replies;
    Context context;

    public TicketRepliesAdapter(ArrayList<TicketReply> replies, Context context) {
        this.replies = replies;
        this.context = context;
    }

    @Override
    public TicketRepliesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;

        // getItemViewType returns only these two values, so one branch always runs and view is
        // set.
        if (viewType == TICKET_REPLY_USER_TYPE)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_chat_user_parent_item, parent, false);
        else if (viewType == TICKET_REPLY_ADMIN_TYPE)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_chat_admin_parent_item, parent, false);


        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final TicketRepliesAdapter.ViewHolder holder, final int position) {
       setData(holder, replies.get(position), position);
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    @Override
    public int getItemViewType(int position) {

        // A reply with no admin is treated as the current user's own reply, and any non-null admin
        // makes it an admin reply.
        if (replies.get(position).getAdmin() == null)
            return TICKET_REPLY_USER_TYPE;
        else
            return TICKET_REPLY_ADMIN_TYPE;

    }

    private void setData(ViewHolder holder, TicketReply reply, int position) {

        setAdminAndUserCommonData(holder, reply);

        // This uses the same null test as getItemViewType, so the avatar set here matches the
        // layout inflated for this row.
        if (reply.getAdmin() != null) setAdminData(holder, reply);
        else setUserData(holder);

        setRepliesAttachmentAdapter(holder, reply);

    }

    private void setAdminAndUserCommonData(ViewHolder holder, TicketReply reply) {
        JavaFunctions.setHtmlText(holder.txt_chatText, reply.getDescription());
        holder.txt_date.setText(reply.getDate());
        // For user rows the name view shows the localized "me" string, because a user reply
        // carries no admin to take a name from.
        holder.txt_adminName.setText(getFullName(reply));
    }

    private String getFullName(TicketReply reply) {
        if (reply.getAdmin() != null)
            return reply.getAdmin().getFullName();
        else return JavaFunctions.getTextFromStringXml(R.string.me);
    }

    /**
     * Each bound row with files gets a new nested adapter. A row without files has its list
     * cleared, so a recycled holder does not keep the attachments of the reply it showed before.
     */
    private void setRepliesAttachmentAdapter(ViewHolder holder, TicketReply reply) {
        if (JavaFunctions.isListDataValid(reply.getFiles())) {
            // The type passed on is worked out again from the holder's adapter position. It gives
            // the same user-or-admin value that chose this row's layout.
            TicketAttachFileAdapter ticketAttachFileAdapter = new TicketAttachFileAdapter(getItemViewType
                    (holder.getAdapterPosition()),
                    reply.getFiles(), context, new TicketAttachFileAdapter.OnEvents() {
                @Override
                public void onOpenFile(Media file, int position) {
                    // Tapping a file opens its URL through JavaFunctions.intentToUrl in the
                    // activity that hosts this list.
                    JavaFunctions.intentToUrl(file.getUrl(), (FragmentActivity) context);
                }
            });

            // Each bind that has files sets a new vertical layout manager on the nested list.
            holder.rec_attaches.setLayoutManager(new LinearLayoutManager(context,
                    LinearLayoutManager.VERTICAL, false));

            holder.rec_attaches.setAdapter(ticketAttachFileAdapter);
        } else
            holder.rec_attaches.setAdapter(null);
    }

    private void setUserData(ViewHolder holder) {
        setUserIcon(holder);
    }

    private void setAdminData(ViewHolder holder, TicketReply reply) {
        loadAdminImage(holder, reply);
    }

    private void loadAdminImage(ViewHolder holder, TicketReply reply) {
        // Admin rows load the admin's picture from its URL into img_ticketUser, while user rows
        // set a drawable on img_ticketUserDefault instead.
        LoadImage.loadImageFromUrl((FragmentActivity) context, reply.getAdmin().getUrl(), holder.img_ticketUser,
                null);
    }

    private void setUserIcon(ViewHolder holder) {
        // A new UserDataHandler is made on each bind and asked whether the current user is
        // premium, which picks the icon drawn on the user's rows.
        UserDataHandler userDataHandler = new UserDataHandler();

        if (userDataHandler.isPremium())
            holder.img_ticketUserDefault.setImageResource(R.drawable.ic_premium_user_reply);
        else
            holder.img_ticketUserDefault.setImageResource(R.drawable.ic_user);

    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_ticketUserDefault;
        TextView txt_date;
        TextView txt_chatText;
        TextView txt_adminName;
        RecyclerView rec_attaches;
        ImageView img_ticketUser;

        public ViewHolder(View itemView) {
            super(itemView);

            img_ticketUserDefault = itemView.findViewById(R.id.img_ticketUserDefault);
            txt_date = itemView.findViewById(R.id.txt_date);
            txt_chatText = itemView.findViewById(R.id.txt_chatText);
            txt_adminName = itemView.findViewById(R.id.txt_adminName);
            rec_attaches = itemView.findViewById(R.id.rec_attaches);
            img_ticketUser = itemView.findViewById(R.id.img_ticketUser);
        }
    }
}
