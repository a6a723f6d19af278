/*
 * Shows a list of notifications in a RecyclerView with three row layouts: plain text, image and
 * video. getItemViewType turns each item's type string into 0, 1 or 2. onCreateViewHolder inflates
 * the layout for that number and wraps it in the matching holder class. onBindViewHolder picks its
 * branch by holder class, fills date, message and title, and loads a picture with Glide. Tapping
 * an image opens PhotoZoom, and tapping the play icon opens VideoActivity, each with a one-element
 * URL list. The list is held by reference and shared with the caller through the getter and
 * setter.
 */
package com.landalia.tradenew.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.landalia.tradenew.R;
import com.landalia.tradenew.activity.PhotoZoom;
import com.landalia.tradenew.activity.VideoActivity;
import com.landalia.tradenew.response.NotificationData;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NotificationData> notificationList;
    private Context context;

    public NotificationAdapter(Context context, List<NotificationData> notificationList) {
        this.context = context;
        this.notificationList = notificationList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return notificationList == null ? 0 : notificationList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is matched case-insensitively: null gives 0, "IMAGE" gives 1, "Video" gives 2,
        // and any other string such as "audio" falls back to 0, the text-only row.
        if (notificationList.get(position).getType() == null) {
            return 0;
        } else {
            if (notificationList.get(position).getType().equalsIgnoreCase("image")) {
                return 1;
            } else if (notificationList.get(position).getType().equalsIgnoreCase("video")) {
                return 2;
            } else {
                return 0;
            }
        }
    }

    @Override

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Holder classes are created from the same 0/1/2 mapping in onCreateViewHolder, so these
        // instanceof checks line up with getItemViewType.
        if (viewHolder instanceof NotificationAdapterItem) {
            NotificationAdapterItem holder = (NotificationAdapterItem) viewHolder;
            holder.date.setText(notificationList.get(position).getCreatedOn());
            holder.notificationText.setText(notificationList.get(position).getMessage());
            holder.title.setText(notificationList.get(position).getTitle());
        } else if (viewHolder instanceof NotificationAdapterImageItem) {
            NotificationAdapterImageItem holder = (NotificationAdapterImageItem) viewHolder;
            holder.date.setText(notificationList.get(position).getCreatedOn());
            holder.notificationText.setText(notificationList.get(position).getMessage());
            holder.title.setText(notificationList.get(position).getTitle());
            try {
                // Image rows use the item's main URL as the thumbnail. Any exception raised while
                // starting the load is only printed, and the text already bound stays on screen.
                Glide.with(context).load(notificationList.get(position).getUrl()).into(((NotificationAdapterImageItem) viewHolder).thumbImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The row's own item is kept, so a tap opens what the row shows even after rows above
            // it were removed or inserted.
            final NotificationData item = notificationList.get(position);
            holder.thumbImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // PhotoZoom receives a single-URL list under "URL", the same key
                    // ProductDetailsSlidingAdapter uses for a full gallery.
                    ArrayList<String> url = new ArrayList<>();
                    url.add(item.getUrl());
                    Intent intent = new Intent(context, PhotoZoom.class);
                    intent.putExtra("URL", url);
                    context.startActivity(intent);
                }
            });

        } else if (viewHolder instanceof NotificationAdapterVideoItem) {
            NotificationAdapterVideoItem holder = (NotificationAdapterVideoItem) viewHolder;
            holder.date.setText(notificationList.get(position).getCreatedOn());
            holder.notificationText.setText(notificationList.get(position).getMessage());
            holder.title.setText(notificationList.get(position).getTitle());
            try {
                // Video rows preview getThumbUrl, while a tap plays getUrl.
                Glide.with(context).load(notificationList.get(position).getThumbUrl()).into(((NotificationAdapterVideoItem) viewHolder).thumbImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final NotificationData item = notificationList.get(position);
            // Only the play icon is clickable here, not the thumbnail or the whole row.
            holder.playImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> url = new ArrayList<>();
                    url.add(item.getUrl());
                    Intent intent = new Intent(context, VideoActivity.class);
                    // The video screen reads its list under "urls", a different key from the one
                    // PhotoZoom uses.
                    intent.putStringArrayListExtra("urls", url);
                    context.startActivity(intent);
                }
            });

        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Only types 0 to 2 are ever produced by getItemViewType, so the final null branch is not
        // reached through it.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false);
            return new NotificationAdapterItem(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_image, parent, false);
            return new NotificationAdapterImageItem(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_video, parent, false);
            return new NotificationAdapterVideoItem(view);
        } else
            return null;
    }

    /**
     * Only notifies RecyclerView. The item must already have been taken out of the list (for
     * example through getNotificationList()) so that getItemCount matches the removal.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
    }

    /**
     * Swaps the reference without any notify call, so the caller has to refresh the view itself.
     */
    public void setNotificationList(List<NotificationData> notificationList) {
        this.notificationList = notificationList;
    }

    public List<NotificationData> getNotificationList() {
        return notificationList;
    }

    /**
     * Holder for type 0 rows: text fields only.
     */
    public class NotificationAdapterItem extends RecyclerView.ViewHolder {
        protected TextView date, notificationText, title;

        public NotificationAdapterItem(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.date);
            title = (TextView) itemView.findViewById(R.id.title);
            notificationText = (TextView) itemView.findViewById(R.id.notificationText);

        }
    }

    /**
     * Holder for type 1 rows; thumbImage is both the picture and the tap target.
     */
    public class NotificationAdapterImageItem extends RecyclerView.ViewHolder {
        protected TextView date, notificationText, title;
        protected ImageView thumbImage;

        public NotificationAdapterImageItem(View itemView) {

            super(itemView);
            date = (TextView) itemView.findViewById(R.id.date);
            title = (TextView) itemView.findViewById(R.id.title);
            notificationText = (TextView) itemView.findViewById(R.id.notificationText);
            thumbImage = (ImageView) itemView.findViewById(R.id.thumbImage);


        }
    }

    /**
     * Holder for type 2 rows; thumbImage shows the preview and playImage starts playback.
     */
    public class NotificationAdapterVideoItem extends RecyclerView.ViewHolder {
        protected TextView date, title, notificationText;
        protected ImageView thumbImage, playImage;

        public NotificationAdapterVideoItem(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.date);
            title = (TextView) itemView.findViewById(R.id.title);
            notificationText = (TextView) itemView.findViewById(R.id.notificationText);
            thumbImage = (ImageView) itemView.findViewById(R.id.thumbImage);
            playImage = (ImageView) itemView.findViewById(R.id.playImage);

        }
    }
}
