/*
 * Shows its message in the header via reset, then waits for its duration.
 */
package com.evtador.client.screen;

public class TextStep extends Step {
	public TextStep(TutorialScreen tutorial, float duration, String message) {
		super(tutorial, duration, message);
	}

}
