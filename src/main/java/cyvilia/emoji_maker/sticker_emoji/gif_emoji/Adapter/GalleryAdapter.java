/*
 * Shows image files, given as path strings, as 200×200 centre-cropped Glide thumbnails. Tapping a
 * thumbnail decodes the file into the shared myBitmap field and opens a dialog that shows the
 * image with share and delete buttons. Share writes the bitmap into a new MediaStore image entry
 * and sends its URI through a chooser. Delete removes the file from storage and its entry from the
 * list, then tells the RecyclerView that row is gone. The list passed in is stored and changed in
 * place, so the caller sees deletions.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;

import java.io.File;
import java.io.OutputStream;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.CustomViewHolder>

{
    private final String DIRECTORY = Environment.getExternalStorageDirectory().getPath() + "/CustomImage/";
    private final Activity mActivity;
    private final List<String> mFileList;
    String getBitmap = "BitmapImage";
    Context context;
    /**
     * Holds the image of the most recently tapped item. The share button reads this field when
     * clicked, so it shares whatever was decoded last.
     */
    Bitmap myBitmap;
    Dialog myDialog;

    public GalleryAdapter (Activity mActivity, List<String> mFileList) {
        this.mActivity = mActivity;
        this.mFileList = mFileList;

    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_item_list, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {

        // override with centerCrop scales the image to cover the 200×200 box and trims the
        // overflow. For example, a 400×800 image becomes 200×400 and its middle 200 rows are kept.
        Glide.with(mActivity).load(mFileList.get(position))
                .override(200, 200) .centerCrop().into(holder.imageResource);
        holder.getAdapterPosition();
        holder.imageResource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // the bound position goes stale once an earlier item is removed
                final int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }

                // BitmapFactory.decodeFile returns null when the path cannot be decoded, and that
                // null is what the dialog then shows.
                myBitmap = BitmapFactory.decodeFile(mFileList.get(index));

                final AlertDialog.Builder  builder = new AlertDialog.Builder(view.getContext());
                // Used only as the inflation parent; with attachToRoot false, the dialog layout is
                // not added to it.
                ViewGroup viewGroup = view.findViewById(android.R.id.content);
                final View v = LayoutInflater.from(view.getContext()).inflate(R.layout.custom_save_emoji , viewGroup, false);
                ImageView share = v.findViewById(R.id.share);
                ImageView delete = v.findViewById(R.id.Delete);
                ImageView stickerview = v.findViewById(R.id.stickerview);

                stickerview.setImageBitmap(myBitmap);
                builder.setView(v);

                final android.app.AlertDialog alertDialog = builder.create();
                // A fully transparent window background leaves only the custom layout visible.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();

                // Shares myBitmap as it stands at click time, through the dialog button's context.
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startShare(myBitmap, view.getContext());
                    }
                });

                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index comes from getAdapterPosition at tap time. Removing that entry and
                        // calling notifyItemRemoved keeps the list and the RecyclerView in step,
                        // and later rows shift up by one.
                        new File(mFileList.get(index)).delete();
                        mFileList.remove(index);
                        notifyItemRemoved(index);
                        alertDialog.dismiss();
                    }
                });
            }
        });

    }

    @Override
    public int getItemCount() {
        return mFileList.size();
    }

    static class CustomViewHolder extends RecyclerView.ViewHolder
    {
        final ImageView imageResource;
        CustomViewHolder(View itemView)
        {
            super(itemView);
            imageResource = itemView.findViewById(R.id.display_photo);
        }

    }

    /**
     * Each share inserts a new MediaStore image row, writes the bitmap into it as PNG, then sends
     * that content URI through a chooser. PNG is lossless, so the quality value 100 has no effect.
     * If the write throws, the error is printed, the row is removed and nothing is shared.
     */
    private void startShare(Bitmap bitmap, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // try-with-resources closes the stream before the intent is built, so the entry holds the
        // whole PNG before any receiving app opens it.
        try (OutputStream outstream = context.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outstream);
        } catch (Exception e) {
            System.err.println(e.toString());
            if (uri != null) context.getContentResolver().delete(uri, null, null);
            return;
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(intent, "Share Image"));
    }

}
