/*
 * Shows the files picked for a new ticket as numbered rows, each with its name, its size, and
 * either the upload views or an error message. onBindViewHolder fills a recycled row in a fixed
 * order: name, size, row number, delete handler, and then the set of visible views chosen by the
 * media's format-or-size check. Removing a row is left to the OnEvents listener that this adapter
 * shares with TicketAttachFileAdapter. The list passed in is held as given, so the caller that
 * changes it must also notify this adapter.
 */
package com.evvotia.android.ticket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvotia.android.R;
import com.evvotia.android.ticket.javautil.JavaFunctions;
import com.evvotia.android.ticket.models.Media;

import java.util.List;

public class AddTicketFileProgressAdapter extends RecyclerView.Adapter<AddTicketFileProgressAdapter.ViewHolder> {

    /**
     * This is the same list object the caller passed in. getItemCount and every bind read it
     * directly, so the caller's changes show only after a notify call.
     */
    List<Media> attaches;
    Context context;
    TicketAttachFileAdapter.OnEvents onEvents;

    public AddTicketFileProgressAdapter(List<Media> attaches, Context context,
                                        TicketAttachFileAdapter.OnEvents onEvents) {
        this.attaches = attaches;
        this.context = context;
        this.onEvents = onEvents;
    }

    @Override
    public AddTicketFileProgressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_ticket_attach_item,
                parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final AddTicketFileProgressAdapter.ViewHolder holder, final int position) {
        Media media = attaches.get(position);
        setFileNameText(holder, media);
        setFileSizeData(holder, media);
        setRowText(holder, position);

        // The listener reads holder.getAdapterPosition() at click time rather than the bound
        // position, so a row that moved after earlier removals still reports its current index.
        // Files already uploaded ignore the click, so only files not yet uploaded can be removed.
        holder.crd_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!media.isUploaded())
                    onEvents.onRemoveFile(media, holder.getAdapterPosition());
            }
        });

        // Both branches set every view they toggle. Holders are reused, so a row that showed an
        // error must get its upload views back when it is rebound to a valid file.
        if (media.isFileFormatOrSizeInvalid())
            showErrorFileOfFormatOrSize(holder, media);
        else
            showValidFileViews(holder);
    }

    private void setRowText(@NonNull ViewHolder holder, int position) {
        // Rows are numbered from one: position 0 shows "1" and position 4 shows "5", because 4 + 1
        // is added first and only then joined to the empty string. Passing the bare int to setText
        // would be read as a resource id.
        holder.txt_fileCount.setText(position + 1 + "");
    }

    private void setFileNameText(@NonNull ViewHolder holder, Media media) {
        JavaFunctions.motionText(holder.txt_fileName, media.getFileName());
    }

    private void setFileSizeData(@NonNull ViewHolder holder, Media media) {
        holder.txt_totalFileSize.setText(JavaFunctions.getAllFileSize(media));
    }

    private void showValidFileViews(@NonNull ViewHolder holder) {
        holder.li_progress.setVisibility(View.GONE);
        holder.prg_upload.setVisibility(View.VISIBLE);
        holder.li_uploadSizeProgress.setVisibility(View.VISIBLE);
        holder.txt_totalFileSize.setVisibility(View.VISIBLE);
        holder.txt_error.setVisibility(View.GONE);
    }

    /**
     * Error rows hide the progress bar, the upload-size group and the total size, and show the
     * media's own error text in their place.
     */
    private void showErrorFileOfFormatOrSize(@NonNull ViewHolder holder, Media media) {
        holder.li_progress.setVisibility(View.VISIBLE);
        holder.prg_upload.setVisibility(View.GONE);
        holder.li_uploadSizeProgress.setVisibility(View.GONE);
        holder.txt_error.setVisibility(View.VISIBLE);
        holder.txt_totalFileSize.setVisibility(View.GONE);
        holder.txt_error.setText(media.getErrorText());
    }

    @Override
    public int getItemCount() {
        return attaches.size();
    }

    /**
     * Caches the row's child views once per inflation, so each bind reuses them instead of
     * searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout li_progress;
        public CardView crd_delete;
        public TextView txt_fileName;
        public TextView txt_totalFileSize;
        public TextView txt_totalSizeForUploadTitle;
        public TextView txt_totalSizeForUpload;
        public TextView txt_error;
        public TextView txt_uploadedSizeText;
        public TextView txt_uploadedSize;
        public ProgressBar prg_upload;
        public ImageView img_fileOrDelete;
        public ImageView img_uploadDone;
        public LinearLayout li_uploadSizeProgress;
        public TextView txt_fileCount;


        public ViewHolder(View itemView) {
            super(itemView);
            li_progress = itemView.findViewById(R.id.li_progress);
            crd_delete = itemView.findViewById(R.id.crd_delete);
            txt_fileName = itemView.findViewById(R.id.txt_fileName);
            txt_totalFileSize = itemView.findViewById(R.id.txt_totalFileSize);
            txt_totalSizeForUploadTitle = itemView.findViewById(R.id.txt_totalSizeForUploadTitle);
            txt_totalSizeForUpload = itemView.findViewById(R.id.txt_totalSizeForUpload);
            txt_error = itemView.findViewById(R.id.txt_error);
            txt_uploadedSizeText = itemView.findViewById(R.id.txt_uploadedSizeText);
            txt_uploadedSize = itemView.findViewById(R.id.txt_uploadedSize);
            prg_upload = itemView.findViewById(R.id.prg_upload);
            img_fileOrDelete = itemView.findViewById(R.id.img_fileOrDelete);
            img_uploadDone = itemView.findViewById(R.id.img_uploadDone);
            li_uploadSizeProgress = itemView.findViewById(R.id.li_uploadSizeProgress);
            txt_fileCount = itemView.findViewById(R.id.txt_fileCount);
        }
    }


}
