package com.norvavel.kaomoji.data.source;

import android.text.TextUtils;

import b.e.a;

import com.norvavel.kaomoji.data.model.Buddies;
import com.norvavel.kaomoji.data.model.BuddiesForUpload;
import com.norvavel.kaomoji.data.model.Contents;
import com.norvavel.kaomoji.data.model.Item;
import com.norvavel.kaomoji.data.model.Tag;
import com.norvavel.kaomoji.util.TwitterUtils;

import e.d0.d.g_2;
import e.d0.d.j_2;

import f.g0;

import i.e_2;
import i.f_2;
import i.o.b_2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public final class TextsRepository implements TextsData {
  private final TextsData.LocalDataSource local;
  private final TextsData.RemoteDataSource remote;

  @Override
  public e_2<Boolean> updateDataFromResourceIfNeeded() {
    return local.updateDataFromResourceIfNeeded();
  }

  @Override
  public e_2<String> loadEmojis() {
    return local.loadEmojis();
  }

  @Override
  public e_2<List<Tag>> getAllTags() {
    return local.getAllTags();
  }

  @Override
  public e_2<List<Tag>> getUsedTags() {
    return local.getUsedTags();
  }

  @Override
  public e_2<List<String>> getAllTexts() {
    return local.getAllTexts();
  }

  @Override
  public e_2<List<String>> getTextsForCategory(String tag) {
    j_2.e(tag, "tag");
    return local.getTextsForCategory(tag);
  }

  @Override
  public e_2<List<a<String, String>>> getTagsForCategory() {
    return local.getTagsForCategory();
  }

  @Override
  public e_2<List<Item>> getTextsForMain(int enable) {
    return local.getTextsForMain(enable);
  }

  @Override
  public e_2<List<Item>> getTextsForCategoryPad(List<Integer> ids) {
    j_2.e(ids, "ids");
    // One Item per id, in the order of ids, each looked up through getItemWithFirstText.
    final e_2<List<Item>> items = e_2.m(ids)
        .e(new i.o.e_2<Integer, e_2<? extends Item>>() {
      public final e_2<? extends Item> call(Integer id) {
        TextsData.LocalDataSource localSource = TextsRepository.this.getLocal();
        // A null id is rejected here rather than passed to the local source.
        j_2.c(id);
        return localSource.getItemWithFirstText(id);
      }
    }).K();
    j_2.d(items, "Observable.from(ids)\n   \u2026Id!!) }\n        .toList()");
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
  public void updateTag(int tagId, boolean flag) {
    local.updateTag(tagId, flag);
  }

  @Override
  public void updateText(String text, int category) {
    j_2.e(text, "text");
    local.updateText(text, category);
  }

  @Override
  public void insertDic(String text, String tag) {
    j_2.e(text, "text");
    j_2.e(tag, "tag");
    local.insertDic(text, tag);
  }

  @Override
  public void deleteText(String text, int category) {
    j_2.e(text, "text");
    local.deleteText(text, category);
  }

  @Override
  public void clearData() {
    local.clearData();
  }

  private final e_2<Contents> getTextsForImport(int category) {
    e_2<Contents> contents = this.remote.getTextsForRanks(category);
    return contents;
  }

  /**
   * Tag positions in installedTags double as category indexes, so an installed tag is rewritten at
   * its position in getAllTags order.
   */
  @Override
  public void importFromRemote() {
    List<Tag> allTags = (List<Tag>) this.getAllTags().I().c();
    final List<String> installedTags = new ArrayList<>();

    for (Tag tag : allTags) {
      installedTags.add(tag.component2());
    }

    // One texts request per ranked tag, numbered by the tag count from 0. Each result is then
    // routed by whether its tag name is already installed.
    final e_2<Contents> observable = this.getTagsForRanks().k().l(new i.o.e_2<List<String>, e_2<Integer>>() {
      public final e_2<Integer> call(List<String> tags) {
        return e_2.y(0, tags.size());
      }
    }).e(new i.o.e_2<Integer, e_2<Contents>>() {
      public final e_2<Contents> call(Integer category) {
        TextsRepository repository = TextsRepository.this;
        j_2.c(category);
        return repository.getTextsForImport(category);
      }
    });
    final e_2<Contents> updateObservable = observable.j(new i.o.e_2<Contents, Boolean>() {
      public final Boolean call(Contents contents) {
        return installedTags.contains(contents.component1());
      }
    });
    // Exact complement of the update filter, so every fetched result lands in exactly one branch.
    final e_2<Contents> addObservable = observable.j(new i.o.e_2<Contents, Boolean>() {
      public final Boolean call(Contents contents) {
        return true ^ installedTags.contains(contents.component1());
      }
    });
    j.a.a.a("UPDATE START");
    updateObservable.g(new b_2<Contents>() {
      public final void call(Contents contents) {
        String tag = contents.component1();
        List text = contents.component2();
        // indexOf gives the first match, so a name listed twice always writes to its first
        // position.
        int index = installedTags.indexOf(tag);
        TextsRepository.this.getLocal().bulkInsertAndDelete(text, index);
        j.a.a.a("UPDATE : " + tag);
        j.a.a.a("UPDATE : " + TextUtils.join("", text.toArray()));
      }
    }).B(new f_2<Contents>() {
      public void onCompleted() {
        j.a.a.a("UPDATE COMPLETED");
      }

      // Failures are only printed, and importFromRemote itself returns normally.
      public void onError(Throwable e) {
        j_2.e(e, "e");
        e.printStackTrace();
      }

      public void onNext(Contents contents) {
        j_2.e(contents, "contents");
      }
    });
    j.a.a.a("ADD START");
    // New tags are collected into one list first so that they get consecutive indexes in arrival
    // order.
    addObservable.K().g(new b_2<List<? extends Contents>>() {
      public final void call(List contentses) {
        j_2.d(contentses, "contentses");
        int i = 0;

        // With 5 installed tags and two new ones, the new tags get indexes 5 and 6. Each tag is
        // added before its texts are written at that index.
        for(int size = contentses.size(); i < size; ++i) {
          // new tags are appended after the installed ones
          int index = installedTags.size() + i;
          TextsRepository.this.getLocal().addTag(((Contents)contentses.get(i)).getTag(), index);
          TextsRepository.this.getLocal().bulkInsertAndDelete(((Contents)contentses.get(i)).getData(), index);
          j.a.a.a("ADD : " + ((Contents)contentses.get(i)).getTag());
          j.a.a.a("ADD : " + TextUtils.join("", ((Contents)contentses.get(i)).getData().toArray()));
        }

      }
    }).B(new f_2<List<? extends Contents>>() {
      public void onCompleted() {
        j.a.a.a("ADD COMPLETED");
      }

      public void onError(Throwable e) {
        j_2.e(e, "e");
        e.printStackTrace();
      }

      public void onNext(List<? extends Contents> contentses) {
        j_2.e(contentses, "contentses");
      }
    });
  }

  @Override
  public e_2<Boolean> uploadBuddies() {
    // Uploads the texts from getTextsForMain(0), capped at 50, along with the Twitter profile.
    e_2<Boolean> observable = this.local.getTextsForMain(0)
        .k()
        .l(new i.o.e_2<List<Item>, e_2<? extends Item>>() {
      public final e_2<? extends Item> call(List<Item> it) {
        return e_2.m(it);
      }
    })
        .j(new i.o.e_2<Item, Boolean>() {
      // Items with an empty first or second component are dropped before the cap is applied.
      public final Boolean call(Item it) {
        return !TextUtils.isEmpty(it.component1()) && !TextUtils.isEmpty(it.component2());
      }
    })
        .H(50)
        .K()
        .l(new i.o.e_2<List<Item>, e_2<? extends Boolean>>() {
      public final e_2<? extends Boolean> call(List<Item> items) {
        j.a.a.a("Icon image : %s", new Object[]{TwitterUtils.getImageUrl()});
        String screenName = TwitterUtils.getScreenName();
        j_2.d(screenName, "TwitterUtils.getScreenName()");
        String name = TwitterUtils.getName();
        // The name and image URL must be non-null here, or the upload chain fails before any
        // request.
        j_2.c(name);
        String imageUrl = TwitterUtils.getImageUrl();
        j_2.c(imageUrl);
        j_2.d(items, "items");
        BuddiesForUpload upload = new BuddiesForUpload(screenName, name, imageUrl, items);
        return remote.uploadBuddies(upload).k().j(new i.o.e_2<Response<g0>, Boolean>() {
          public final Boolean call(Response<g0> responseBodyResponse) {
            return Boolean.valueOf(true);
          }
        }).r(new i.o.e_2<Response<g0>, Boolean>() {
          public final Boolean call(Response<g0> responseBodyResponse) {
            j_2.d(responseBodyResponse, "responseBodyResponse");
            return responseBodyResponse.isSuccessful();
          }
        });
      }
    });
    j_2.d(observable, "local.getTextsForMain(0)\u2026.isSuccessful }\n        }");
    return observable;
  }

  @Override
  public e_2<List<List<String>>> getRanks() {
    return this.remote.getRanks();
  }

  @Override
  public e_2<List<String>> getTagsForRanks() {
    return this.remote.getTagsForRanks();
  }

  @Override
  public e_2<List<Item>> getTextsForRanks(int category) {
    // Each text becomes an Item paired with the category's tag, in the order the remote returned
    // them.
    e_2<List<Item>> items = this.remote.getTextsForRanks(category).r(new i.o.e_2<Contents, List<Item>>() {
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
    j_2.d(items, "remote.getTextsForRanks(\u2026          items\n        }");
    return items;
  }

  @Override
  public e_2<Buddies> getBuddies(String next) {
    return this.remote.getBuddies(next);
  }

  public final TextsData.LocalDataSource getLocal() {
    return this.local;
  }

  private TextsRepository(TextsData.LocalDataSource local, TextsData.RemoteDataSource remote) {
    this.local = local;
    this.remote = remote;
  }

  // Overload taking Kotlin's constructor marker, used by the Companion
  public TextsRepository(TextsData.LocalDataSource local, TextsData.RemoteDataSource remote, g_2 marker) {
    this(local, remote);
  }

  public static final void destroyInstance() {
    TextsRepository.Companion.destroyInstance();
  }

  public static final TextsRepository getInstance(TextsData.LocalDataSource local, TextsData.RemoteDataSource remote) {
    return TextsRepository.Companion.getInstance(local, remote);
  }

  private static TextsRepository INSTANCE;
  public static final TextsRepository.Companion Companion = new TextsRepository.Companion(null);

  public static final class Companion {
    public final void destroyInstance() {
      TextsRepository.INSTANCE = null;
    }

    /**
     * The first call fixes the sources; later calls return that instance and ignore their
     * arguments until destroyInstance clears it.
     */
    public final TextsRepository getInstance(TextsData.LocalDataSource local, TextsData.RemoteDataSource remote) {
      j_2.e(local, "local");
      j_2.e(remote, "remote");
      TextsRepository repository = TextsRepository.INSTANCE;
      if (repository == null) {
        repository = TextsRepository.INSTANCE = new TextsRepository(local, remote, null);
      }

      return repository;
    }

    private Companion() {
    }

    public Companion(g_2 marker) {
      this();
    }
  }
}
