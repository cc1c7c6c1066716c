/*
 * Runs MainActivity under Robolectric against TestServer and drives the game as a user would. Each
 * test gets a fresh ANDROID_ID so the server sees a new install, sets the GL from TestGdx, sizes
 * the surface and reads MainGame's private stage by reflection. As no GL thread runs, frames draws
 * frames and advances the main looper by hand; shown finds labels by exact text, tap hits an
 * actor's centre through the real input processor, and register, post and signIn talk to the
 * server directly, as another client would.
 */
package com.evtador.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.network.TestGdx;
import com.evtador.client.screen.MainGame;
import com.evtador.client.ui.SaltedHasher;
import com.evtador.server.TestServer;
import com.facebook.Session;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Android start as MainActivity runs it against the stand-in server, jobs 16 to 20. */
@RunWith(RobolectricTestRunner.class)
public class AndroidStartTest {

  /** Tests started so far: each starts on a device of its own, as a new install does. */
  private static int installs;

  private MainActivity activity;
  private AndroidGraphics graphics;
  private GL10 gl;
  private Stage stage;

  /** Starts MainActivity and plays the GL thread, with a GL that draws nothing, up to Login. */
  @Before
  public void start() throws Exception {
    TestServer.start();
    // ++installs gives device1, device2 and so on, one per test, so no test finds a device that
    // another has registered.
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
        Settings.Secure.ANDROID_ID, "device" + ++installs);
    // setup takes the activity through create, start and resume, so onCreate's ad cycle and push
    // registration have begun.
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    graphics = (AndroidGraphics) activity.getGraphics();
    gl = (GL10) TestGdx.gl();
    graphics.setGL20((GL20) gl);
    // onSurfaceChanged gives the game its viewport size, here the same 480 by 800 as the desktop
    // window.
    graphics.onSurfaceChanged(gl, 480, 800);
    // stage is a private field of MainGame, so it is read by reflection; every search helper below
    // walks this stage.
    final Field field = MainGame.class.getDeclaredField("stage");
    field.setAccessible(true);
    stage = (Stage) field.get(activity.game);
    // Setup ends only once the Login screen's "login" label shows.
    frames(() -> shown("login") != null);
  }

  @Test
  public void activityHoldsTheGameViewAndRoutesBackToTheGame() {
    final ViewGroup place = activity.findViewById(R.id.place_for_renderview);
    assertSame(graphics.getView(), place.getChildAt(0));
    assertEquals(View.GONE, activity.findViewById(R.id.chat_overlay).getVisibility());
    assertTrue(PlatformHolder.platform instanceof AndroidPlatform);

    // The first back press opens the exit question, the second closes it again and the third opens
    // it once more; OK then ends the activity.
    activity.onBackPressed();
    frames(() -> shown("Exit?") != null);
    activity.onBackPressed();
    frames(() -> shown("Exit?") == null);
    activity.onBackPressed();
    frames(() -> shown("Exit?") != null);
    tap("OK");
    // Idling the main looper runs what the tap left queued there before isFinishing is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void gameChatOverlayListsTheServersMessagesSendsAndCloses() throws Exception {
    final JsonValue ann = register("ann17");
    final JsonValue bob = register("bob17");
    // bob opens a game with both players, ann accepts and bob sends one chat line, all on the
    // server before ann logs in.
    final int game = post(bob, "parseEvent", "\"type\":\"newGame\",\"dictionary\":\"en\","
        + "\"players\":[" + bob.getInt("playerID") + "," + ann.getInt("playerID") + "]")
        .getInt("gameID");
    post(ann, "parseEvent", "\"type\":\"acceptChallenge\",\"gameID\":" + game);
    post(bob, "parseEvent", "\"type\":\"c\",\"message\":\"Hello\",\"gameID\":" + game);
    logIn("ann17");
    // "NO" declines the quick start question that logIn waits for; "bob17" opens the shared game,
    // and the "Chat (1)" button shows its one message.
    tap("NO");
    tap("bob17");
    tap("Chat (1)");
    assertEquals(View.VISIBLE, activity.findViewById(R.id.chat_overlay).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.place_for_renderview).getVisibility());

    final ListView list = activity.findViewById(R.id.chat_list);
    // The first line of a row ends with two spaces and the sender's name; the second line holds
    // the message.
    frames(() -> rows(list) == 1 && row(list, 0, R.id.line_one).endsWith("  bob17"));
    assertEquals("Hello", row(list, 0, R.id.line_two));

    ((TextView) activity.findViewById(R.id.txt_chat)).setText("Good game");
    activity.findViewById(R.id.btn_send_chat).performClick();
    frames(() -> rows(list) == 2 && row(list, 1, R.id.line_one).endsWith("  ann17"));
    assertEquals("Good game", row(list, 1, R.id.line_two));
    // getChats from bob's side, where index 1 is the second chat, shows that the sent line reached
    // the server under ann's player ID.
    final JsonValue held = post(bob, "queryGame", "\"type\":\"getChats\",\"gameID\":" + game)
        .get("chats").get(1);
    assertEquals("Good game", held.getString("message"));
    assertEquals(ann.getInt("playerID"), held.getInt("playerID"));

    activity.findViewById(R.id.btn_close).performClick();
    frames(() -> activity.findViewById(R.id.chat_overlay).getVisibility() == View.GONE);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.place_for_renderview).getVisibility());
  }

  @Test
  public void adsLoadAndTheNextIsLoadedAfterEachShowingUntilHidden() {
    // Draining the main looper lets the first ad, started in onCreate, finish loading.
    shadowOf(Looper.getMainLooper()).idle();
    final InterstitialAd first = activity.interstitialAd;
    assertTrue(activity.adLoaded);
    // After one AD_INTERVAL the pending refresh has run and a new ad object has replaced the
    // first.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainActivity.AD_INTERVAL));
    final InterstitialAd second = activity.interstitialAd;
    assertNotSame(first, second);
    assertTrue(activity.adLoaded);

    PlatformHolder.platform.hideAds();
    // Two full intervals with the cycle stopped leave the ad untouched.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * MainActivity.AD_INTERVAL));
    assertSame(second, activity.interstitialAd);
    PlatformHolder.platform.showAds();
    // showAds posts to the UI thread, so idle runs it; since hideAds cleared nextAd, the cycle
    // restarts and loads a third ad at once.
    shadowOf(Looper.getMainLooper()).idle();
    final InterstitialAd third = activity.interstitialAd;
    assertNotSame(second, third);
    assertTrue(activity.adLoaded);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainActivity.AD_INTERVAL));
    assertNotSame(third, activity.interstitialAd);
  }

  @Test
  public void onlineGamesPostsTheRegisteredPushId() throws Exception {
    final int id = register("push19").getInt("playerID");
    // The ID is stored by push registration while frames run, so the test waits for it before
    // logging in.
    frames(() -> PlatformHolder.platform.getAndroidPushToken() != null);
    logIn("push19");
    // Logging in leads the client to send the ID, which the server then holds for that player; the
    // test waits until it arrives.
    frames(() -> TestServer.androidRegId(id) != null);
    assertEquals(PlatformHolder.platform.getAndroidPushToken(), TestServer.androidRegId(id));
  }

  @Test
  public void facebookSignInMakesANewAccountThatLinksAnotherSignIn() throws Exception {
    // The first ImageButton in parents-first order is taken as the Login screen's Facebook button.
    tap(() -> first(ImageButton.class));
    // The active session's signIn completes the Facebook login with a token, an id and a name.
    Session.getActiveSession().signIn("fb-token-20", "2020", "finn20");
    // "No" and then "Register" make a new account for the Facebook user.
    tap("No");
    tap("Register");
    frames(() -> shown("Open the quick start intro?") != null);
    final int id = activity.game.getNavigator().getSession().getUserId();
    // Signing in again with the same token must give the player just created, whose username is
    // the Facebook name.
    final JsonValue account = signIn("fb-token-20");
    assertEquals(id, account.getInt("playerID"));
    assertEquals("finn20", post(account, "queryUser",
        "\"type\":\"getOpponentData\",\"opponentID\":" + id).getString("username"));

    tap("NO");
    tap("New");
    tap("Invite Friend");
    // Inviting a Facebook friend opens a second Facebook login; its new token must end up signing
    // in the same player, which is the link.
    tap("Invite Facebook Friend");
    Session.getActiveSession().signIn("fb-token-20b", "2021", "finn20");
    // The link reaches the server only as frames run, so the check is polled.
    frames(() -> signIn("fb-token-20b").getInt("playerID", 0) == id);
  }

  @Test
  public void failedFacebookSignInShowsItAndSendsNothing() {
    tap(() -> first(ImageButton.class));
    // The connecting popup shows right after the tap, before any further frame.
    assertNotNull(shown("Connecting to Facebook..."));
    Session.getActiveSession().failSignIn(new Exception("denied"));
    // The game's request queue is empty after the failure, so no request was queued for the failed
    // sign-in.
    assertEquals(0, activity.game.getNavigator().getRequestQueue().size());
    frames(() -> shown("Sorry, authentification failed.") != null
        && shown("Connecting to Facebook...") == null);
  }

  /** Draws frames as the GL thread would, each followed by its 16 ms, until the condition holds. */
  private void frames(final BooleanSupplier condition) {
    // At most 3000 frames of 16 ms, 48 s of looper time; the condition is checked before each
    // frame, so one that already holds draws nothing.
    for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
      graphics.onDrawFrame(gl);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      try {
        // The short sleep gives other threads time to finish their work between frames.
        Thread.sleep(1);
      } catch (final InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
    assertTrue(condition.getAsBoolean());
  }

  /** The actors on the stage, parents before children. */
  private List<Actor> actors() {
    final List<Actor> actors = new ArrayList<>();
    actors.add(stage.getRoot());
    // An index loop, since the list grows while it is walked and a for-each would throw
    // ConcurrentModificationException; walking in order of addition puts parents before children.
    for (int i = 0; i < actors.size(); i++) {
      if (actors.get(i) instanceof Group) {
        for (final Actor child : ((Group) actors.get(i)).getChildren()) {
          actors.add(child);
        }
      }
    }
    return actors;
  }

  private <T> T first(final Class<T> type) {
    for (final Actor actor : actors()) {
      if (type.isInstance(actor)) {
        return type.cast(actor);
      }
    }
    return null;
  }

  /** The shown label with that text, or null. */
  private Label shown(final String text) {
    for (final Actor actor : actors()) {
      // Text must match exactly; visibility is checked on the label and its direct parent only.
      if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)
          && actor.isVisible() && actor.getParent().isVisible()) {
        return (Label) actor;
      }
    }
    return null;
  }

  private void tap(final String text) {
    tap(() -> shown(text));
  }

  /** Waits until the actor shows with nothing over its middle, then taps that as a finger does. */
  private void tap(final Supplier<Actor> target) {
    final Vector2 at = new Vector2();
    frames(() -> {
      final Actor actor = target.get();
      if (actor != null) {
        // at is reused: it is reset to the centre and turned into stage coordinates on every
        // check.
        actor.localToStageCoordinates(at.set(actor.getWidth() / 2, actor.getHeight() / 2));
      }
      // The hit must land on the actor or one of its children, so an overlay or dialog over it
      // keeps the wait going.
      return actor != null && stage.hit(at.x, at.y, true) != null
          && stage.hit(at.x, at.y, true).isDescendantOf(actor);
    });
    // Input takes screen coordinates, whose y runs downward, so the point is converted back.
    stage.stageToScreenCoordinates(at);
    // touchDown then touchUp on pointer 0 make a click through the game's real input processor.
    Gdx.input.getInputProcessor().touchDown((int) at.x, (int) at.y, 0, 0);
    Gdx.input.getInputProcessor().touchUp((int) at.x, (int) at.y, 0, 0);
  }

  /** Types name and password into the Login form, logs in and waits for what follows. */
  private void logIn(final String name) {
    String text = name;
    for (final Actor actor : actors()) {
      // The first field gets the name and every later one "secret", so this relies on the name
      // field coming first.
      if (actor instanceof TextField) {
        // Tapping first gives the field keyboard focus, so keyTyped reaches it.
        tap(() -> actor);
        for (final char c : text.toCharArray()) {
          Gdx.input.getInputProcessor().keyTyped(c);
        }
        text = "secret";
      }
    }
    tap("login");
    // Login is complete once the quick start question appears.
    frames(() -> shown("Open the quick start intro?") != null);
  }

  private static int rows(final ListView list) {
    return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
  }

  private static String row(final ListView list, final int position, final int line) {
    // A fresh row view is built for the position with no view to reuse, so its text can be read
    // without the list being laid out.
    final View row = list.getAdapter().getView(position, null, list);
    return ((TextView) row.findViewById(line)).getText().toString();
  }

  /** Registers a player with the password "secret", as another client would. */
  private static JsonValue register(final String name) throws IOException {
    // The password is hashed exactly as the client hashes it, so logIn's typed "secret" matches.
    return TestServer.call("registerUser", "{\"type\":\"registerUP\",\"username\":\"" + name
        + "\",\"password\":\"" + SaltedHasher.hashWithSalt("secret") + "\"}");
  }

  /** Posts a request to the endpoint as that player would from another device. */
  private static JsonValue post(final JsonValue player, final String endpoint, final String fields)
      throws IOException {
    // fields must be JSON members without braces; the authToken is appended and the whole wrapped,
    // e.g. "type":"c" becomes {"type":"c","authToken":"..."}.
    return TestServer.call(endpoint,
        "{" + fields + ",\"authToken\":\"" + player.getString("authToken") + "\"}");
  }

  /** What the server answers to a sign-in with that Facebook token. */
  private static JsonValue signIn(final String token) {
    try {
      return TestServer.call("authUser",
          "{\"type\":\"loginFB\",\"FBAccessToken\":\"" + token + "\"}");
    } catch (final IOException e) {
      // Rethrown unchecked so signIn can be called inside the lambda given to frames, which cannot
      // throw IOException.
      throw new IllegalStateException(e);
    }
  }
}
