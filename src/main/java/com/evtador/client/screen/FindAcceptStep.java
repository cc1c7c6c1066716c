/*
 * Submits the current selection on the find board, then lasts one second.
 */
package com.evtador.client.screen;

public class FindAcceptStep extends Step {
	public FindAcceptStep(TutorialScreen tutorial) {
		super(tutorial, 1, null);
	}

	@Override
	public void start() {
		tutorial.selectionModel.submit();
	}

}
