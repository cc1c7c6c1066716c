/*
 * Pauses the script for its duration without changing the header text.
 */
package com.evtador.client.screen;

public class WaitStep extends Step {
	public WaitStep(TutorialScreen tutorial, float duration) {
		super(tutorial, duration, null);
	}

}
