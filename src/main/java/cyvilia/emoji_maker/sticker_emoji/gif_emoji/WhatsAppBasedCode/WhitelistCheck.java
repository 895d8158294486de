/*
 * Tries the consumer and the business package names in turn, skipping any that is not installed
 * and querying the whitelist provider of each one that is, with this app's authority and the pack
 * id. The first cursor whose "result" is 1 returns true; false means no installed app reported the
 * pack.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji.WhatsAppBasedCode;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Asks the installed WhatsApp apps (consumer and business) whether they have added a pack.
 */
public class WhitelistCheck {
    public static boolean isWhitelisted(Context context, String identifier) {
        for (String whatsApp : new String[]{"com.whatsapp", "com.whatsapp.w4b"}) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // so its provider is never queried.
                context.getPackageManager().getPackageInfo(whatsApp, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            Uri uri = new Uri.Builder().scheme("content").authority(whatsApp + ".provider.sticker_whitelist_check")
                    .appendPath("is_whitelisted")
                    .appendQueryParameter("authority", StickerContentProvider.AUTHORITY)
                    .appendQueryParameter("identifier", identifier).build();
            // query gives null when the authority does not resolve to a provider; that package
            // then counts as not added.
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                // An empty cursor counts as not added; a missing "result" column makes
                // getColumnIndexOrThrow throw.
                boolean whitelisted = cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
                cursor.close();
                if (whitelisted) {
                    return true;
                }
            }
        }
        return false;
    }
}
