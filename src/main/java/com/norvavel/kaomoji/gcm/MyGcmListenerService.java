/*
 * Reacts to a push message by refreshing local kaomoji data from the server. When the message's
 * "is_updated" value is non-empty, updating is enabled and the network is connected,
 * refreshKaomojiData downloads a tag list and then one JSON document per tag, writing tags through
 * KaomojiRepository and kaomoji through KaomojiJsonImporter. A successful refresh stores the
 * current time in seconds through ColumnCalculator.
 */
package com.norvavel.kaomoji.gcm;

import android.os.Bundle;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.util.AppLog;
import com.norvavel.kaomoji.util.ColumnCalculator;
import com.norvavel.kaomoji.util.NetworkUtils;
import com.norvavel.kaomoji.util.TagAccessFlag;
import com.norvavel.kaomoji.util.UrlFetcher;
import com.norvavel.kaomoji.database.KaomojiJsonImporter;
import com.norvavel.kaomoji.database.KaomojiRepository;
import com.google.android.gms.gcm.GcmListenerService;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GCMListenerService.
 */
public class MyGcmListenerService extends GcmListenerService {
    private static final String TAG = MyGcmListenerService.class.getSimpleName();

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        AppLog.log(TAG, "RECEIVED : " + from);
        AppLog.log(TAG, "RECEIVED DATA : " + data.toString());

        // All three conditions must hold; a missing or empty "is_updated" skips the refresh
        // without any network call.
        String isUpdated = data.getString("is_updated");
        if (isUpdated != null && !isUpdated.isEmpty()
                && ColumnCalculator.isUpdateEnabled(getApplicationContext())
                && NetworkUtils.isConnected(getApplicationContext())) {

            // The time is recorded only when the whole refresh parsed.
            if (!refreshKaomojiData()) {
                AppLog.log(TAG, "Update NOT Completed. : " + isUpdated);
                return;
            }
            // Seconds since the epoch, truncated to int; e.g. 1,700,000,000,000 ms becomes
            // 1,700,000,000.
            int now = (int) (System.currentTimeMillis() / 1000L);
            ColumnCalculator.setLastUpdateTime(getApplicationContext(), now);

            AppLog.log(TAG, "Update Completed. : " + isUpdated);
        } else {
            AppLog.log(TAG, "Update NOT Completed. : " + isUpdated);
        }
    }

    /**
     * Download latest kaomoji data from server and update local database.
     * Returns false when a response could not be parsed.
     */
    private boolean refreshKaomojiData() {
        String url = getString(R.string.server_data_url);
        // Trimmed before parsing so surrounding whitespace does not break the JSONObject
        // constructor.
        String jsonText = UrlFetcher.fetch(getApplicationContext(), url).trim();
        try {
            JSONObject allTags = new JSONObject(jsonText);  // root
            // A root without "tags" throws JSONException, which is caught below and returns false.
            JSONArray tagList = (JSONArray) allTags.get("tags");  // data

            // Load tags from local DB.
            List<String> favoriteTags = KaomojiRepository.getTagNames(getApplicationContext(), true);

            // Repeat as many as tag count.
            for (int i = 0; i < tagList.length(); i++) {
                String tag = tagList.get(i).toString();
                // A positive id is treated as an existing tag; anything else adds the tag below.
                int tagId = KaomojiRepository.getTagId(getApplicationContext(), tag);
                AppLog.log(TAG, tag + " -> " + tagId);

                // Request each tag's kaomoji.
                String url2 = url + "?" + i;
                // The loop index is the whole query string, e.g. the third tag is fetched from url
                // + "?2", so a tag's position in the array selects its data.
                String jsonText2 = UrlFetcher.fetch(getApplicationContext(), url2).trim();

                // 新しいタグ？　→　増築　/　そうじゃない　→　改築
                if (tagId > 0) {
                    // Tags in the list loaded before the loop keep TagAccessFlag's value; every
                    // other existing tag is reset to 0.
                    int accessFlag = 0;
                    if (favoriteTags.contains(tag)) {
                        accessFlag = TagAccessFlag.getAccessValue();
                    }
                    KaomojiRepository.updateTagAccess(getApplicationContext(), tagId, accessFlag);
                    AppLog.log(TAG, "UPDATED TAG-TABLE tag : " + tagId);
                    KaomojiJsonImporter.importKaomoji(getApplicationContext(), new
                            JSONObject(jsonText2), tagId);
                    AppLog.log(TAG, "UPDATED KAOMOJI-TABLE tagId : " + tagId);
                } else {
                    // New tags start with access 0, and their kaomoji are imported under the id
                    // addTag returns.
                    int newTagId = KaomojiRepository.addTag(getApplicationContext(), tag, 0);
                    AppLog.log(TAG, "ADDED TAG-TABLE tag : " + newTagId + " : " + tag);
                    KaomojiJsonImporter.importKaomoji(getApplicationContext(), new
                            JSONObject(jsonText2), newTagId);
                    AppLog.log(TAG, "ADDED KAOMOJI-TABLE tag : " + newTagId + " : " + tag);
                }
            }
            return true;
        } catch (JSONException e) {
            // Tags processed before the failing one stay written; only the last update time is
            // left unset.
            e.printStackTrace();
            return false;
        }
    }

}
