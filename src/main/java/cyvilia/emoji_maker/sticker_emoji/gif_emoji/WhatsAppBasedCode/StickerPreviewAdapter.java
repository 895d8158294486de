/*
 * Fills a grid of fixed-size cells with the stickers of one pack, and tapping a cell opens a
 * dialog offering close, share, save and delete. Cell size and padding are fixed at construction
 * and applied once to each created holder. Each bind stores the cell's context in thisContext,
 * which the dialog actions, startShare and saveBitmap all use, so they depend on a prior bind.
 * Share and save both read the sticker through the content resolver and decode it with FileUtils;
 * share then publishes the image through MediaStore. Delete removes the sticker and relaunches the
 * hosting activity so the grid is rebuilt.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji.WhatsAppBasedCode;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.utils.FileUtils;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.utils.Generator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Locale;

public class StickerPreviewAdapter extends RecyclerView.Adapter<StickerPreviewViewHolder> {
    private final LayoutInflater layoutInflater;
    private final int cellSize;
    private final int errorResource;
    /**
     * Overwritten on every bind with the bound cell's context, and read later by the click
     * handlers and the save and share helpers.
     */
    Context thisContext;
    private StickerPack stickerPack;
    private int cellPadding;
    /**
     * A value of 0 or less means no limit; the constructor starts it at 0.
     */
    private int cellLimit;

    StickerPreviewAdapter(LayoutInflater layoutInflater, int errorResource, int cellSize, int cellPadding, StickerPack stickerPack) {
        this.cellSize = cellSize;
        this.cellPadding = cellPadding;
        this.cellLimit = 0;
        this.layoutInflater = layoutInflater;
        this.errorResource = errorResource;
        this.stickerPack = stickerPack;
    }

    @NonNull
    @Override
    public StickerPreviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Size and padding are set once here rather than on each bind, because every cell shares
        // the same dimensions.
        View view = layoutInflater.inflate(R.layout.sticker_image, parent, false);
        StickerPreviewViewHolder stickerPreviewViewHolder = new StickerPreviewViewHolder(view);
        ViewGroup.LayoutParams layoutParams = stickerPreviewViewHolder.stickerPreviewView.getLayoutParams();
        layoutParams.height = cellSize;
        layoutParams.width = cellSize;
        stickerPreviewViewHolder.stickerPreviewView.setLayoutParams(layoutParams);
        stickerPreviewViewHolder.stickerPreviewView.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);

        return stickerPreviewViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull StickerPreviewViewHolder holder, int position) {
        final Sticker thisSticker = stickerPack.getSticker(position);
        thisContext = holder.stickerPreviewView.getContext();
        // The error drawable is set first, so the cell is reset before the sticker URI is applied.
        holder.stickerPreviewView.setImageResource(errorResource);

        holder.stickerPreviewView.setImageURI(thisSticker.getUri());
        Sticker sticker = stickerPack.getSticker(0);
        // Every bind sets the details screen's static tray icon to the first sticker of the pack,
        // whichever position is being bound.
        StickerPackDetailsActivity.packTrayIcon.setImageURI(sticker.getUri());
        holder.stickerPreviewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built on each tap. The transparent window background and
                // MATCH_PARENT width let the custom layout draw its own shape across the full
                // width.
                final Dialog dialogView = new Dialog(thisContext, R.style.Theme_Dialog);
                dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogView.setCancelable(true);
                dialogView.setContentView(R.layout.custom_view);
                dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogView.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                ImageView close = dialogView.findViewById(R.id.close);
                ImageView share = dialogView.findViewById(R.id.share);
                ImageView deleteBtn = dialogView.findViewById(R.id.Delete);
                ImageView saveStickerBtn = dialogView.findViewById(R.id.Save);
                ImageView stickerPreview = dialogView.findViewById(R.id.stickerview);
                stickerPreview.setImageURI(thisSticker.getUri());

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogView.dismiss();
                    }
                });

                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InputStream inputStream = null;
                        try {
                            inputStream = thisContext.getContentResolver().openInputStream(thisSticker.getUri());

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // The stream is decoded and closed by FileUtils before the bitmap is
                        // handed to startShare.
                        startShare(FileUtils.decodeAndClose(inputStream));
                    }
                });

                saveStickerBtn .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InputStream inputStream = null;
                        try {
                            inputStream = thisContext.getContentResolver().openInputStream(thisSticker.getUri());

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        Bitmap bitmap = FileUtils.decodeAndClose(inputStream);

                        new Generator(thisContext).saveImage(bitmap,"EmojiCreator");
                        // The dialog closes only after the save call returns, whereas share leaves
                        // it open.
                        dialogView.dismiss();
                    }
                });

                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View v) {

                        // A whitelisted pack must keep at least 3 stickers
                        if (stickerPack.getStickers().size() <= 3 && WhitelistCheck.isWhitelisted(thisContext, stickerPack.getIdentifier())) {
                            // In a whitelisted pack of 3 stickers the check blocks the delete,
                            // while a pack of 4 passes and drops to 3. Packs that are not
                            // whitelisted are never blocked.
                            final AlertDialog alertDialog = new AlertDialog.Builder(thisContext).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).create();
                            alertDialog.setTitle("Invalid Action");
                            alertDialog.setMessage("A sticker pack that is already applied to WhatsApp cannot have less than 3 stickers. In order to remove additional stickers, please add more to the pack first or remove the pack from the WhatsApp app.");
                            alertDialog.show();
                            return;
                        }

                        // The dialog is dismissed before the activity finishes, so it is not left
                        // attached to a finishing window.
                        dialogView.dismiss();
                        stickerPack.deleteSticker(thisSticker);
                        // The cast requires the bound context to be an Activity. Finishing it and
                        // starting its own intent again relaunches the screen so the grid reflects
                        // the deletion.
                        Activity activity = (Activity) thisContext;
                        activity.finish();
                        activity.startActivity(activity.getIntent());
                        Toast.makeText(thisContext, "Sticker Pack deleted", Toast.LENGTH_SHORT).show();
                    }
                });

                dialogView.show();
            }
        });


    }

    @Override
    public int getItemCount() {
        // For example, a pack of 10 with a limit of 0 gives 10, a limit of 6 gives 6, and a limit
        // of 12 gives 10.
        int stickerCount = this.stickerPack.getStickers().size();
        return this.cellLimit > 0 ? Math.min(stickerCount, this.cellLimit) : stickerCount;
    }

    /**
     * Saves the bitmap as a PNG named from the time of day, each field padded. Example:
     * 9:05:07.042 gives "image_090507042.png". A file with the same name is overwritten.
     */
    public void saveBitmap(Bitmap bitmap) {
        Calendar now = Calendar.getInstance();
        int ms = now.get(Calendar.MILLISECOND);
        int sec = now.get(Calendar.SECOND);
        int min = now.get(Calendar.MINUTE);
        int hr = now.get(Calendar.HOUR_OF_DAY);

        // Locale.US keeps the digits ASCII whatever the device locale is.
        String imgTag = String.format(Locale.US, "image_%02d%02d%02d%03d.png", hr, min, sec, ms);
        // The folder sits at the root of external storage and is created with any missing parents
        // below.
        String iPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Stickers";
        try {

            File file = new File(iPath);
            if (!file.exists()) {
                file.mkdirs();
            }

            File fulliPath = new File(file, imgTag);
            FileOutputStream out = new FileOutputStream(fulliPath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            Toast.makeText(thisContext, "Sticker has been saved", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // A failure is only logged, so the user sees no toast.
            Log.e("error in saving Sticker", e.getMessage());
        }
    }

    /**
     * Each share inserts a new MediaStore image entry, writes the PNG into it, and offers its
     * content URI through a chooser. If the write fails, the entry is removed and no chooser opens.
     */
    private void startShare(Bitmap bitmap) {
        Intent txtIntent = new Intent(android.content.Intent.ACTION_SEND);
        txtIntent.setType("image/png");

        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.TITLE, "title");
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");

        // insert creates an empty image entry and returns the URI that the PNG is written into.
        Uri uri = thisContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

        // try-with-resources closes the stream before the chooser opens, so the receiving app
        // reads a complete file.
        try (OutputStream outputStream = thisContext.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (Exception e) {
            System.err.println(e.toString());
            // Nothing was written: the empty entry is removed and nothing is shared.
            if (uri != null) thisContext.getContentResolver().delete(uri, null, null);
            return;
        }

        // The content URI is what gets shared, not a file path.
        txtIntent.putExtra(Intent.EXTRA_STREAM, uri);

        thisContext.startActivity(Intent.createChooser(txtIntent, "Share Image"));

    }
}
