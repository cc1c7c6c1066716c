/*
 * Runs a staged tutorial on one content table. `build` stores the table and navigator, hides ads
 * and shows the intro. Each stage method calls `createPanel`, which clears the table and makes a
 * new header. Step one shows a word-finding grid driven frame by frame by `TutorialStepRunner`;
 * steps two and three show a placement board over a scripted `GameState` in `tutorialGame`.
 * `stepController` also serves as the back action: `shouldBuild` takes it, clears it and runs its
 * `update`, which returns to an earlier stage instead of leaving the screen.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evtador.client.PlatformHolder;
import com.evtador.client.board.Board;
import com.evtador.client.board.BoardWidget;
import com.evtador.client.game.data.GameState;
import com.evtador.client.game.match.PlayedWord;
import com.evtador.client.game.match.SolveResult;
import com.evtador.client.game.board.BoardState;
import com.evtador.client.resources.LayoutSize;
import com.evtador.client.widgets.TopBar;

public class TutorialScreen2 extends GameStatusScreen {

  public static EventListener DEFAULT_LISTENER = new ConsumeTouchListener();

  /**
   * `boardView` and `boardModel` belong to steps two and three. `selectionView` and
   * `selectionModel` belong to step one and are read directly by `TutorialStepRunner`.
   */
  BoardWidget boardView;
  Board boardModel;
  /**
   * This is the `game.board` widget type, fully qualified because the simple name `BoardWidget`
   * already refers to the imported `board` class used in steps two and three.
   */
  com.evtador.client.game.board.BoardWidget selectionView;
  BoardState selectionModel;
  /**
   * The current stage's `Stepper`. `advance` ticks it, and `shouldBuild` consumes it as a back
   * action.
   */
  Stepper stepController;
  Table contentTable;
  Navigator screenContext;
  PlayerListPanel tutorialGame;

  /**
   * Creates tutorialGame, which steps two and three reuse, so those stages depend on this
   * running first.
   */
  final void showStepOne() {
    Table content = createPanel();
    content.add(new Label("Tutorial step 1 - find game", screenContext.getSkin()));
    content.row();

    tutorialGame = new PlayerListPanel(this);

    // The selection model is built on the same `tutorialGame` that steps two and three later load
    // scripted state into.
    selectionModel = new BoardState(screenContext.getDictionary(), tutorialGame);
    selectionView = new com.evtador.client.game.board.BoardWidget(selectionModel, screenContext.getAtlasRegions());

    Table actorTable = wrapActor(selectionView, content);
    // The grid starts non-touchable, and the runner switches it on only for its interactive steps.
    actorTable.setTouchable(Touchable.disabled);

    content.row();

    Label text = new Label("", screenContext.getSkin());
    content.add(text);
    content.row();

    // highlight demo: pairs of (x, y) cells, -1 clears the highlights
    int[] highlightCells = new int[]{
        2, 4,
        3, 4,
        4, 4,
        -1,
        1, 3,
        2, 3,
        3, 3,
        4, 3,
        5, 4,
        -1,
        3, 2,
        4, 2,
        4, 3,
        5, 2,
        -1};


    // Indexed by the runner's step 0 to 11, so there are twelve entries. Step 12 switches to step
    // two before any lookup. Adding or removing an entry needs matching changes to the runner's
    // step numbers.
    String[] blurbs = new String[]{
        "This is word finding part\n" +
            "This field do not change\n" +
            "during game.",

        "Main goal of this part is to\n" +
            "collect neccessary letters for\n" +
            "placing part.",

        "Words can be made by connecting\n" +
            "letters. Letters can be connected\n" +
            "horizontally, vertically and diagonally.",

        "You can now try to make some words.\n" +
            "Swipe or tap.\n" +
            "To clear, swipe to side of screen.",

        "Red means that word is incorrect\n" +
            "or too short (min. 3 letters).\n" +
            "To clear, swipe to side of screen.",

        "Green means that word is correct\n" +
            "and can be used.\n" +
            "To clear, swipe to side of screen.",

        "Let's try to make word OCTAL. \n" +
            "Letter O is already marked for\n" +
            "convinience",

        "Let's try to make word OCTAL.\n" +
            "To clear selection, swipe to side\n" +
            "of screen.",

        "Great, we have added OCTAL to our\n" +
            "letter bank",

        "Each word can be added only one time\n" +
            "during a game. Blue color indicates\n" +
            "that word is already used.",

        "To continue, we need 7 letters in\n" +
            "letterbank. Let's find TOUR now.\n",

        "Great, now we have 7 letters!\n" +
            "Excess letters are discarded from\n" +
            "left side."
    };

    // The runner's constructor appends its own Next button to `content`, below the text label.
    stepController = new TutorialStepRunner(this, content, highlightCells, actorTable, text, blurbs);
  }

  final void showStepTwo() {
    Table content = createPanel();
    content.add(new Label("Tutorial step 2 - word game rules", screenContext.getSkin()));
    content.row();

    // The scripted state has one played word, "testing", no opponent words, and the seven letters
    // of "testing" with seven ids and seven zero states. Each array lines up with one letter.
    GameState game = new GameState();
    game.playerWords = new PlayedWord[]{new PlayedWord("testing", 0)};
    game.opponentWords = new PlayedWord[]{};
    game.letters = "testing";
    game.letterIds = new int[]{112, 113, 114, 115, 116, 117, 118};
    game.letterStates = new int[]{0, 0, 0, 0, 0, 0, 0};

    tutorialGame.getGame().applyState(game);

    boardModel = new Board(screenContext.getDictionary(), tutorialGame);

    boardView = new BoardWidget(boardModel , screenContext.getAtlasRegions());
    wrapActor(boardView, content);

    content.row();
    // Going back from step two returns to step one.
    stepController = new TutorialStepOneStarter(this );
    //add nextButton
    TextButton nextButton = new TextButton("Next", screenContext.getSkin());

    content.add(nextButton);
    nextButton.addListener(new TutorialStepTwoNextListener(this ));
  }

  final void showStepThree() {
    Table content = createPanel();
    content.add(new Label("Tutorial step 3 - word game play", screenContext.getSkin()));
    content.row();

    GameState game = new GameState();
    game.playerWords = new PlayedWord[]{new PlayedWord("testing", 0)};
    game.opponentWords = new PlayedWord[]{};
    game.letters = "testing";
    game.letterIds = new int[]{112, 113, 114, 115, 116, 117, 118};
    game.letterStates = new int[]{0, 0, 0, 0, 0, 0, 0};
    tutorialGame.getGame().applyState(game);

    // Step three also submits "octal" and "tour" as local moves, so its rack reflects the words
    // found in step one.
    SolveResult solved1 = new SolveResult();
    solved1.word = "octal";
    tutorialGame.getGame().submitLocalMove(solved1);

    SolveResult solved2 = new SolveResult();
    solved2.word = "tour";
    tutorialGame.getGame().submitLocalMove(solved2);

    boardModel = new Board(screenContext.getDictionary(), tutorialGame);

    boardView = new BoardWidget(boardModel , screenContext.getAtlasRegions());
    // The letters are set from the rack after both submits, so they include the result of those
    // moves.
    boardModel.setLetters(tutorialGame.getGame().getRack());

    wrapActor(boardView, content);

    content.row();
    stepController = new TutorialRestartAction(this );
    //add nextButton
    TextButton nextButton = new TextButton("Next", screenContext.getSkin());

    content.add(nextButton);
    nextButton.addListener(new TutorialEmptyClickListener(this ));
  }

  /**
   * Wraps the actor in a table padded horizontally by `PAD_GAME_SCREEN`, sized to the full content
   * width with a preferred full content height, and capped at the scaled screen width. The wrapper
   * is returned so callers can change its touchability.
   */
  public Table wrapActor(Actor actor, Table content) {
    Table actorTable = new Table();
    actorTable.debug();
    actorTable.top();
    actorTable.pad(
        0,
        LayoutSize.PAD_GAME_SCREEN.getScaledValue(),
        0,
        LayoutSize.PAD_GAME_SCREEN.getScaledValue());
    actorTable.add(actor);

    content.add(actorTable).width(com.badlogic.gdx.scenes.scene2d.ui.Value.percentWidth(1.0F, content)).prefHeight(com.badlogic.gdx.scenes.scene2d.ui.Value.percentHeight(1.0F, content))
        .maxWidth(LayoutSize.SCREEN_WIDTH.getScaledValue());
    return actorTable;
  }

  /**
   * stepController and tutorialGame survive a reset. advance skips the stepper until build
   * sets contentTable and screenContext again.
   */
  @Override
  public void reset() {
    boardView = null;
    boardModel = null;
    selectionView = null;
    selectionModel = null;

    contentTable = null;
    screenContext = null;
  }

  @Override
  public void advance(float delta) {
    super.advance(delta);

    if (contentTable != null && screenContext != null) {
      if (stepController != null) {
        stepController.advance(delta);
      }
    }
  }


  @Override
  public void build(Table table, Navigator context, Object... params) {
    super.build(table, context);

    // Both fields must be set before `showIntro`, because `createPanel` uses them.
    contentTable = table;
    screenContext = context;

    PlatformHolder.platform.hideAds();

    showIntro();
  }

  @Override
  public boolean shouldBuild(Table table, Navigator context) {
    boolean handled = false;

    // The stepper is taken out and the field nulled before `update` runs. `update` may install a
    // new `stepController` through `showStepOne`, and nulling afterwards would erase it.
    if (stepController != null) {
      Stepper stepper = stepController;
      stepController = null;
      stepper.update();
      handled = true;
    } else {
      handled = super.shouldBuild(table, context);
    }

    return handled;
  }

  public Table createPanel() {
    // Clearing the whole table removes the previous stage's widgets, including any step runner's
    // button.
    contentTable.clear();
    TopBar topbar = screenContext.createHeader(null, 65);
    topbar.debug();

    return topbar.getContent();
  }

  public void showIntro() {
    // The intro has no stepper, so going back from the intro falls through to `super.shouldBuild`.
    stepController = null;

    Table content = createPanel();
    content.add(new Label("Tutorial step 0 - introduction", screenContext.getSkin()));
    content.row();
    content.add(new Label("Lets learn how to play Evtador!\n" +
        "Evtador is turn based game.\n" +
        "Other texts before beginning.\n" +
        "This is just a placeholder :)", screenContext.getSkin()));
    content.row();

    //add nextButton
    TextButton nextButton = new TextButton("Next", screenContext.getSkin());

    content.add(nextButton);
    nextButton.addListener(new TutorialIntroNextListener(this ));
  }
}
