package com.norvavel.kaomoji;

import android.provider.Settings;

import com.norvavel.kaomoji.data.source.TextsRepository;
import com.norvavel.kaomoji.data.source.local.TextsDbHelper;
import com.norvavel.kaomoji.data.source.local.TextsLocalData;
import com.norvavel.kaomoji.data.source.remote.TextsRemoteData;
import com.twitter.sdk.android.core.TwitterCore;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Gives each Robolectric test a fresh database, a new server client, no signed-in account and a
 * current keyboard, as a device always has, and runs Rx work on the calling thread.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void reset() throws Exception {
        TextsRepository.destroyInstance();
        TextsLocalData.destroyInstance();
        TextsRemoteData.destroyInstance();
        TwitterCore.getInstance().getSessionManager().clearActiveSession();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD, "com.example.ime/.Ime");
        Field helper = TextsDbHelper.class.getDeclaredField("INSTANCE");
        helper.setAccessible(true);
        helper.set(null, null);
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(s -> Schedulers.immediate());
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public rx.Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
    }

    /** The repository as the app gets it, with the bundled data imported as on the first start. */
    public static TextsRepository importedRepository() {
        TextsRepository repository = Injection.INSTANCE.repository(RuntimeEnvironment.getApplication());
        repository.updateDataFromResourceIfNeeded().toBlocking().single();
        return repository;
    }
}
