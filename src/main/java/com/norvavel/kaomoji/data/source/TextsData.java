/*
 * Declares the data calls the screens make, plus the local and remote source contracts; Injection
 * passes one of each to TextsRepository. Most reads return RxJava 1 observables, the settings
 * getters return plain values, and the local writes return nothing. The remote upload yields the
 * raw Retrofit response with its OkHttp body, so the status and body stay available to whoever
 * subscribes.
 */
package com.norvavel.kaomoji.data.source;

import androidx.collection.ArrayMap;

import com.norvavel.kaomoji.data.model.Buddies;
import com.norvavel.kaomoji.data.model.BuddiesForUpload;
import com.norvavel.kaomoji.data.model.Contents;
import com.norvavel.kaomoji.data.model.Item;
import com.norvavel.kaomoji.data.model.Tag;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;
import rx.Observable;

public interface TextsData {

    Observable<Boolean> updateDataFromResourceIfNeeded();

    Observable<String> loadEmojis();

    Observable<List<Tag>> getAllTags();

    Observable<List<Tag>> getUsedTags();

    Observable<List<String>> getAllTexts();

    /**
     * The category screen subscribes to this once per tag, one after another, so each returned
     * observable has to complete for that screen to finish loading.
     */
    Observable<List<String>> getTextsForCategory(String tag);

    /**
     * The category screen reads each map by the TableTag.COLUMN_TAG and COLUMN_ACCESS keys and
     * parses access as an integer, treating a missing or non-numeric value as 0.
     */
    Observable<List<ArrayMap<String, String>>> getTagsForCategory();

    Observable<List<Item>> getTextsForMain(int tagId);

    Observable<List<Item>> getTextsForCategoryPad(List<Integer> ids);

    boolean getAutoClose();

    void rotateColumnSize();

    int getColumnSize();

    /**
     * The category screen passes its row position as tagId and the card's switch state as
     * isAccessed.
     */
    void updateTag(int tagId, boolean isAccessed);

    /**
     * The edit dialog passes a tag id as category, and only text that isn't blank.
     */
    void updateText(String text, int category);

    void insertDic(String text, String tag);

    void deleteText(String text, int category);

    void clearData();

    void importFromRemote();

    Observable<Boolean> uploadBuddies();

    Observable<List<List<String>>> getRanks();

    Observable<List<String>> getTagsForRanks();

    Observable<List<Item>> getTextsForRanks(int category);

    Observable<Buddies> getBuddies(String query);

    interface LocalDataSource {

        Observable<List<String>> getTextsForCategory(String tag);

        boolean getAutoClose();

        int getColumnSize();

        void rotateColumnSize();

        Observable<Item> getItemWithFirstTag(String text);

        Observable<Item> getItemWithFirstText(int tagId);

        Observable<List<ArrayMap<String, String>>> getTagsForCategory();

        Observable<List<Item>> getTextsForMain(int tagId);

        Observable<List<Tag>> getUsedTags();

        Observable<String> loadEmojis();

        Observable<Boolean> updateDataFromResourceIfNeeded();

        void clearData();

        void addTag(String tag, int tagId);

        void insertDic(String text, String tag);

        void updateTag(int tagId, boolean isAccessed);

        void updateText(String text, int tagId);

        Observable<List<String>> getAllTexts();

        void bulkInsertAndDelete(List<String> texts, int tagId);

        Observable<List<Tag>> getAllTags();

        void deleteText(String text, int tagId);
    }

    interface RemoteDataSource {

        Observable<Buddies> getBuddies(String query);

        Observable<List<List<String>>> getRanks();

        Observable<List<String>> getTagsForRanks();

        Observable<Contents> getTextsForRanks(int page);

        Observable<Response<ResponseBody>> uploadBuddies(BuddiesForUpload postData);
    }
}
