/*
 * Ends the tutorial by navigating to ScreenId.NONE when the step starts.
 */
package com.evtador.client.screen;

public class FinishStep extends Step {
	public FinishStep(TutorialScreen tutorial) {
		super(tutorial, 1, null);
	}

	@Override
	public void start() {
		tutorial.navigator.navigate(ScreenId.NONE);
	}

}
