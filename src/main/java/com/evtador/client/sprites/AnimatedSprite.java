/*
 * Plays a looping frame animation built from the atlas regions stored under one key, and draws it
 * centered on a position with size, rotation and tint. The constructor fetches the regions and
 * gives each frame 0.1 seconds. update advances the clock that draw uses to pick the frame, so
 * callers advance time with update and then draw.
 */
package com.evtador.client.sprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;
import com.evtador.client.resources.AtlasRegions;
import com.evtador.client.ui.Log;

public class AnimatedSprite
{
	Animation animation;
	float x;
	float y;
	float width;
	float height;
	float rotation;
	Color tint = new Color(1f, 1f, 1f, 1f);
	/**
	 * Seconds of play so far. Because draw loops over the frames, with four frames 0.35 shows the
	 * fourth frame and 0.45 wraps back to the first.
	 */
	float stateTime = 0;

	public void update(float delta)
	{
		stateTime += delta;
	}

	public void setSize(float width, float height)
	{
		this.width = width;
		this.height = height;
	}

	private final String name;

	public AnimatedSprite(AtlasRegions animations, String name)
	{
		this(animations, name, 1, 1, Float.MAX_VALUE);
	}

	public AnimatedSprite(AtlasRegions animations, String name, float scaleFactor)
	{
		this(animations, name, 1, 1, scaleFactor);
	}

	public AnimatedSprite(AtlasRegions animations, String name, float width, float height, float scaleFactor)
	{
		this.name = name;
		this.width = width;
		this.height = height;
		this.rotation = 0;

		// get animation regions
		Array<AtlasRegion> frames = animations
				.getRegions(name);

		// store our animation
		this.animation = new Animation(0.1f, frames);
	}

	public void setTint(float r, float g, float b)
	{
		this.tint.r = r;
		this.tint.g = g;
		this.tint.b = b;
	}

	public void setTint(Color color)
	{
		this.tint.set(color);
	}

	public void draw(Batch batch)
	{
		try
		{
			AtlasRegion region = (AtlasRegion) animation.getKeyFrame(stateTime, true);

			// ratios of the packed frame and its offset to the original frame size
			float frameRatio = (region.packedWidth * 1f / region.originalWidth);
			float vFrameRatio = (region.packedHeight * 1f / region.originalHeight);

			float originRatio = (region.offsetX * 1f / region.originalWidth);
			float originVRatio = (region.offsetY * 1f / region.originalHeight);

			batch.setColor(tint);
			batch.draw(
					region,
					x - width / 2f + originRatio * width,
					y - height / 2f + originVRatio * height,
					width * frameRatio / 2f,
					height * vFrameRatio / 2f,
					width * frameRatio,
					height * vFrameRatio,

					1f, 1f, rotation);
		}
		catch (ArithmeticException e)
		{
			Log.log("Error drawing ", name);
			throw new RuntimeException(e);
		}
	}

	public void setAlpha(float a)
	{
		tint.a = a;
	}

	public void setPosition(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
}
