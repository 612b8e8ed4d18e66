/*
 * Each test starts ApiServer on a free port and publishes its base URL through the kaomoji.api
 * property, and only then gets the repository, so remote calls go there. tearDown stops the server
 * and clears the property. The tests cover ranks, buddy upload and search, refusal of
 * unauthenticated requests, and importing remote tag files, including when nothing is listening.
 */
package com.norvavel.kaomoji.data.source.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvavel.kaomoji.Injection;
import com.norvavel.kaomoji.TestSupport;
import com.norvavel.kaomoji.data.model.Buddy;
import com.norvavel.kaomoji.data.model.Item;
import com.norvavel.kaomoji.data.model.Tag;
import com.norvavel.kaomoji.data.source.TextsRepository;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ApiServer;

/** The app's server calls through TextsRepository, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TextsRemoteDataTest {

    private ApiServer server;
    private TextsRepository repository;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        start(ApiServer.start(0));
    }

    /**
     * Shared by the default server and one serving a data directory. The repository is fetched
     * after the property is set.
     */
    private void start(ApiServer started) {
        server = started;
        System.setProperty("kaomoji.api", server.baseUrl());
        repository = Injection.INSTANCE.repository(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so a later test does not inherit this server's address.
        System.clearProperty("kaomoji.api");
    }

    private List<String> texts(int tagId) {
        List<String> texts = new ArrayList<>();
        for (Item item : repository.getTextsForMain(tagId).toBlocking().first()) {
            texts.add(item.getText());
        }
        return texts;
    }

    private List<String> tagNames() {
        List<String> names = new ArrayList<>();
        for (Tag tag : repository.getAllTags().toBlocking().single()) {
            names.add(tag.getName());
        }
        return names;
    }

    // Signs in as screen, uses the texts under tag 1 (えがお) and uploads the history.
    private void upload(String screen, String... used) {
        // Makes a session with user id 1 and the given screen name the active one for the upload.
        TwitterCore.getInstance().getSessionManager().setActiveSession(new TwitterSession(1, screen));
        for (String text : used) {
            repository.updateText(text, 1);
        }
        // uploadBuddies must emit true for the upload to count as accepted.
        assertTrue(repository.uploadBuddies().toBlocking().single());
    }

    @Test
    public void tagsAndTextsComeFromTheServer() {
        // Tag names arrive in the server's order.
        assertEquals(Arrays.asList("新・うさぎ", "新・くま", "新・おばけ"),
                repository.getTagsForRanks().toBlocking().single());
        List<Item> items = repository.getTextsForRanks(1).toBlocking().single();
        assertEquals(4, items.size());
        assertEquals(new Item("ʕ•ᴥ•ʔ", "新・くま"), items.get(0));
    }

    @Test
    public void uploadedBuddiesAreListedAndFoundByScreenName() {
        repository.updateDataFromResourceIfNeeded().toBlocking().single();
        upload("alice", "(^_^)");
        upload("bob", "(o^^o)");
        // Each upload reaches the server exactly once.
        assertEquals(2, server.uploads().size());

        List<Buddy> all = repository.getBuddies(null).toBlocking().single().getData();
        assertEquals(2, all.size());
        // The most recent upload is listed first.
        assertEquals("bob", all.get(0).getName());

        // Passing a screen name narrows the list to that account. Its texts pair each text with
        // the tag name it was used under.
        List<Buddy> found = repository.getBuddies("alice").toBlocking().single().getData();
        assertEquals(1, found.size());
        assertEquals("alice", found.get(0).getName());
        assertEquals(Arrays.asList(new Item("(^_^)", "えがお")), found.get(0).getTexts());
    }

    @Test
    public void ranksCountUploadedTexts() {
        repository.updateDataFromResourceIfNeeded().toBlocking().single();
        upload("alice", "(^_^)");
        // The history is the device's, so bob's upload holds (^_^) as well.
        upload("bob", "(o^^o)");
        List<List<String>> ranks = repository.getRanks().toBlocking().single();
        // Both uploads hold (^_^), but only the second holds (o^^o), so (^_^) ranks first. Each
        // rank is a [text, tag name] pair.
        assertEquals(Arrays.asList(Arrays.asList("(^_^)", "えがお"), Arrays.asList("(o^^o)", "えがお")), ranks);
    }

    @Test
    public void requestWithoutAuthorizationIsRefused() throws Exception {
        // A plain request carrying no authorization is answered with 401.
        HttpURLConnection connection = (HttpURLConnection)
                new URL(server.baseUrl() + "kaomoji/data_ssl/").openConnection();
        assertEquals(401, connection.getResponseCode());
        connection.disconnect();
    }

    @Test
    public void importFromRemoteAddsNewTagsAndUpdatesKnownOnes() throws Exception {
        // Two tag files in a temporary directory: one names an existing tag, the other a new one.
        Path data = Files.createTempDirectory("kaomoji-data");
        Files.write(data.resolve("1.json"),
                "{\"tag\": \"えがお\", \"data\": [\"(new)\"]}".getBytes(StandardCharsets.UTF_8));
        Files.write(data.resolve("2.json"),
                "{\"tag\": \"ねこ\", \"data\": [\"(=^・^=)\", \"(^・ω・^)\"]}".getBytes(StandardCharsets.UTF_8));
        // Replaces the default server with one serving these files; start() resets the property
        // and the repository.
        server.stop();
        start(ApiServer.start(0, data));
        repository.updateDataFromResourceIfNeeded().toBlocking().single();

        repository.importFromRemote();

        // The new tag is appended after the existing four, at index 4, with its two texts in file
        // order. The known tag gains (new), going from 10 texts to 11.
        assertEquals(Arrays.asList("りれき", "えがお", "かなしい", "あいさつ", "ねこ"), tagNames());
        assertEquals(Arrays.asList("(=^・^=)", "(^・ω・^)"), texts(4));
        assertTrue(texts(1).contains("(new)"));
        assertEquals(11, texts(1).size());
    }

    @Test
    public void importFromRemoteWithTheServerDownChangesNothing() throws Exception {
        int closed;
        // Binding port 0 and then closing the socket gives a port with nothing listening, so
        // connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("kaomoji.api", "http://127.0.0.1:" + closed + "/");
        repository.updateDataFromResourceIfNeeded().toBlocking().single();

        // The failed fetch must leave the imported tags and texts exactly as they were.
        repository.importFromRemote();

        assertEquals(4, tagNames().size());
        assertEquals(10, texts(1).size());
    }
}
