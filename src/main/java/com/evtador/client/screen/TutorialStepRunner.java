/*
 * Drives tutorial step one frame by frame. On each `advance` it first plays a timed highlight demo
 * on steps 2 to 4. It then checks the owner's selection model to move `step` forward or back.
 * Whenever `step` differs from the last applied `state`, it runs that step's setup, sets grid
 * touchability, the button label and the blurb. Button clicks raise `step` through
 * `TutorialStepNextListener`, and `update` returns to the intro.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

class TutorialStepRunner extends Stepper {
  final TutorialScreen2 owner;

  final Table table;

  final int[] highlightCells;

  final Table finderTable;

  final Label text;

  final String[] blurbs;

  /**
   * Starting at -1 means the first `advance` always applies step 0's button label and blurb.
   */
  int state = -1;

  int step = 0;

  final TextButton nextButton;

  int highlightIndex;

  /**
   * A starting value of 1 makes the first demo highlight appear after one second.
   */
  float highlightTimer;

  TutorialStepRunner(TutorialScreen2 owner, Table table, int[] highlightCells, Table finderTable, Label text, String[] blurbs) {
    this.nextButton = new TextButton("Next", owner.screenContext.getSkin());
    this.owner = owner;
    this.table = table;
    this.highlightCells = highlightCells;
    this.finderTable = finderTable;
    this.text = text;
    this.blurbs = blurbs;

    table.add(nextButton);
    nextButton.addListener(new TutorialStepNextListener(this));
    highlightIndex = 0;
    highlightTimer = 1;
  }

  @Override
  public void update() {
    owner.showIntro();

  }

  @Override
  public void advance(float delta) {
    super.advance(delta);

    // The highlight demo only plays on steps 2 to 4. A -1 entry clears the highlights. Any other
    // entry is an x followed by a y, so it uses two entries: starting at 0, it reads 2,4 and then
    // highlightIndex is 2.
    if (step > 1 && step < 5) {
      highlightTimer -= delta;

      Gdx.graphics.requestRendering();

      if (highlightTimer < 0) {
        highlightTimer += 1;

        if (highlightIndex == highlightCells.length) {
          highlightIndex = 0;
        }

        int x = highlightCells[highlightIndex++];
        if (x == -1) {
          owner.selectionView.clearHighlights();
        } else {
          int y = highlightCells[highlightIndex++];
          owner.selectionView.addHighlight(x, y);
        }

      }
    }

    switch (step) {
      case 3:
        // Step 3 moves on once any cell is selected. The early return defers step 4's setup to the
        // next frame.
        if (!owner.selectionModel.getCurrentWord().equals("")) {
          step++;
          return;
        }

        break;
      case 4:
        // Step 4 moves to 5 once the selection model reports more than zero points.
        if (owner.selectionModel.getPoints() > 0) {
          step++;
          return;
        }

        break;
      case 5:
        // Highlights are cleared on every frame of step 5, which removes whatever the demo left
        // lit on steps 2 to 4.
        owner.selectionView.clearHighlights();
        break;
      case 6:
        // A selection that stops being a prefix of "octal" moves to step 7. For example "oc"
        // stays, while "od" moves. An empty selection is a prefix and stays. The full word "octal"
        // is also a prefix, so it reaches the check below.
        if (!("octal".startsWith(owner.selectionModel.getCurrentWord()))) {
          step++;
          return;
        }

        //if user selects octal, we reached next state of tutorial
        if ("octal".equals(owner.selectionModel.getCurrentWord())) {
          owner.selectionModel.submit();
          step = step + 2;
          finderTable.setTouchable(Touchable.disabled);
          owner.selectionModel.select(-1, -1);
          return;
        }

        break;
      case 7:
        // Once the selection is cleared, step 7 returns to 6. Because `state` is still 7, step 6's
        // setup reruns and preselects the start cell again.
        if (owner.selectionModel.getCurrentWord().equals("")) {
          step--;
          return;
        }

        break;
      case 8:
        // On step 8 any selection is cleared on every frame, so touching the grid has no lasting
        // effect.
        if (!owner.selectionModel.getCurrentWord().equals("")) {
          owner.selectionModel.select(-1, -1);
        }

        break;
      case 10:
        // Submitting "tour" moves to step 11, locks the grid and clears the selection.
        if ("tour".equals(owner.selectionModel.getCurrentWord())) {
          owner.selectionModel.submit();
          step++;
          finderTable.setTouchable(Touchable.disabled);
          owner.selectionModel.select(-1, -1);
          return;
        }

        break;
      case 11:
        // As on step 8, any selection made on step 11 is cleared every frame.
        if (!owner.selectionModel.getCurrentWord().equals("")) {
          owner.selectionModel.select(-1, -1);
        }

        break;
      case 12:
        // Step 12 is reached with Continue on step 11. It returns before the blurb lookup, since
        // `blurbs` has no index 12.
        owner.showStepTwo();
        return;
      default:
        break;
    }

    if (state != step) {
      state = step;

      switch (step) {
        case 6:
          // Clears the selection, selects (2,3) as the marked start that blurb 6 mentions, and
          // highlights the five cells of the path.
          owner.selectionModel.select(-1, -1); //clear
          owner.selectionModel.select(2, 3);
          owner.selectionView.addHighlight(2, 3);
          owner.selectionView.addHighlight(3, 3);
          owner.selectionView.addHighlight(3, 2);
          owner.selectionView.addHighlight(4, 3);
          owner.selectionView.addHighlight(5, 4);
          break;
        case 8:
          owner.selectionView.clearHighlights();
          break;
        case 9:
          // Selects the same five cells that step 6 submitted, so blurb 9's point about
          // already-used words can be seen on the grid.
          owner.selectionModel.select(-1, -1); //clear
          owner.selectionModel.select(2, 3);
          owner.selectionModel.select(3, 3);
          owner.selectionModel.select(3, 2);
          owner.selectionModel.select(4, 3);
          owner.selectionModel.select(5, 4);
          break;
        case 10:
          owner.selectionModel.select(-1, -1); //clear
          owner.selectionView.addHighlight(3, 2); //T
          break;
        case 11:
          owner.selectionView.clearHighlights();
          break;
        default:
          break;
      }

      // The grid takes touches only on steps 3 to 10.
      finderTable.setTouchable(isInteractiveStep(step) ? Touchable.enabled : Touchable.disabled);

      String label = buttonTextForStep(step);

      if (label == null) {
        nextButton.setText("");
      } else {
        nextButton.setText(label);
      }

      this.text.setText(blurbs[step]);
    }
  }

  /**
   * Returns true for 3 through 10 inclusive.
   */
  public boolean isInteractiveStep(int state) {
    return state > 2 && state < 11;
  }

  /**
   * Returns null for 6, 7, 10, 12 and any other unlisted value. `TutorialStepNextListener` relies
   * on that null to ignore clicks.
   */
  public String buttonTextForStep(int step) {
    String text = null;

    switch (step) {
      case 0:
      case 1:
      case 2:
        text = "Next";
        break;
      case 3:
      case 4:
        text = "Skip";
        break;
      case 5:
        text = "Next";
        break;
      case 8:
      case 9:
        text = "Next";
        break;
      case 11:
        text = "Continue";
        break;
      default:
        break;
    }

    return text;
  }

}
