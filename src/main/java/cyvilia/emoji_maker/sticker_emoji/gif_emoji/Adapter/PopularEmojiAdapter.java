/*
 * Lists images from the popular_emoji/ asset folder. Each bind decodes the asset once into bmp,
 * which is both shown through Glide and captured by the tap handler. A tap first sends a freshly
 * decoded copy to PopularEmoji's static listener if one is set. It then always opens a dialog
 * showing bmp with share and save buttons: share goes through startShare to MediaStore and a
 * chooser, and save passes bmp to Generator.saveImage and closes the dialog. saveBitmap separately
 * renders a RelativeLayout into a PNG under Pictures/Stickers, named by time of day.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji.Adapter;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.PopularEmoji;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.utils.FileUtils;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.utils.Generator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class PopularEmojiAdapter extends RecyclerView.Adapter<PopularEmojiAdapter.ViewHolder> {
    Context mContext;
    ArrayList<String> mListImages = new ArrayList<>();
    /**
     * One field shared by all tap handlers and overwritten on each tap.
     */
    InputStream inputStream = null;

    public PopularEmojiAdapter(Context mContext, ArrayList<String> mListImages) {
        this.mContext = mContext;
        this.mListImages = mListImages;
    }

    @NonNull
    @Override
    public PopularEmojiAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.poplar_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PopularEmojiAdapter.ViewHolder holder, final int position) {
        InputStream stream = null;
        try {
            // An entry e.png opens popular_emoji/e.png. On IOException the trace is printed and
            // stream stays null for the decoder.
            stream = mContext.getAssets().open("popular_emoji/" + mListImages.get(position));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Final so the anonymous handlers can capture it. The same Bitmap object is shown in the
        // cell and in the dialog, and is the one shared or saved.
        final Bitmap bmp = FileUtils.decodeAndClose(stream);
        Glide.with(mContext).load(bmp).into(holder.popularImg);
        holder.popularImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener call and the dialog are independent: the dialog below opens whether
                // or not the listener is set.
                if (PopularEmoji.mEmojiPopularListner != null) {
                    try {
                        inputStream = mContext.getAssets().open("popular_emoji/" + mListImages.get(position));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    PopularEmoji.mEmojiPopularListner.onEmojiPopularClick(FileUtils.decodeAndClose(inputStream));

                }


                final AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                ViewGroup viewGroup = v.findViewById(android.R.id.content);
                final View view = LayoutInflater.from(v.getContext()).inflate(R.layout.cstom_popular, viewGroup, false);
                ImageView share = view.findViewById(R.id.share);
                // The button with id Delete performs the save action in this dialog.
                ImageView save = view.findViewById(R.id.Delete);
                ImageView stickerview = view.findViewById(R.id.stickerview);
                RelativeLayout customLayout = view.findViewById(R.id.customLayout);
                stickerview.setImageBitmap(bmp);
                builder.setView(view);

                final android.app.AlertDialog alertDialog = builder.create();
                // A transparent window background lets the custom layout's own shape show.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();

                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startShare(bmp);
                    }
                });

                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new Generator is built from the adapter context on every save tap, and
                        // the dialog closes after saveImage returns.
                        Generator generator = new Generator(mContext);
                        generator.saveImage(bmp, "EmojiCreator");

                        alertDialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.mListImages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView popularImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            popularImg = itemView.findViewById(R.id.popularimg);
        }
    }

    public void saveBitmap(RelativeLayout mainView) {
        // The bitmap matches the view's current size, so the view must already be laid out.
        // Bitmap.createBitmap throws IllegalArgumentException for a width or height of zero.
        Bitmap fin_bmp = Bitmap.createBitmap(mainView.getWidth(), mainView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(fin_bmp);
        // The offsets centre a bitmap of that size in 512 px; for 300×200, (512−300)/2 = 106 and
        // (512−200)/2 = 156.
        c.drawBitmap(fin_bmp, (512 - fin_bmp.getWidth()) / 2, (512 - fin_bmp.getHeight()) / 2, null);
        mainView.draw(c);
        Calendar now = Calendar.getInstance();
        int n_mili = now.get(Calendar.MILLISECOND);
        int n_sec = now.get(Calendar.SECOND);
        int n_min = now.get(Calendar.MINUTE);
        int n_hr = now.get(Calendar.HOUR_OF_DAY);
        // The time fields are padded to fixed widths, so 9:05:07.042 gives "image_090507042.png"
        // and no other time of day gives the same name.
        String img_name = String.format(Locale.US, "image_%02d%02d%02d%03d.png", n_hr, n_min, n_sec, n_mili);
        // A Stickers folder under the public Pictures directory; mkdirs also creates any missing
        // parent folders.
        String saveImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Stickers";
        try {
            File dir = new File(saveImagePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, img_name);
            // If opening, compressing or closing throws, the toast below is skipped and the
            // exception message is logged instead.
            FileOutputStream fOut = new FileOutputStream(file);
            fin_bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            Toast.makeText(mContext, "Sticker has been saved", Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            Log.e("error in saving Sticker", e.getMessage());
        }
    }

    /**
     * Same as the gallery share: inserts a MediaStore row, writes the PNG, then opens a chooser
     * with the URI, or removes the row when the write fails. The adapter's context is used, so it
     * must be able to start an activity.
     */
    private void startShare(Bitmap bitmap) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The stream is closed by try-with-resources before the chooser starts, so the entry is
        // fully written when it is shared.
        try (OutputStream outstream = mContext.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outstream);
        } catch (Exception e) {
            System.err.println(e.toString());
            if (uri != null) mContext.getContentResolver().delete(uri, null, null);
            return;
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        mContext.startActivity(Intent.createChooser(intent, "Share Image"));
    }
}
