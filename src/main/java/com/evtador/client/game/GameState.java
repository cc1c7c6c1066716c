package com.evtador.client.game;

/**
 * A state of the game screen. The screen switches between the subclasses of this class and logs
 * every switch.
 *
 */
public abstract class GameState {

    final GameScreen screen;

    public GameState(GameScreen screen) {
        this.screen = screen;
    }

    public abstract String getLabel();

    /**
     * Called each frame after the match has updated. It does nothing by default.
     */
    void update(float delta) {

    }

    /**
     * Every switch is allowed unless a subclass overrides this. Returning false keeps this state,
     * with no exit or enter.
     */
    public boolean canSwitchTo(GameState other) {
        return true;
    }

    /**
     * Called right after the state has been set.
     */
    public void enter() {

    }

    /**
     * Called right before the state is swapped to another state.
     * (enter of the new state is called immediately afterwards.)
     */
    public void exit() {

    }

    @Override
    public String toString() {
        return getLabel();
    }
}
