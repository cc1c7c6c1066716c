/*
 * Window that counts fadeAfter seconds down by frame delta, then lowers its own alpha by one unit
 * per second and hides itself at zero. Draw multiplies that alpha into the parent's.
 */
package com.evtador.client.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

/**
 * Stays opaque for fadeAfter seconds, then fades out and hides itself.
 */
final class FadingWindow extends Window {

    boolean fading = false;
    float alpha = 1f;

    final float fadeAfter;
    float timeLeft;

    FadingWindow(String title, Skin skin, float fadeAfter) {
        super(title, skin);
        this.fadeAfter = fadeAfter;
        timeLeft = fadeAfter;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (timeLeft > 0) {
            timeLeft -= delta;
            if (timeLeft <= 0) fading = true;
        }

        if (fading) {
            // A full fade lasts one second, for example about 60 frames at 60 fps.
            alpha -= delta;
            if (alpha < 0) {
                alpha = 0;
                fading = false;
                setVisible(false);
            }
            // Needed when continuous rendering is off, or the fade would stall between input
            // events.
            Gdx.graphics.requestRendering();
        }
    }

    @Override
    public void draw (Batch batch, float parentAlpha) {
        super.draw(batch, alpha * parentAlpha);
    }

}
