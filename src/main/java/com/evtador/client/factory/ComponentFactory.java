package com.evtador.client.factory;

import com.evtador.client.game.components.BasicComponent;
import com.evtador.client.game.match.ComponentBase;
import com.evtador.client.game.components.ExtraComponent;
import com.evtador.client.game.match.SolveResult;

public class ComponentFactory {

	/**
	 * Matches exact classes only, so subclasses of the three listed classes also throw. A null
	 * class throws NullPointerException.
	 */
	public static ComponentBase createFor(Class clazz) {
		ComponentBase response = null;
		if(clazz.equals(SolveResult.class)) response = new SolveResult();
		else if(clazz.equals(BasicComponent.class)) response = new BasicComponent();
		else if(clazz.equals(ExtraComponent.class)) response = new ExtraComponent();
		else throw new RuntimeException("Unknown class " + clazz);
		
		return response;
	}

}
