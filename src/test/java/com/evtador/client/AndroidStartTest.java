package com.evtador.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.evtador.client.network.RequestQueue;
import com.evtador.client.network.UserSession;
import com.evtador.client.screen.MainGame;
import com.evtador.client.screen.Navigator;
import com.evtador.client.screen.userdata.UserDataCache;
import com.evtador.client.sprites.SkinResource;
import com.facebook.Session;
import com.google.android.gms.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The Android start as MainActivity builds it, jobs 16 to 20. */
@RunWith(RobolectricTestRunner.class)
public class AndroidStartTest {

  /** Bodies the test server received, each prefixed by its path. */
  private static final List<String> received = new CopyOnWriteArrayList<>();
  private static HttpServer server;

  /** Whether the chat test pointed the server address at the test server, and what it was. */
  private boolean pointed;
  private String savedUrl;

  private MainActivity activity;

  @Before
  public void setUp() throws Exception {
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  @After
  public void tearDown() {
    if (pointed && savedUrl != null) {
      System.setProperty("server.url", savedUrl);
    } else if (pointed) {
      System.clearProperty("server.url");
    }
  }

  @Test
  public void activityHoldsTheGameViewAndRoutesBackToTheGame() throws Exception {
    final ViewGroup place = activity.findViewById(R.id.place_for_renderview);
    assertEquals(((AndroidGraphics) activity.getGraphics()).getView(), place.getChildAt(0));
    assertEquals(View.GONE, activity.findViewById(R.id.chat_overlay).getVisibility());
    assertTrue(PlatformHolder.platform instanceof AndroidPlatform);

    final Table parent = new Table();
    final Table popup = new Table();
    parent.add(popup);
    set(activity.game, "popup", popup);
    activity.onBackPressed();
    runPosted();
    assertNull(popup.getParent());
    assertFalse(activity.isFinishing());
  }

  @Test
  public void chatOverlayShowsListsSendsAndCloses() throws Exception {
    pointed = true;
    savedUrl = System.setProperty("server.url", "127.0.0.1:" + startServer() + "/");
    final MainGame game = activity.game;
    final Navigator navigator = game.getNavigator();
    set(game, "skin", skin());
    set(game, "model", new RequestQueue());
    set(game, "session", new UserSession());
    set(game, "transitions", new UserDataCache(navigator));
    final ChatSession chat = PlatformHolder.platform.createChatSession(9, new Table(), navigator);

    chat.showChat();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.chat_overlay).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.place_for_renderview).getVisibility());

    // The first fetch learns the names, the next one lists them.
    chat.update(2f);
    pump(() -> !chat.getMessages().isEmpty() && !chat.getMessages().get(1).getName().isEmpty());
    chat.update(31f);
    final ChatListView list = activity.findViewById(R.id.chat_list);
    pump(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2
        && row(list, 0, R.id.line_one).endsWith("player3")
        && row(list, 1, R.id.line_one).endsWith("player4"));
    final String date = PlatformHolder.platform.formatDate(new Date(1500000000000L));
    assertEquals(date + "  player3", row(list, 0, R.id.line_one));
    assertEquals("Hello", row(list, 0, R.id.line_two));
    assertEquals("Hi there", row(list, 1, R.id.line_two));

    final TextView field = activity.findViewById(R.id.txt_chat);
    field.setText("Good game");
    activity.findViewById(R.id.btn_send_chat).performClick();
    assertEquals("", field.getText().toString());
    runPosted();
    pump(() -> received.stream().anyMatch(r -> r.startsWith("/parseEvent.php")
        && r.contains("\"message\":\"Good game\"") && r.contains("\"gameID\":9")));

    activity.findViewById(R.id.btn_close).performClick();
    runPosted();
    assertEquals(View.GONE, activity.findViewById(R.id.chat_overlay).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.place_for_renderview).getVisibility());
  }

  @Test
  public void adLoadsIsShownOnTheNextRefreshAndTheNextIsScheduled() {
    shadowOf(Looper.getMainLooper()).idle();
    final InterstitialAd first = activity.interstitialAd;
    assertTrue(activity.adLoaded);
    assertFalse(first.isShown());

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainActivity.AD_INTERVAL));
    assertTrue(first.isShown());
    final InterstitialAd next = activity.interstitialAd;
    assertNotSame(first, next);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainActivity.AD_INTERVAL));
    assertTrue(next.isShown());
  }

  @Test
  public void hiddenAdsAreNotShownUntilShownAgain() {
    final InterstitialAd first = activity.interstitialAd;
    PlatformHolder.platform.hideAds();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * MainActivity.AD_INTERVAL));
    assertFalse(first.isShown());

    PlatformHolder.platform.showAds();
    final InterstitialAd next = activity.interstitialAd;
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainActivity.AD_INTERVAL));
    assertTrue(next.isShown());
  }

  @Test
  public void pushIdIsStoredAndIsTheAndroidPushToken() {
    assertNotNull(activity.registrationId);
    assertEquals(activity.registrationId, PlatformHolder.platform.getAndroidPushToken());
  }

  @Test
  public void facebookLoginReachesTheListenerWithIdNameAndToken() {
    final StringBuilder result = new StringBuilder();
    PlatformHolder.platform.startFacebookLogin(listener(result));
    Session.getActiveSession().signIn("token-1", "42", "Ann");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("42 Ann token-1", result.toString());
  }

  @Test
  public void failedFacebookLoginReportsFailure() {
    final StringBuilder result = new StringBuilder();
    PlatformHolder.platform.loginWithFacebook(listener(result));
    Session.getActiveSession().failSignIn(new Exception("denied"));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("failed", result.toString());
  }

  private static LoginListener listener(final StringBuilder result) {
    return new LoginListener() {
      @Override
      public void onLoginSucceeded(final String userId, final String name, final String token) {
        result.append(userId).append(' ').append(name).append(' ').append(token);
      }

      @Override
      public void onLoginFailed() {
        result.append("failed");
      }

      @Override
      public void onLoginCancelled() {
        result.append("cancelled");
      }
    };
  }

  /** Runs what was posted to the game's thread, as a frame would. */
  private void runPosted() {
    final Array<Runnable> posted = new Array<>(activity.getRunnables());
    activity.getRunnables().clear();
    for (final Runnable runnable : posted) {
      runnable.run();
    }
  }

  /** Runs the game's network and user cache, as frames would, until the condition holds. */
  private void pump(final BooleanSupplier condition) throws Exception {
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      activity.game.getNavigator().getModel().update();
      activity.game.getNavigator().getTransitions().update(0f);
      Thread.sleep(10);
    }
    assertTrue(condition.getAsBoolean());
  }

  private static String row(final ChatListView list, final int position, final int line) {
    final ListAdapter adapter = list.getAdapter();
    return ((TextView) adapter.getView(position, null, list).findViewById(line)).getText().toString();
  }

  /** The styles a chat row uses; fonts without glyphs, since nothing is drawn. */
  private static Skin skin() {
    final Skin skin = new Skin();
    final Label.LabelStyle style = new Label.LabelStyle(new BitmapFont(
        new BitmapFont.BitmapFontData(), new TextureRegion(), false), Color.WHITE);
    skin.add("game_info_blue", style);
    skin.add("header_text_blue", style);
    skin.add(SkinResource.SKIN_BG_LISTITEM.path, new BaseDrawable(), Drawable.class);
    return skin;
  }

  private static void set(final Object owner, final String name, final Object value)
      throws Exception {
    final java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
    field.setAccessible(true);
    field.set(owner, value);
  }

  /** A game server answering the chat's queries: two messages, from players 3 and 4. */
  private static int startServer() throws Exception {
    if (server == null) {
      server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      server.createContext("/", exchange -> {
        final String path = exchange.getRequestURI().getPath();
        final String body = new String(exchange.getRequestBody().readAllBytes(),
            StandardCharsets.UTF_8);
        received.add(path + " " + body);
        String answer = "{}";
        if (path.equals("/queryGame.php")) {
          answer = "{\"unread\":0,\"chats\":[{\"timestamp\":1500000000,\"message\":\"Hello\","
              + "\"playerID\":3},{\"timestamp\":1500000060,\"message\":\"Hi there\",\"playerID\":4}]}";
        } else if (path.equals("/queryUser.php")) {
          final Matcher id = Pattern.compile("\"opponentID\":(\\d+)").matcher(body);
          answer = id.find() ? "{\"username\":\"player" + id.group(1) + "\",\"rating\":1500}" : "{}";
        }
        final byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
          out.write(bytes);
        }
      });
      server.start();
    }
    return server.getAddress().getPort();
  }
}
