/*
 * Reloads the pack list from disk on each onResume, so packs created here or changed on other
 * screens appear on return. The new-pack button asks for a name in a dialog, creates the folder
 * through StickerPack.create and opens the details screen for the new identifier. Both a row's add
 * button and the details screen send packs to WhatsApp through the static
 * addStickerPackToWhatsApp. The number of previews per row is recalculated from the list's width
 * after each layout.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji.WhatsAppBasedCode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists every pack; the button on top creates a new one.
 */
public class StickerPackListActivity extends AppCompatActivity implements StickerPackListAdapter.OnAddButtonClickedListener {
    RecyclerView packRecyclerView;
    StickerPackListAdapter allStickerPacksListAdapter;
    /**
     * The adapter holds this same list object, so onResume refills it in place and then notifies;
     * a new list would leave the adapter showing the old one.
     */
    final List<StickerPack> stickerPackList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_list);
        packRecyclerView = findViewById(R.id.sticker_pack_list);
        packRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        allStickerPacksListAdapter = new StickerPackListAdapter(stickerPackList, this);
        packRecyclerView.setAdapter(allStickerPacksListAdapter);
        // As many previews as fit the row width; the adapter needs at least 2.
        packRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int previewSize = getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
                // A 1080-pixel list with 60-pixel previews gives 18; a width of 100 gives 1,
                // raised to 2; a width of 0 before layout also gives 2.
                allStickerPacksListAdapter.setMaxNumberOfStickersInARow(Math.max(2, packRecyclerView.getWidth() / previewSize));
            }
        });
        findViewById(R.id.new_pack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText nameInput = new EditText(StickerPackListActivity.this);
                nameInput.setHint(R.string.packs_name_hint);
                new AlertDialog.Builder(StickerPackListActivity.this)
                        .setTitle(R.string.packs_new)
                        .setView(nameInput)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Trimmed first, so a name of only spaces is rejected as empty.
                                String name = nameInput.getText().toString().trim();
                                if (name.isEmpty()) {
                                    Toast.makeText(StickerPackListActivity.this, R.string.packs_empty_name, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                try {
                                    StickerPack pack = StickerPack.create(StickerPackListActivity.this, name);
                                    Intent intent = new Intent(StickerPackListActivity.this, StickerPackDetailsActivity.class);
                                    // The identifier is the folder name, which
                                    // StickerPackDetailsActivity passes to StickerPack.load.
                                    intent.putExtra("sticker_pack", pack.identifier);
                                    startActivity(intent);
                                } catch (IOException e) {
                                    // On failure no screen opens and only the stack trace is
                                    // printed.
                                    e.printStackTrace();
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so the first load of the list happens here.
        stickerPackList.clear();
        stickerPackList.addAll(StickerPack.loadAll(this));
        allStickerPacksListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddButtonClicked(StickerPack pack) {
        addStickerPackToWhatsApp(this, pack);
    }

    /** Asks WhatsApp to add the pack, which it then reads through StickerContentProvider. */
    static void addStickerPackToWhatsApp(Activity activity, StickerPack pack) {
        // WhatsApp's enable-pack action; the extras give the pack id, this provider's authority
        // and the name, and the id must match the identifier column the provider returns.
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", pack.identifier);
        intent.putExtra("sticker_pack_authority", StickerContentProvider.AUTHORITY);
        intent.putExtra("sticker_pack_name", pack.name);
        try {
            // startActivityForResult throws ActivityNotFoundException when no installed app
            // handles this action.
            activity.startActivityForResult(intent, 200);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.packs_no_whatsapp, Toast.LENGTH_LONG).show();
        }
    }
}
