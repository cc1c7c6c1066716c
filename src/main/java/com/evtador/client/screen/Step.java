/*
 * Base for timed tutorial steps: update runs start once, reports progress, fires finish once past
 * half the duration, and reports whether the step is still running.
 */
package com.evtador.client.screen;

public abstract class Step {
	private final float duration;
	private final String message;
	private boolean started;
	private boolean finishCalled;
	private float elapsed;
	final TutorialScreen tutorial;

	public Step(TutorialScreen tutorial, float duration, String message) {
		this.tutorial = tutorial;
		this.started = false;
		this.finishCalled = false;
		this.duration = duration;
		this.message = message;
	}

	public void reset() {
		this.elapsed = 0;
		if (message != null) {
			tutorial.headerLabel.setText(message);
		}
		started = false;
		finishCalled = false;
	}

	/**
	 * Advances the step; returns false once its duration has passed.
	 */
	public boolean update(float delta) {
		if (delta > 0.1f) {
			delta = 0.1f;
		}
		if (!started) {
			start();
			started = true;
		}
		if (duration != 0) {
			if (elapsed / duration < 1) {
				onProgress(elapsed / duration);
			}
		}
		elapsed += delta;
		// With 0.04-second frames, a 1-second step calls finish on its 13th update, at elapsed
		// 0.52. Zero-duration steps skip onProgress and finish, and end on their first update with
		// a positive delta.
		if (duration != 0 && elapsed / duration > 0.5f && !finishCalled) {
			finish();
			finishCalled = true;
		}
		return elapsed <= duration;
	}

	public void start() {
	}

	public void onProgress(float progress) {

	}

	public void finish() {
	}
}
