/*
 * Combines a local and a remote text data source behind the TextsData interface, and passes most
 * reads and writes straight to the local source. The remote source supplies the ranking tags and
 * texts. importFromRemote merges those into local storage by tag position, and the remote source
 * also receives the upload that uploadBuddies builds from local items and the Twitter profile. One
 * shared instance is held in a static field: getInstance fills it on the first call and
 * destroyInstance clears it.
 */
package com.norvavel.kaomoji.data.source;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.norvavel.kaomoji.data.model.Buddies;
import com.norvavel.kaomoji.data.model.BuddiesForUpload;
import com.norvavel.kaomoji.data.model.Contents;
import com.norvavel.kaomoji.data.model.Item;
import com.norvavel.kaomoji.data.model.Tag;
import com.norvavel.kaomoji.util.TwitterUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Observer;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public final class TextsRepository implements TextsData {
  /**
   * Handles every call except the ranking, buddy and remote-fetch ones. It is also reachable
   * through getLocal, which the anonymous callbacks below use.
   */
  private final TextsData.LocalDataSource local;
  /**
   * Used only for ranking tags, ranking texts, buddy search and uploads.
   */
  private final TextsData.RemoteDataSource remote;

  @Override
  public Observable<Boolean> updateDataFromResourceIfNeeded() {
    return local.updateDataFromResourceIfNeeded();
  }

  @Override
  public Observable<String> loadEmojis() {
    return local.loadEmojis();
  }

  @Override
  public Observable<List<Tag>> getAllTags() {
    return local.getAllTags();
  }

  @Override
  public Observable<List<Tag>> getUsedTags() {
    return local.getUsedTags();
  }

  @Override
  public Observable<List<String>> getAllTexts() {
    return local.getAllTexts();
  }

  @Override
  public Observable<List<String>> getTextsForCategory(String tag) {
    // A null tag fails here before the call is delegated, like the other String and List parameter
    // checks in this class.
    Intrinsics.checkNotNullParameter(tag, "tag");
    return local.getTextsForCategory(tag);
  }

  @Override
  public Observable<List<ArrayMap<String, String>>> getTagsForCategory() {
    return local.getTagsForCategory();
  }

  @Override
  public Observable<List<Item>> getTextsForMain(int tagId) {
    return local.getTextsForMain(tagId);
  }

  @Override
  public Observable<List<Item>> getTextsForCategoryPad(List<Integer> ids) {
    Intrinsics.checkNotNullParameter(ids, "ids");
    // concatMap subscribes to one lookup at a time, so the list keeps the order of ids: for ids
    // [3, 1] it holds the item for 3, then the item for 1. toList emits once, after every lookup
    // completes.
    final Observable<List<Item>> items = Observable.from(ids)
        .concatMap(new rx.functions.Func1<Integer, Observable<? extends Item>>() {
      public final Observable<? extends Item> call(Integer id) {
        TextsData.LocalDataSource localSource = TextsRepository.this.getLocal();
        // A null entry in ids fails here and never reaches the local source.
        Intrinsics.checkNotNull(id);
        return localSource.getItemWithFirstText(id);
      }
    }).toList();
    Intrinsics.checkNotNullExpressionValue(items, "Observable.from(ids)\n   \u2026Id!!) }\n        .toList()");
    return items;
  }

  @Override
  public boolean getAutoClose() {
    return local.getAutoClose();
  }

  @Override
  public void rotateColumnSize() {
    local.rotateColumnSize();
  }

  @Override
  public int getColumnSize() {
    return local.getColumnSize();
  }

  @Override
  public void updateTag(int tagId, boolean isAccessed) {
    local.updateTag(tagId, isAccessed);
  }

  @Override
  public void updateText(String text, int category) {
    Intrinsics.checkNotNullParameter(text, "text");
    local.updateText(text, category);
  }

  @Override
  public void insertDic(String text, String tag) {
    Intrinsics.checkNotNullParameter(text, "text");
    Intrinsics.checkNotNullParameter(tag, "tag");
    local.insertDic(text, tag);
  }

  @Override
  public void deleteText(String text, int category) {
    Intrinsics.checkNotNullParameter(text, "text");
    local.deleteText(text, category);
  }

  @Override
  public void clearData() {
    local.clearData();
  }

  /**
   * Feeds importFromRemote with one Contents for each ranking category index.
   */
  private final Observable<Contents> getTextsForImport(int category) {
    return this.remote.getTextsForRanks(category);
  }

  @Override
  public void importFromRemote() {
    // Blocks the calling thread until the local tags load. single requires the source to emit
    // exactly one list.
    List<Tag> allTags = this.getAllTags().toBlocking().single();
    final List<String> installedTags = new ArrayList<>();

    for (Tag tag : allTags) {
      // Positions in this list become the indexes passed to bulkInsertAndDelete for tags that are
      // already stored.
      installedTags.add(tag.component2());
    }

    // Takes the first ranking tag list and turns its size into category indexes; for example,
    // three tags give 0, 1, 2. concatMap then fetches each category in that order, one after
    // another.
    final Observable<Contents> observable = this.getTagsForRanks().first().flatMap(new rx.functions.Func1<List<String>, Observable<Integer>>() {
      public final Observable<Integer> call(List<String> tags) {
        return Observable.range(0, tags.size());
      }
    }).concatMap(new rx.functions.Func1<Integer, Observable<Contents>>() {
      public final Observable<Contents> call(Integer category) {
        TextsRepository repository = TextsRepository.this;
        Intrinsics.checkNotNull(category);
        return repository.getTextsForImport(category);
      }
    });
    // Contents whose tag is already installed are updated in place, and the rest are added. Both
    // filters sit on the same chain, and each subscription below subscribes to it separately.
    final Observable<Contents> updateObservable = observable.filter(new rx.functions.Func1<Contents, Boolean>() {
      public final Boolean call(Contents contents) {
        return installedTags.contains(contents.component1());
      }
    });
    final Observable<Contents> addObservable = observable.filter(new rx.functions.Func1<Contents, Boolean>() {
      public final Boolean call(Contents contents) {
        return true ^ installedTags.contains(contents.component1());
      }
    });
    timber.log.Timber.d("UPDATE START");
    updateObservable.doOnNext(new Action1<Contents>() {
      public final void call(Contents contents) {
        String tag = contents.component1();
        List texts = contents.component2();
        // Writes the texts under the tag's position among the installed tags; for example, the tag
        // at index 2 of installedTags is written as category 2.
        int index = installedTags.indexOf(tag);
        TextsRepository.this.getLocal().bulkInsertAndDelete(texts, index);
        timber.log.Timber.d("UPDATE : " + tag);
        timber.log.Timber.d("UPDATE : " + TextUtils.join("", texts.toArray()));
      }
    }).subscribe(new Observer<Contents>() {
      public void onCompleted() {
        timber.log.Timber.d("UPDATE COMPLETED");
      }

      public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();
      }

      public void onNext(Contents contents) {
        Intrinsics.checkNotNullParameter(contents, "contents");
      }
    });
    timber.log.Timber.d("ADD START");
    // toList gathers every new tag before any is written, so they can all be numbered in one pass.
    addObservable.toList().doOnNext(new Action1<List<? extends Contents>>() {
      public final void call(List contentses) {
        Intrinsics.checkNotNullExpressionValue(contentses, "contentses");
        int i = 0;

        for(int size = contentses.size(); i < size; ++i) {
          // new tags are appended after the installed ones
          int index = installedTags.size() + i;
          // With five installed tags, the first new tag gets index 5 and the second gets index 6.
          // Each tag is registered before its texts are written under the same index.
          TextsRepository.this.getLocal().addTag(((Contents)contentses.get(i)).getTag(), index);
          TextsRepository.this.getLocal().bulkInsertAndDelete(((Contents)contentses.get(i)).getData(), index);
          timber.log.Timber.d("ADD : " + ((Contents)contentses.get(i)).getTag());
          timber.log.Timber.d("ADD : " + TextUtils.join("", ((Contents)contentses.get(i)).getData().toArray()));
        }

      }
    }).subscribe(new Observer<List<? extends Contents>>() {
      public void onCompleted() {
        timber.log.Timber.d("ADD COMPLETED");
      }

      public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();
      }

      public void onNext(List<? extends Contents> contentses) {
        Intrinsics.checkNotNullParameter(contentses, "contentses");
      }
    });
  }

  @Override
  public Observable<Boolean> uploadBuddies() {
    // Takes the first list of main-screen items for tag id 0 and keeps only items whose first two
    // components are both non-empty. At most 50 of those are sent.
    Observable<Boolean> observable = this.local.getTextsForMain(0)
        .first()
        .flatMap(new rx.functions.Func1<List<Item>, Observable<? extends Item>>() {
      public final Observable<? extends Item> call(List<Item> it) {
        return Observable.from(it);
      }
    })
        .filter(new rx.functions.Func1<Item, Boolean>() {
      public final Boolean call(Item it) {
        return !TextUtils.isEmpty(it.component1()) && !TextUtils.isEmpty(it.component2());
      }
    })
        .take(50)
        .toList()
        .flatMap(new rx.functions.Func1<List<Item>, Observable<? extends Boolean>>() {
      public final Observable<? extends Boolean> call(List<Item> items) {
        timber.log.Timber.d("Icon image : %s", new Object[]{TwitterUtils.getImageUrl()});
        String screenName = TwitterUtils.getScreenName();
        Intrinsics.checkNotNullExpressionValue(screenName, "TwitterUtils.getScreenName()");
        String name = TwitterUtils.getName();
        // The name and image URL must be present; a null from TwitterUtils makes the chain fail
        // here instead of uploading.
        Intrinsics.checkNotNull(name);
        String imageUrl = TwitterUtils.getImageUrl();
        Intrinsics.checkNotNull(imageUrl);
        Intrinsics.checkNotNullExpressionValue(items, "items");
        BuddiesForUpload upload = new BuddiesForUpload(screenName, name, imageUrl, items);
        // Only the first response is used. The emitted Boolean is that response's isSuccessful
        // value, so an unsuccessful HTTP reply yields false rather than an error.
        return remote.uploadBuddies(upload).first().filter(new rx.functions.Func1<Response<ResponseBody>, Boolean>() {
          public final Boolean call(Response<ResponseBody> responseBodyResponse) {
            return Boolean.valueOf(true);
          }
        }).map(new rx.functions.Func1<Response<ResponseBody>, Boolean>() {
          public final Boolean call(Response<ResponseBody> responseBodyResponse) {
            Intrinsics.checkNotNullExpressionValue(responseBodyResponse, "responseBodyResponse");
            return responseBodyResponse.isSuccessful();
          }
        });
      }
    });
    Intrinsics.checkNotNullExpressionValue(observable, "local.getTextsForMain(0)\u2026.isSuccessful }\n        }");
    return observable;
  }

  @Override
  public Observable<List<List<String>>> getRanks() {
    return this.remote.getRanks();
  }

  @Override
  public Observable<List<String>> getTagsForRanks() {
    return this.remote.getTagsForRanks();
  }

  @Override
  public Observable<List<Item>> getTextsForRanks(int category) {
    // Expands a category's Contents into one Item per text, each carrying the category tag; for
    // example, tag t with texts [x, y] gives Item(x, t) and Item(y, t).
    Observable<List<Item>> items = this.remote.getTextsForRanks(category).map(new rx.functions.Func1<Contents, List<Item>>() {
      public final List<Item> call(Contents contents) {
        String tag = contents.component1();
        List<String> texts = contents.component2();
        List<Item> result = new ArrayList<>();
        for (String text : texts) {
          result.add(new Item(text, tag));
        }
        return result;
      }
    });
    Intrinsics.checkNotNullExpressionValue(items, "remote.getTextsForRanks(\u2026          items\n        }");
    return items;
  }

  @Override
  public Observable<Buddies> getBuddies(String query) {
    return this.remote.getBuddies(query);
  }

  /**
   * Gives the anonymous callbacks in this class access to the local source.
   */
  public final TextsData.LocalDataSource getLocal() {
    return this.local;
  }

  /**
   * Private, so outside code obtains instances through the Companion.
   */
  private TextsRepository(TextsData.LocalDataSource local, TextsData.RemoteDataSource remote) {
    this.local = local;
    this.remote = remote;
  }

  // Overload taking Kotlin's constructor marker, used by the Companion
  public TextsRepository(TextsData.LocalDataSource local, TextsData.RemoteDataSource remote, DefaultConstructorMarker marker) {
    this(local, remote);
  }

  /**
   * These static forwarders let Java callers write TextsRepository.getInstance or destroyInstance
   * without naming Companion.
   */
  public static final void destroyInstance() {
    TextsRepository.Companion.destroyInstance();
  }

  public static final TextsRepository getInstance(TextsData.LocalDataSource local, TextsData.RemoteDataSource remote) {
    return TextsRepository.Companion.getInstance(local, remote);
  }

  /**
   * Shared instance: null until the first getInstance call, and null again after destroyInstance.
   */
  private static TextsRepository INSTANCE;
  public static final TextsRepository.Companion Companion = new TextsRepository.Companion(null);

  public static final class Companion {
    public final void destroyInstance() {
      // Clearing the field lets the next getInstance call build a repository with different
      // sources.
      TextsRepository.INSTANCE = null;
    }

    public final TextsRepository getInstance(TextsData.LocalDataSource local, TextsData.RemoteDataSource remote) {
      Intrinsics.checkNotNullParameter(local, "local");
      Intrinsics.checkNotNullParameter(remote, "remote");
      // Once an instance exists, later local and remote arguments are ignored and the existing
      // repository is returned unchanged.
      TextsRepository repository = TextsRepository.INSTANCE;
      if (repository == null) {
        repository = TextsRepository.INSTANCE = new TextsRepository(local, remote, null);
      }

      return repository;
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
